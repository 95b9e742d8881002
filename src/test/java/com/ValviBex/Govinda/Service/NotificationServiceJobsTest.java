/*
 * Robolectric tests of NotificationService, which counts down 120 minutes while the screen is off
 * and then syncs the actor's songs from a stub server and posts one notification a day. Each test
 * starts the service directly with the battery at 80 and the screen off, then moves the main
 * looper's clock forward. Results are read from the stub's request log, the MySQLiteHelper tables,
 * the shared preferences and the shadowed NotificationManager. The service's rand field is
 * replaced after start, so the choice between a trending song and a promo is fixed. The sync's
 * running state is read from the static Constant.IsTaskRunning flag, which these tests share.
 */
package com.ValviBex.Govinda.Service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.Display;

import com.ValviBex.Govinda.Activity.PopularSongActivity;
import com.ValviBex.Govinda.Activity.SplashScreenActivity;
import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceJobsTest {
    /**
     * Path fragment that marks the song sync requests in the stub server's request log.
     */
    private static final String SONGS = "GetSongsByActorName";
    private StubServer server;
    private Application app;
    private MySQLiteHelper db;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        NotifyTestSupport.startState(app);
        db = new MySQLiteHelper(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotifyTestSupport.atHour(12);
        // Screen off and a battery above the sync threshold, so the countdown and the sync go
        // ahead unless a test changes them.
        screen(Display.STATE_OFF);
        battery(80);
    }

    @After
    public void tearDown() throws Exception {
        NotifyTestSupport.finish();
        // Background work is awaited before the server stops, so a sync still under way does not
        // run against a stopped server.
        AppTestSupport.waitForBackgroundWork();
        server.stop();
    }

    private void screen(int state) {
        shadowOf(((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY)).setState(state);
    }

    private void battery(int level) {
        // Sticky, so the level stays available to code that reads the battery later. A scale of
        // 100 makes the level a percentage.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** A service as the caller's Intent starts it, with its pick of notification pinned: the promo (2 of 3) or a song (0). */
    private NotificationService startService(Intent intent, final boolean promo) {
        // rand is swapped after startCommand, so the pick must happen later, at the end of the
        // countdown.
        NotificationService service = Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1).get();
        service.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                // With promo on, nextInt(3) returns 2, the promo's slot; otherwise it returns 0, a
                // song.
                return promo ? bound - 1 : 0;
            }
        };
        return service;
    }

    private NotificationService countdown(boolean promo) {
        NotificationService service = startService(new Intent(app, NotificationService.class), promo);
        // 121 minutes passes the 120-minute countdown by one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121));
        return service;
    }

    private List<String> songRequests() {
        List<String> found = new ArrayList<String>();
        for (String request : server.getRequests()) {
            if (request.contains(SONGS)) {
                // Keeps the query from "limit=" on, for example "limit=40&Offset=0", so the tests
                // can compare page size and offset.
                found.add(request.substring(request.indexOf("limit=")));
            }
        }
        return found;
    }

    private boolean syncDone() throws Exception {
        return AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // True once the sync's running flag clears within AppTestSupport.waitFor's wait.
                return !Constant.IsTaskRunning;
            }
        });
    }

    private void lastSync(long agoMillis) {
        // Marks the service as past its first background run and stores the last sync time in
        // setting row 4. The row is added first so the update has a row to change.
        SaveSharedPreference.SetIsFirstInBackground(app, false);
        db.AddSettingValue(4, "");
        // With the "yyy" pattern a four-digit year still prints in full, giving "dd-MM-yyyy
        // HH:mm:ss".
        db.UpdateSettingTABLE(4, new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(new Date(System.currentTimeMillis() - agoMillis)));
    }

    private void cachePopularSongs() throws Exception {
        Robolectric.buildActivity(PopularSongActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return db.GetAllPopularSong().size() > 0;
            }
        }));
    }

    /** The day's sync already done (so only the post is left) and one popular song cached. */
    private void syncedTodayWithOnePopularSong() {
        // Today's update date makes the countdown skip the sync, and the one cached song fixes the
        // post title as "Mann Khile Sajna is trending now".
        SaveSharedPreference.SetBackground_update_date(app, new Utill(app).today_date());
        db.AddPopularSongList(101, 1, "Mann Khile Sajna", "1989-03-17", "Mitali Bose", "Teri yaadon ki baarish mein",
                "", "", "", "Govinda", "Rangeela Darzi", "Hindi", "Tarun-Varun");
    }

    /** J24: splash starts the service; after its countdown it syncs the songs and posts a trending song that opens PopularSongActivity. */
    @Test
    public void splashStartsServiceThatSyncsSongsAndPostsTrendingSong() throws Exception {
        cachePopularSongs();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        startService(started, false);
        // At 119 minutes nothing has been requested or posted yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertTrue(songRequests().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        String song = db.GetAllPopularSong().get(0).getSongName();
        assertEquals(song + " is trending now", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(syncDone());
        assertEquals(48, db.getSongByActor(Constant.ACTOR_NAME).size());
        // The first sync from an empty state asks for 40 songs from offset 0, and the stub yields
        // 48 songs in all.
        assertEquals("limit=40&Offset=0", songRequests().get(0));
        assertEquals(new Utill(app).today_date(), SaveSharedPreference.GetBackground_update_date(app));

        posted.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(PopularSongActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isFromNotification", false));
        Robolectric.buildActivity(PopularSongActivity.class, tap).setup();
    }
    /** Up to 7 whole days since the last sync it continues from the stored count; older, it starts over at 30. */
    @Test
    public void syncWithinSevenDaysContinuesOlderStartsOver() throws Exception {
        // Seven days and one hour ago is still 7 whole days, so the second request continues from
        // offset 40 in pages of 30.
        lastSync((7 * 24 + 1) * 3600000L);
        countdown(false);
        assertTrue(syncDone());
        assertEquals("limit=30&Offset=40", songRequests().get(1));
        // The stored sync time is rewritten to today; its first 10 characters are the date.
        assertEquals(new SimpleDateFormat("dd-MM-yyy").format(new Date()), db.getSettingByID(4).get(0).getTime().substring(0, 10));

        db.DeleteSongTable();
        SaveSharedPreference.SetBackground_update_date(app, 0);
        // Eight days ago starts over, so the run's second request uses offset 30 instead of
        // continuing.
        lastSync(8 * 24 * 3600000L);
        int before = songRequests().size();
        countdown(false);
        assertTrue(syncDone());
        assertEquals("limit=30&Offset=30", songRequests().get(before + 1));
        assertEquals(48, db.getSongByActor(Constant.ACTOR_NAME).size());
    }

    /** Once a day: a day already synced is skipped, and that skip must not block the next day's sync. */
    @Test
    public void syncSkipsADayAlreadySyncedButRunsTheNextDay() throws Exception {
        SaveSharedPreference.SetBackground_update_date(app, new Utill(app).today_date());
        countdown(false);
        assertTrue(songRequests().isEmpty());
        // The skipped day must leave the running flag clear, or the next day's sync would be
        // blocked.
        assertFalse(Constant.IsTaskRunning);

        SaveSharedPreference.SetBackground_update_date(app, 0);
        countdown(false);
        assertTrue(syncDone());
        assertFalse(songRequests().isEmpty());
    }

    /** A sync request that fails ends the sync without marking the day done, so the next countdown syncs. */
    @Test
    public void aFailedSyncRequestEndsTheSyncAndTheNextCountdownRetries() throws Exception {
        server.stop();
        countdown(false);
        assertTrue(syncDone());
        // The failed sync leaves the update date at 0, so the next countdown tries again.
        assertEquals(0, SaveSharedPreference.GetBackground_update_date(app));

        server = AppTestSupport.startServer();
        countdown(false);
        assertTrue(syncDone());
        assertFalse(songRequests().isEmpty());
    }

    /** The sync needs the battery at 25 or more, a connection and quiet traffic; otherwise it ends at once. */
    @Test
    public void syncWaitsForBatteryNetworkAndQuietTraffic() throws Exception {
        battery(24);
        countdown(false);
        assertFalse(Constant.IsTaskRunning);
        // 24 percent blocks the sync and 25 is the lowest level allowed.
        battery(25);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network blocks the sync; the saved network info is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        countdown(false);
        assertFalse(Constant.IsTaskRunning);
        shadowOf(cm).setActiveNetworkInfo(network);

        Thread download = new Thread() {
            @Override
            public void run() {
                // Raises the received byte total by 50 KB every 50 ms, about 1000 KB a second,
                // throughout the countdown.
                for (int kb = 0; !isInterrupted(); kb += 50) {
                    ShadowTrafficStats.setTotalRxBytes(kb * 1024);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        download.start();
        countdown(false);
        // The thread is stopped and joined before asserting, so the counter no longer moves.
        download.interrupt();
        download.join();
        assertFalse(Constant.IsTaskRunning);
        assertTrue(songRequests().isEmpty());
    }

    private Notification posted() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // Null when nothing was posted, unlike a strict single-notification check.
        return all.isEmpty() ? null : all.get(0);
    }

    /** One post a day, from 10:00 up to 23:00, only with push on; outside the hours the countdown runs again. */
    @Test
    public void dailyPostOnlyInWorkingHoursOncePerDayWithPushOn() throws Exception {
        syncedTodayWithOnePopularSong();
        NotifyTestSupport.atHour(9);
        startService(new Intent(app, NotificationService.class), false);
        // At 09:00 nothing is posted and the countdown runs again, so the same service posts after
        // the next 121 minutes at 10:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121));
        assertNull(posted());
        NotifyTestSupport.atHour(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121));
        assertEquals("Mann Khile Sajna is trending now", posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(new Utill(app).today_date(), SaveSharedPreference.getDisplay_date(app));

        // Cancelling clears the shadow's list, but the display date still holds today, so the next
        // countdown must not post.
        notifications.cancelAll();
        countdown(false);
        assertNull("one a day", posted());

        SaveSharedPreference.setDisplay_date(app, 0);
        // 23:00 is outside the hours, so the window ends before 23; 22:00 below is inside it.
        NotifyTestSupport.atHour(23);
        countdown(false);
        assertNull(posted());

        NotifyTestSupport.atHour(22);
        SaveSharedPreference.setPushnotification(app, false);
        countdown(false);
        assertNull(posted());
        // With push off the display date is not set, so the day stays open for a later post.
        assertEquals(0, SaveSharedPreference.getDisplay_date(app));
    }

    /** The promo (2 of 3) shows a cached app and opens its Play Store page; with no app cached a trending song is posted. */
    @Test
    public void promoShowsACachedAppOrFallsBackToTrendingSong() throws Exception {
        syncedTodayWithOnePopularSong();
        // The promo with no app cached falls back to the trending song.
        countdown(true);
        assertEquals("Mann Khile Sajna is trending now", posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        notifications.cancelAll();
        SaveSharedPreference.setDisplay_date(app, 0);
        // Caches one app; the promo then uses its title and opens its Play Store page by package
        // id.
        db.AddMoreAppData(1, "com.example.oldmelodies", "Old Melodies Lyrics", "com.ValviBex.Govinda", "com.example.oldmelodies",
                "oldmelodies.png", "1", "A companion app.", "2017-01-10");
        countdown(true);
        assertEquals("Old Melodies Lyrics", posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        posted().contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("market://details?id=com.example.oldmelodies", tap.getDataString());
    }

    /** While the screen is on the countdown starts over; it ends 120 minutes after the screen goes off. */
    @Test
    public void screenOnKeepsRestartingTheCountdown() throws Exception {
        syncedTodayWithOnePopularSong();
        screen(Display.STATE_ON);
        startService(new Intent(app, NotificationService.class), false);
        // The screen stays on for 60 minutes and the countdown keeps restarting, so it only runs
        // from the moment the screen goes off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        screen(Display.STATE_OFF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(100));
        assertNull(posted());
        // 125 minutes after the screen went off the post is there, past the 120-minute countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25));
        assertTrue(posted() != null);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service stops itself exactly once after posting.
        assertNull("the countdown ends once", shadowOf(app).getNextStoppedService());
    }
}
