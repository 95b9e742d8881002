package com.ValviBex.Govinda.Service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.ValviBex.Govinda.Activity.PopularSongActivity;
import com.ValviBex.Govinda.Activity.SplashScreenActivity;
import com.ValviBex.Govinda.CustomClass.BackGroundUpdateContinue;
import com.ValviBex.Govinda.CustomClass.BackGroundUpdateNew;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.MoreAppModel;
import com.ValviBex.Govinda.GetterSetter.SettingGetterSetter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Background service that runs updates and shows the daily notification.
 */
public class NotificationService extends Service {
    String logTag;
    DateFormat workTimeFormat;
    Calendar cal;
    String currentwork_time;
    ArrayList<SettingGetterSetter> work_time_list;
    String work_time;
    MySQLiteHelper db ;
    ArrayList<MoreAppModel> appList;
    Bitmap bitmap;
    /**
     * Constant.notification_time is in minutes, converted to milliseconds.
     */
    private long startTime = Constant.notification_time*60L*1000L;
    /**
     * Ticks every 2 minutes while counting down.
     */
    private long interval = 2*60*1000;
    Context context = this;
    Utill utill;
    // our countdown timer
    CountDownTimer yourCountDownTimer ;
    Random rand = new Random();
    int randomIndex = 0;
    boolean flage=false;

