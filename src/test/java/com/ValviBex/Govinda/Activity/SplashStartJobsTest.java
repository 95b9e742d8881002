/*
 * Checks the first launch through the splash screen against the stub server. Each test starts the
 * manifest's launcher activity, then checks the user-detail upload, the database-check flag, the
 * daily alarm and the timed move to the home screen. The second test covers the case where both
 * notifications are off and the case where the server's answer is not a success.
 */
package com.ValviBex.Govinda.Activity;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.StubServerTest;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.Service.DailyAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start (SplashScreenActivity). */
@RunWith(RobolectricTestRunner.class)
public class SplashStartJobsTest extends StubServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Asserts that the manifest's launch intent targets the splash screen, then builds the
     * activity from that same intent.
     */
    private SplashScreenActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
    }

    /**
     * Reads the alarms recorded by Robolectric's shadow AlarmManager.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void firstStartSendsTheDetailsOnceChecksTheDatabaseSetsTheDailyAlarmAndOpensHomeAfterTwoSeconds() throws Exception {
        SplashScreenActivity splash = launch();
        // Both conditions are awaited together because the detail upload and the database check
        // finish independently.
        assertTrue(AppTestSupport.waitFor(() -> server.getUserDetailInserts().size() == 1 && SaveSharedPreference.GetIsCheckDb(app)));
        // The recorded insert is the app's package name.
        assertEquals("com.ValviBex.Govinda", server.getUserDetailInserts().get(0));
        assertTrue(SaveSharedPreference.GetUserDetailSend(app));
        assertTrue(new MySQLiteHelper(app).IsTableExists("TBL_SONG"));

        assertEquals(1, alarms().size());
        ScheduledAlarm alarm = alarms().get(0);
        // Request code 123, the receiver class, a 24-hour interval (86,400,000 ms) and a first
        // trigger at 01:00 local time identify the daily alarm.
        assertEquals(123, shadowOf(alarm.operation).getRequestCode());
        assertEquals(DailyAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(86400000L, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(1, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        // Nothing has started after 1.9 s of looper time, but the home screen has after 2.1 s, so
        // the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch that reaches the home screen must not send the details again, because
        // the sent flag set above is still true.
        launch();
        HomeSongListJobsTest.next(NavigationActivity.class);
        assertEquals("the details are sent once", 1, server.getUserDetailInserts().size());
    }

    @Test
    public void withBothNotificationsOffNoAlarmIsSetAndDetailsNotAcceptedAreSentAgainOnTheNextStart() throws Exception {
        SaveSharedPreference.SetMovieReleaseNotification(app, false);
        SaveSharedPreference.SetBirthdayNotification(app, false);
        SplashScreenActivity splash = launch();
        assertTrue(AppTestSupport.waitFor(() -> server.getUserDetailInserts().size() == 1 && SaveSharedPreference.GetIsCheckDb(app)));
        // With both notification settings off, the start schedules no alarm at all.
        assertTrue(alarms().isEmpty());

        // the stub always answers success: hand the screen an answer without it
        splash.OnResultReceive("<string>error</string>");
        // An error answer leaves the sent flag false, so the next launch repeats the upload, and
        // the stub's success then sets the flag.
        assertFalse(SaveSharedPreference.GetUserDetailSend(app));
        launch();
        assertTrue(AppTestSupport.waitFor(() -> server.getUserDetailInserts().size() == 2));
        assertTrue(SaveSharedPreference.GetUserDetailSend(app));
    }
}
