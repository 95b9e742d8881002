/*
 * Turns a scheduled broadcast into a birthday notification for one actor or singer. onReceive
 * copies the name, header, detail, type and id extras into fields and picks a builder by the type.
 * Both builders read the name from that field, so they work only after onReceive has filled it.
 * The id from the extras is both the pending intent's request code and the notification id, so a
 * later broadcast with the same id updates the same notification.
 */
package com.ValviBex.Govinda.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.ValviBex.Govinda.Activity.ActorProfileActivity;
import com.ValviBex.Govinda.Activity.SingerProfileActivity;
import com.ValviBex.Govinda.Activity.SplashScreenActivity;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

/**
 * Shows the birthday notification of an actor or a singer.
 */
public class BirthdayNotificationReceiver extends BroadcastReceiver{
    /**
     * Set by onReceive and read by both Show methods, which take the header and detail as
     * parameters but the name only from here.
     */
    String personName = "";
    String profileDetail = "";
    String headerText = "";
    String profileType = "";
    int notification_id = 0;
    public void ShowActorNotification(Context context, String HeaderText, String moviedetail) {
        final Intent notificationIntent = new Intent(context, ActorProfileActivity.class);
        notificationIntent.putExtra("Actor_name", personName);
        notificationIntent.putExtra("isFromNotification", true);
        Log.d(":::::::::","id:"+notification_id+" receiver "+HeaderText);
        // This content intent is replaced further down by the one built with the back stack; only
        // that later one ends up in the posted notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notification_id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(Constant.birth_notification_icon)
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.vac_cake))
                        .setContentTitle(HeaderText)
                        .setContentIntent(pendingIntent)
                        .setContentText(moviedetail);

        // BigTextStyle, from Jelly Bean on, lets the expanded notification show the whole detail
        // text, while setContentText shows only one line when collapsed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(moviedetail));
        }

        // back stack with the splash screen as parent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashScreenActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notificationIntent);
        // Using notification_id as request code keeps one pending intent per person: with
        // FLAG_UPDATE_CURRENT a repeated id overwrites the extras of the earlier pending intent,
        // while a different id makes a new one.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        notification_id,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // notification_id allows you to update the notification later on.
        mNotificationManager.notify(notification_id, builder.build());
    }
    /**
     * Same steps as the actor variant, but it opens the singer profile under the Singer_name extra
     * and uses the launcher icon as large icon.
     */
    public void ShowSingerNotification(Context context, String HeaderText, String moviedetail) {
        final Intent notificationIntent = new Intent(context, SingerProfileActivity.class);
        notificationIntent.putExtra("Singer_name", personName);
        notificationIntent.putExtra("isFromNotification", true);
        Log.d(":::::::::","id:"+notification_id+" receiver "+HeaderText);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notification_id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(Constant.birth_notification_icon)
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(HeaderText)
                        .setContentIntent(pendingIntent)
                        .setContentText(moviedetail);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(moviedetail));
        }

        // back stack with the splash screen as parent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashScreenActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        notification_id,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // notification_id allows you to update the notification later on.
        mNotificationManager.notify(notification_id, builder.build());
    }

    /**
     * The extras come from SetBirthdayNotificationAlarm in DailyAlarmReceiver, which writes these
     * same keys, so the key names must stay in step on both sides.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieving the profile for which the notification is to be shown
        personName= intent.getExtras().getString("name");
        headerText= intent.getExtras().getString("header");
        profileDetail= intent.getExtras().getString("Profile_detail");
        profileType= intent.getExtras().getString("type");
        // getInt gives 0 if the id is absent. The type extra is compared by calling equals on it,
        // so it must be present; any value other than Actor or Singer shows nothing.
        notification_id= intent.getExtras().getInt("id");

        // Trigger the notification
        if(profileType.equals("Actor")) {
            ShowActorNotification(context, headerText, profileDetail);
        }else if(profileType.equals("Singer")){
            ShowSingerNotification(context, headerText, profileDetail);
        }
    }
}