    /**
     * Method for my web notification
     */
    private void My_webNotification(Context context){
        db = new MySQLiteHelper(context);
        appList = db.GetAllMoreAppList();

        if(appList.size()>0) {
            // Random index in 0 to size minus 1; the size check above keeps nextInt from getting
            // 0.
            randomIndex = rand.nextInt(appList.size());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rate_us_link) + appList.get(randomIndex).getAssignapp_Package()));
            File mypath = new File(utill.getThmbnailPath(), appList.get(randomIndex).getApp_Icon());
            if (mypath.exists()) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bitmap = BitmapFactory.decodeFile(mypath.getAbsolutePath(), bmOptions);
                // decodeFile returns null for unreadable images, so the launcher icon is used
                // instead.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(Constant.notification_icon)
                            .setAutoCancel(true)
                            .setLargeIcon(bitmap)
                            .setContentTitle(appList.get(randomIndex).getApp_Name())
                            .setContentText(appList.get(randomIndex).getDescription());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(appList.get(randomIndex).getDescription()));
            }
            // back stack with the splash screen as parent
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashScreenActivity.class);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            builder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // the id allows you to update the notification later on.
            mNotificationManager.notify(121, builder.build());
        }else
        {
            TrendingSongNotification();
        }
    }

    /**
     * Uses db as set by the caller; it must be created before this runs.
     */
    private void TrendingSongNotification(){
        ArrayList<Song> song_info = db.GetAllPopularSong();
        if(song_info.size()>0){
            randomIndex = rand.nextInt(song_info.size());

            final Intent notificationIntent = new Intent(context, PopularSongActivity.class);
            notificationIntent.putExtra("isFromNotification", true);
            // android.R.attr.id is used as request code and notification id, so each song
            // notification replaces the last.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, android.R.attr.id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            String song_LyricsText = song_info.get(randomIndex).getLyrics();
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(Constant.trending_song_notification_icon)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setContentTitle(song_info.get(randomIndex).getSongName()+" "+context.getResources().getString(R.string.trending_song_header))
                            .setContentIntent(pendingIntent)
                            .setContentText((song_LyricsText.length() > 180)?song_LyricsText.substring(0, 180)+ getResources().getString(R.string.read_more):song_LyricsText);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText((song_LyricsText.length() > 180)?song_LyricsText.substring(0, 180)+ getResources().getString(R.string.read_more):song_LyricsText));
            }

            // back stack with the splash screen as parent
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(SplashScreenActivity.class);

            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(notificationIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            android.R.attr.id,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            builder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // the id allows you to update the notification later on.
            mNotificationManager.notify(android.R.attr.id, builder.build());
        }
    }



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        logTag = "_notification_service_";
        utill = new Utill(context);
        Log.d(logTag,"onCreate Notification service");
        /**
         * When the timer finishes it checks for continue
         * and new access updates
         * */

        yourCountDownTimer = new CountDownTimer(startTime, interval) {

            // Any tick with the screen on restarts the countdown, so onFinish runs only after the
            // screen stays off for the whole period. start() ticks at once, so that first tick of a
            // fresh countdown must not restart it again (it would loop on the main thread). The
            // restart is posted: the timer queues its next tick after onTick returns, and cancel()
            // must remove that tick too, or two countdowns run and both finish.
            public void onTick(long millisUntilFinished) {
                if (utill.isScreenOn(context) && millisUntilFinished < startTime - interval / 2) {
                    new Handler().post(new Runnable() {
                        public void run() {
                            yourCountDownTimer.cancel();
                            yourCountDownTimer.start();
                        }
                    });
                } else {
                    Log.d(logTag, "screen off");
                }
            }

            public void onFinish() {
                db = new MySQLiteHelper(context);
                cal = Calendar.getInstance();
                // Pattern "yyy" still formats and parses a full year, so the stored and current
                // strings compare correctly.
                workTimeFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
                currentwork_time = workTimeFormat.format(cal.getTime());
                /**
                 * On the first run in background no work time is saved yet,
                 * so the current time is saved as work time.
                 * */
                if (SaveSharedPreference.GetIsFirstInBackground(context)) {
                    // Flag is cleared first so the start time is saved only once.
                    SaveSharedPreference.SetIsFirstInBackground(context, false);
                    db.AddSettingValue(Constant.BACKGROUND_UPDATE_SERVICE_ID, currentwork_time);
                }
                /**
                 * Compare the current time with the previously saved time:
                 * within 7 days it runs the continue update,
                 * otherwise it runs the new update
                 */
                work_time_list = db.getSettingByID(Constant.BACKGROUND_UPDATE_SERVICE_ID);
                // Assumes setting 4 exists; an empty list throws here.
                work_time = work_time_list.get(0).getTime();
                try {
                    long diff = workTimeFormat.parse(currentwork_time).getTime() - workTimeFormat.parse(work_time).getTime();
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

                    // diff of 0 happens on the very first run, which goes to the new update path.
                    if(diffDays <= 7 && diff != 0) {
                        if(!Constant.IsTaskRunning) {
                            // Flag is set only when the update starts: its ExitTask is what clears it.
                            Log.d(logTag, "BackGroundUpdateContinue");
                            /*
                              Validating if update was already performed or not on current date
                             */
                            if (cal.get(Calendar.DATE) != SaveSharedPreference.GetBackground_update_date(context)) {
                                Constant.IsTaskRunning=true;
                                new BackGroundUpdateContinue(context);
                            }
                        }
                    }else {
                        if(!Constant.IsTaskRunning) {
                            Log.d(logTag, "BackGroundUpdateNew");
                            if (cal.get(Calendar.DATE) != SaveSharedPreference.GetBackground_update_date(context)) {
                                Constant.IsTaskRunning=true;
                                new BackGroundUpdateNew(context);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                /**
                 * Working hour is the time when we will allow user to get notification
                 * */
                if (utill.isWorkingHour()) {
                     /* Using the below I am guarantying daily max one notification
                    * first I am getting int value of today date is saved or not . if not then
                    * the condition will work
                    */
                    if (SaveSharedPreference.getDisplay_date(context) != utill.today_date()) {
                        if (SaveSharedPreference.getPushnotification (context)) {
                            // Display date is saved before posting, capping it at one notification
                            // a day.
                            SaveSharedPreference.setDisplay_date(context, utill.today_date());
                            // nextInt(3) gives 0, 1 or 2, so an app notification has about one
                            // chance in three and a song two.
                            randomIndex=rand.nextInt(3);
                            if(randomIndex==2){
                                Log.d(logTag, "onTick: "+ 2);
                                My_webNotification(context);
                            }else {
                                Log.d(logTag, "onTick: "+ randomIndex);
                                TrendingSongNotification();
                            }
                        }
                    }
                    // Stopping triggers onDestroy, which starts the service again and creates a
                    // new timer.
                    stopService(new Intent(NotificationService.this, NotificationService.class));
                    Log.d(logTag, "start service itself");
                } else {
                    Log.d(logTag, "restart");
                    // Outside working hours the countdown starts over and checks again later.
                    yourCountDownTimer.start();
                }
            }
        }.start();

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(logTag," on destroy");
        // again restart service when it will be destroied
        startService(new Intent(this, NotificationService.class));
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Log.d(logTag," on task removed");
        Intent restartServiceIntent = new Intent(getApplicationContext(),this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        // Alarm restarts the service 5 seconds after the task is removed; FLAG_ONE_SHOT makes the
        // PendingIntent usable once.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 5000,
                restartServicePendingIntent);

        super.onTaskRemoved(intent);
    }
}
