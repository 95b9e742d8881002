/*
 * After boot, restarts the notification service if push notifications are on. If movie release
 * notifications are on and the daily DailyAlarmReceiver alarm is not already pending, it schedules
 * that alarm.
 */
package com.ValviBex.Govinda.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;

import java.util.Calendar;

/**
 * Restarts the notification service and the daily alarm after boot.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(SaveSharedPreference.getPushnotification (context)) {
            // Stopping first makes the next start create the service anew, so its onCreate runs
            // and starts a fresh countdown.
            context.stopService(new Intent(context, NotificationService.class));
            context.startService(new Intent(context, NotificationService.class));
        }

        // Start Daily LocalNotification alarm
        if(SaveSharedPreference.GetMovieReleaseNotification(context)) {
            Intent dailyIntent = new Intent(context, DailyAlarmReceiver.class);
            // FLAG_NO_CREATE returns null when no pending intent with request code 123 for this
            // receiver exists, so this tests for the alarm without creating it.
            boolean alarmRunning = (PendingIntent.getBroadcast
                    (context, 123, dailyIntent, PendingIntent.FLAG_NO_CREATE) != null);
            if (!alarmRunning) {
                Log.d("_Boot_complet_receiver_", "not Working");
                PendingIntent recurringDaily = PendingIntent.getBroadcast(context, 123, dailyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                // HOUR is the 12-hour field, so with AM_PM set to AM this is 1:00 today. A time
                // already past fires at once, then repeats every 86,400,000 ms.
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);
                // alarm time, 1am
                AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // repeat every 24 hours
                alarms.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 24 * 60 * 60 * 1000, recurringDaily);
            }else{
                Log.d("_Boot_complet_receiver_", "Working");
            }
        }
    }
}
