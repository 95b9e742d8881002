/*
 * Startup screen that shows an animated title, runs one-time and per-launch setup, then opens
 * NavigationActivity after a two-second delay. Setup covers mailing an error handed in through
 * intent extras, sending user details once, restarting the notification service, scheduling a
 * daily alarm and, when a stored flag requires it, checking the database. Persistent flags in
 * SaveSharedPreference decide which steps run. When the database check runs, its OnTaskComplete
 * callback continues to navigation; otherwise navigation is scheduled directly.
 */
package com.ValviBex.Govinda.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ValviBex.Govinda.CallBackInterface.CheckDatabaseResponse;
import com.ValviBex.Govinda.CallBackInterface.SendUserDetailServiceResponse;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.SendEmailTask;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.MyAsyncTask.DataBaseCheckTask;
import com.ValviBex.Govinda.MyAsyncTask.SendUserDetailServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Service.DailyAlarmReceiver;
import com.ValviBex.Govinda.Service.NotificationService;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.ExceptionHandler;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.Calendar;

public class SplashScreenActivity extends AppCompatActivity implements CheckDatabaseResponse, SendUserDetailServiceResponse
{

    @Bind(R.id.tv_spalsh)
    TextView splashText;

    Animation waveAnimation;
    Typeface typeface;
    MySQLiteHelper dbHelper;
    Utill utill;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Installed before the rest of startup, so exceptions thrown during setup reach
        // ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SplashScreenActivity.this));
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }

    /**
     * Empty body: the back key is ignored, so the splash cannot be left before navigation runs.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void OnTaskComplete()
    {
        GoNextActivity();
    }

    /**
     * The sent flag was set to true before the request. Any reply without "success" resets it, so
     * the next launch sends again.
     */
    @Override
    public void OnResultReceive(String result)
    {
        if (!result.contains("success"))
        {
            SaveSharedPreference.SetUserDetailSend(SplashScreenActivity.this, false);
        }
    }

    private void Declaration()
    {
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Lobster.ttf");
        waveAnimation = AnimationUtils.loadAnimation(SplashScreenActivity.this, R.anim.wave_scale);
        dbHelper = new MySQLiteHelper(SplashScreenActivity.this);
        utill = new Utill(SplashScreenActivity.this);

        // When started with is_error, the passed error text is mailed, but only if there is a
        // connection and the text is non-empty.
        if (getIntent().getBooleanExtra("is_error", false))
        {
            String error = getIntent().getStringExtra("error");
            Log.d("_Splash_activity_", "errror:" + error);
            if (utill.isInternetConnection() && error.length() > 0)
            {
                new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "5 " + getPackageName(), utill.GetFullStringWithPackage(SplashScreenActivity.this, error.toString()).toString()).execute();
            }
        }
    }

    private void Initialisation()
    {
        // The flag is set before the task runs, and OnResultReceive clears it again on a failed
        // reply.
        if (!SaveSharedPreference.GetUserDetailSend(SplashScreenActivity.this) && utill.isInternetConnection())
        {
            SaveSharedPreference.SetUserDetailSend(SplashScreenActivity.this, true);
            SendUserDetailServiceCallTask sendUserDetailServiceCallTask = new SendUserDetailServiceCallTask(getPackageName());
            sendUserDetailServiceCallTask.delegate = SplashScreenActivity.this;
            sendUserDetailServiceCallTask.execute();
        }

        if (SaveSharedPreference.getPushnotification(SplashScreenActivity.this))
        {
            // Stopping and then starting restarts the notification service on every launch while
            // push notifications are enabled.
            stopService(new Intent(SplashScreenActivity.this, NotificationService.class));
            startService(new Intent(SplashScreenActivity.this, NotificationService.class));
        }

        splashText.setTypeface(typeface);
        splashText.startAnimation(waveAnimation);
        splashText.setVisibility(TextView.VISIBLE);

        // app version 5 forces a fresh database check
        if (SaveSharedPreference.GetAppVersionCode(SplashScreenActivity.this) < 5)
        {
            SaveSharedPreference.SetAppVersionCode(SplashScreenActivity.this, 5);
            SaveSharedPreference.SetIsCheckDb(SplashScreenActivity.this, false);
        }

        if (SaveSharedPreference.GetMovieReleaseNotification(SplashScreenActivity.this) || SaveSharedPreference.GetBirthdayNotification(SplashScreenActivity.this))
        {
            Intent receiverIntent = new Intent(SplashScreenActivity.this, DailyAlarmReceiver.class);
            // FLAG_NO_CREATE returns null when no matching broadcast with request code 123 exists,
            // so this checks whether the alarm is already registered without creating it.
            boolean alarmUp = (PendingIntent.getBroadcast(SplashScreenActivity.this, 123, receiverIntent, PendingIntent.FLAG_NO_CREATE) != null);

            if (!alarmUp)
            {
                Log.d("::::::", "not Working");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(SplashScreenActivity.this, 123, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                // The first trigger is 1:00:00 AM of the current day, repeating every 86400000 ms
                // (24 × 60 × 60 × 1000). If that time has already passed, AlarmManager delivers
                // the first broadcast right away.
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 86400000L, pendingIntent);
            }
            else
            {
                Log.d("::::::", "Working");
            }
        }

        // While the stored flag is false, DataBaseCheckTask runs and navigation waits for its
        // OnTaskComplete callback.
        if (!SaveSharedPreference.GetIsCheckDb(this))
        {
            DataBaseCheckTask dataBaseCheckTask = new DataBaseCheckTask(this);
            dataBaseCheckTask.delegate = this;
            dataBaseCheckTask.execute();
        }
        else
        {
            GoNextActivity();
        }
    }

    /**
     * Posts the switch to NavigationActivity 2000 ms later on a Handler tied to the calling
     * thread. Finishing the splash afterwards means back cannot return to it.
     */
    private void GoNextActivity()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent splash = new Intent(SplashScreenActivity.this, NavigationActivity.class);
                startActivity(splash);
                SplashScreenActivity.this.finish();
            }
        }, 2000);
    }
}
