/*
 * Robolectric tests of the daily alarm jobs: the splash screen, a boot broadcast or a direct
 * DailyAlarmReceiver broadcast schedule alarms, and each test fires them by hand through the
 * AlarmManager shadow and inspects the notifications and the Intents their taps start. Movie and
 * profile data come from a stub server. Activities are opened so they fetch that data into
 * MySQLiteHelper tables before the receiver reads it. Scheduled alarms are matched to receivers by
 * the component of the broadcast their PendingIntent saved. The tests also cover the preference
 * switches and the once-a-day check dates that decide which alarms get set.
 */
package com.ValviBex.Govinda.Service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.ValviBex.Govinda.Activity.ActorProfileActivity;
import com.ValviBex.Govinda.Activity.DirectMovieListActivity;
import com.ValviBex.Govinda.Activity.DirectSongListActivity;
import com.ValviBex.Govinda.Activity.MovieSearchActivity;
import com.ValviBex.Govinda.Activity.SingerProfileActivity;
import com.ValviBex.Govinda.Activity.SplashScreenActivity;
import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyAlarmJobsTest {
    /**
     * Holds whichever stub server is current: serveMovies and cacheProfilesBornToday stop it and
     * start a new one with changed data, so tearDown stops only the last.
     */
    private StubServer server;
    private Application app;
    private AlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        // Runs before the system services are fetched and before any test code touches the shared
        // preferences or the clock helper.
        NotifyTestSupport.startState(app);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotifyTestSupport.atHour(12);
    }

    @After
    public void tearDown() {
        NotifyTestSupport.finish();
        server.stop();
    }

    private List<ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<ScheduledAlarm>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Filters by the exact class name of the target component, so an alarm for any other
            // receiver is skipped.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** The scheduled alarm whose broadcast goes to the receiver, or null. */
    private ScheduledAlarm alarmFor(Class<?> receiver) {
        List<ScheduledAlarm> found = alarmsFor(receiver);
        // With several matches only the first, in the shadow's order, is returned; alarmsFor is
        // the way to see them all.
        return found.isEmpty() ? null : found.get(0);
    }

    private void fire(ScheduledAlarm alarm) {
        shadowOf(alarms).fireAlarm(alarm);
        // Firing only delivers the broadcast to the main looper, so it must be idled before the
        // receiver's work can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today at hour:00, as the alarms are set. */
    private static long today(int hour) {
        // Milliseconds are left from the current time, so the value is cut to whole seconds and
        // callers compare triggerAtTime / 1000 against it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private Notification only() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // Fails the test unless exactly one notification was posted, so it also checks that
        // nothing extra went out.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue(AppTestSupport.waitFor(condition));
    }

    /** Movie search stores the served movies in the movie table, as a user's visit does. */
    private void cacheMovies(final int count) throws Exception {
        final MySQLiteHelper db = new MySQLiteHelper(app);
        Robolectric.buildActivity(MovieSearchActivity.class).setup();
        // Waits for an exact row count, so leftover rows from an earlier serve would make this
        // time out.
        waitFor(() -> db.GetAllMovieList().size() == count);
    }

    /** "-MM-dd" of today and the given number of days on. */
    private static String monthDay(int daysOn) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends. Prefixing a four-digit year gives a full
        // yyyy-MM-dd release date.
        calendar.add(Calendar.DATE, daysOn);
        return new SimpleDateFormat("-MM-dd").format(calendar.getTime());
    }

    /** Serves only these movies, released on today's day and month: id, name and years since release, in threes. */
    private void serveMovies(Object... idNameYears) throws Exception {
        JSONObject data = AppTestSupport.stubData();
        JSONArray movies = new JSONArray();
        // The varargs are read in steps of three, and the third of each triple must be an Integer
        // because of the cast below.
        for (int i = 0; i < idNameYears.length; i += 3) {
            // Copies the stub's first movie through a toString round trip, so every other field
            // stays valid and the stub data itself is not changed.
            JSONObject movie = new JSONObject(data.getJSONArray("movies").getJSONObject(0).toString());
            movie.put("MovieId", idNameYears[i]).put("MovieName", idNameYears[i + 1]);
            // The release year is the current year minus the years given, on today's month and
            // day. Years 20 gives a movie completing 20 years today, and years 0 gives one
            // released today.
            movie.put("ReleaseDate", (Calendar.getInstance().get(Calendar.YEAR) - (Integer) idNameYears[i + 2]) + monthDay(0));
            movies.put(movie);
        }
        server.stop();
        server = AppTestSupport.startServer(data.put("movies", movies));
    }

    /** J26: the splash's daily alarm turns the cached movies released on today's day and month into a "Movie Anniversary" post that opens DirectMovieListActivity in a new process. */
    @Test
    public void dailyAlarmPostsMovieAnniversaryOpeningTheMovieList() throws Exception {
        JSONObject data = AppTestSupport.stubData();
        JSONArray movies = data.getJSONArray("movies");
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            int id = movie.getInt("MovieId");
            // Keeps each movie's year and moves its month and day to today for ids 2 and 6 and to
            // tomorrow for all others, so only those two can match today.
            movie.put("ReleaseDate", movie.getString("ReleaseDate").substring(0, 4) + monthDay(id == 2 || id == 6 ? 0 : 1));
        }
        server.stop();
        server = AppTestSupport.startServer(data);
        cacheMovies(18);
        // Confirms the static movie list is still empty before the splash runs.
        assertNull(Constant.MOVIE_LIST);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ScheduledAlarm daily = alarmFor(DailyAlarmReceiver.class);
        assertEquals(AlarmManager.RTC_WAKEUP, daily.type);
        // The daily alarm is a repeating wakeup at 01:00 today, with an interval of 86,400,000 ms,
        // one day.
        assertEquals(today(1), daily.triggerAtTime / 1000);
        assertEquals(24 * 3600 * 1000L, daily.interval);
        fire(daily);

        // Firing the daily alarm schedules the anniversary post as its own alarm for 09:00.
        ScheduledAlarm release = alarmFor(Notification_receiver.class);
        assertEquals(today(9), release.triggerAtTime / 1000);
        fire(release);
        Notification posted = only();
        assertEquals("Movie Anniversary", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(text(posted), text(posted).contains("Taxi Wala No. 7"));
        assertTrue(text(posted), text(posted).contains("Chalu Chaiwala"));
        // Rangeela Darzi is one of the movies moved to tomorrow, so it must be left out of the
        // text.
        assertFalse(text(posted), text(posted).contains("Rangeela Darzi"));

        Constant.MOVIE_LIST = null; // the tap comes to a new process
        posted.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(DirectMovieListActivity.class.getName(), tap.getComponent().getClassName());
        // The id list is compared in exact order, not as a set.
        assertEquals(Arrays.asList(6, 2), tap.getIntegerArrayListExtra("ID_LIST"));
        DirectMovieListActivity list = Robolectric.buildActivity(DirectMovieListActivity.class, tap).setup().get();
        // The list has two rows, built from the Intent's ids even though the static list was
        // cleared.
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_main)).getAdapter().getCount());
    }
    /** The stub's profiles with Govinda and the singer Shreya Nandan born today, cached by opening their screens. */
    private void cacheProfilesBornToday() throws Exception {
        // Gives birth dates in MM/dd/yyyy form that fall on today's month and day.
        String today = new SimpleDateFormat("MM/dd").format(Calendar.getInstance().getTime());
        JSONObject data = AppTestSupport.stubData();
        data.getJSONArray("actors").getJSONObject(0).put("DateOfBirth", today + "/1965");
        data.getJSONArray("singers").getJSONObject(0).put("DateOfBirth", today + "/1962");
        server.stop();
        server = AppTestSupport.startServer(data);
        // Opening each profile screen fetches and caches that profile; the wait below needs
        // exactly one actor row and one singer row.
        Robolectric.buildActivity(ActorProfileActivity.class, new Intent(app, ActorProfileActivity.class).putExtra("Actor_name", "Govinda")).setup();
        Robolectric.buildActivity(SingerProfileActivity.class, new Intent(app, SingerProfileActivity.class).putExtra("Singer_name", "Shreya Nandan")).setup();
        final MySQLiteHelper db = new MySQLiteHelper(app);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return db.GetAllActorProfileList().size() == 1 && db.GetAllSingerProfileList().size() == 1;
            }
        });
    }

    /** J25: birthdays of cached profiles falling today are posted at 09:00; each opens its profile. */
    @Test
    public void birthdaysOfCachedProfilesArePostedAndOpenTheProfile() throws Exception {
        cacheProfilesBornToday();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        fire(alarmFor(DailyAlarmReceiver.class));
        List<ScheduledAlarm> birthdays = alarmsFor(BirthdayNotificationReceiver.class);
        // One birthday alarm is expected per cached profile, both at 09:00.
        assertEquals(2, birthdays.size());
        for (ScheduledAlarm alarm : birthdays) {
            assertEquals(today(9), alarm.triggerAtTime / 1000);
            fire(alarm);
        }
        Notification actor = shadowOf(notifications).getNotification(0);
        // The actor's post is looked up by notification id 0 and the singer's by id 10.
        Notification singer = shadowOf(notifications).getNotification(10);
        assertEquals("Happy Birthday Govinda", actor.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Happy Birthday Shreya Nandan", singer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        singer.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(SingerProfileActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Shreya Nandan", tap.getStringExtra("Singer_name"));
        actor.contentIntent.send();
        tap = shadowOf(app).getNextStartedActivity();
        assertEquals(ActorProfileActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Govinda", tap.getStringExtra("Actor_name"));
        // Only the actor tap is checked for the isFromNotification flag. That flag sends back
        // navigation to NavigationActivity below.
        assertTrue(tap.getBooleanExtra("isFromNotification", false));
        ActorProfileActivity profile = Robolectric.buildActivity(ActorProfileActivity.class, tap).setup().get();
        profile.onBackPressed();
        assertEquals("com.ValviBex.Govinda.Activity.NavigationActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text groups the movies: this year's, then 20, 10 and 5 years, then any other year. */
    @Test
    public void anniversaryTextGroupsTheMoviesByYearsSinceRelease() throws Exception {
        // Six triples of id, name and years: 7, 5, 10, 20, 0 and 12 years since release.
        serveMovies(7, "Seven", 7, 5, "Five", 5, 10, "Ten", 10, 20, "Twenty", 20, 1, "Now", 0, 12, "Twelve", 12);
        cacheMovies(6);
        // The receiver is invoked directly, without the splash or the 01:00 alarm.
        app.sendBroadcast(new Intent(app, DailyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the extras of the pending 09:00 alarm without firing it.
        Intent alarm = shadowOf(alarmFor(Notification_receiver.class).operation).getSavedIntent();
        // Releases of this year come first, then 20, 10 and 5 years; Seven and Twelve fall in the
        // last group. The extra is HTML, so it is parsed before comparing.
        assertEquals("Now releases today\nTwenty completes 20 years today\nTen completes 10 years today\n"
                        + "Five completes 5 years today\nSeven celebrates its release anniversary today\n"
                        + "Twelve celebrates its release anniversary today",
                android.text.Html.fromHtml(alarm.getStringExtra("MOVIE_NAME")).toString());
        // The ids here are in ascending order, unlike the order of the text.
        assertEquals(Arrays.asList(1, 5, 7, 10, 12, 20), alarm.getIntegerArrayListExtra("ID_LIST"));
    }

    /** A single anniversary movie opens its own song list, in a new process too. */
    @Test
    public void oneAnniversaryMovieOpensItsSongList() throws Exception {
        // A single movie released 30 years ago, which puts it among the other-year anniversaries.
        serveMovies(1, "Rangeela Darzi", 30);
        cacheMovies(1);
        app.sendBroadcast(new Intent(app, DailyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        fire(alarmFor(Notification_receiver.class));
        Constant.MOVIE_LIST = null; // the tap comes to a new process
        only().contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(DirectSongListActivity.class.getName(), tap.getComponent().getClassName());
        // With one movie the tap carries its id as M_ID instead of an ID_LIST.
        assertEquals(1, tap.getIntExtra("M_ID", 0));
        final DirectSongListActivity songs = Robolectric.buildActivity(DirectSongListActivity.class, tap).setup().get();
        // The header name must be resolved after the static list was cleared.
        assertEquals("Rangeela Darzi", ((android.widget.TextView) songs.findViewById(R.id.tv_header_name)).getText().toString());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                android.widget.ListAdapter rows = ((ListView) songs.findViewById(R.id.lv_main)).getAdapter();
                return rows != null && rows.getCount() > 0;
            }
        });
    }

    /** Each part runs once a day, and only with its switch on, also when the alarm fires after the switch went off. */
    @Test
    public void alarmsFollowTheSwitchesAndRunOnceADay() throws Exception {
        cacheProfilesBornToday();
        serveMovies(1, "Rangeela Darzi", 30);
        cacheMovies(1);
        // With both switches off, the direct broadcast below must schedule nothing at all.
        SaveSharedPreference.SetMovieReleaseNotification(app, false);
        SaveSharedPreference.SetBirthdayNotification(app, false);
        app.sendBroadcast(new Intent(app, DailyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        SaveSharedPreference.SetMovieReleaseNotification(app, true);
        SaveSharedPreference.SetBirthdayNotification(app, true);
        app.sendBroadcast(new Intent(app, DailyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Switching back on is not enough, because the run with the switches off already counts as
        // today's check.
        assertTrue("already ran today", shadowOf(alarms).getScheduledAlarms().isEmpty());

        // Clearing both check dates allows another run the same day. It sets three alarms: one
        // anniversary post and two birthdays.
        SaveSharedPreference.setAnniversaryCheckDate(app, 0);
        SaveSharedPreference.setBirthCheckDate(app, 0);
        app.sendBroadcast(new Intent(app, DailyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        // The release switch is turned off after scheduling, so the receiver must check it again
        // when the alarm fires.
        SaveSharedPreference.SetMovieReleaseNotification(app, false);
        fire(alarmFor(Notification_receiver.class));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** Boot: the service starts again with push on, and the daily 01:00 alarm is set once, with release notifications on. */
    @Test
    public void bootRestartsServiceAndSchedulesDailyAlarmOnce() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With the default switches, boot starts NotificationService again.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ScheduledAlarm daily = alarmFor(DailyAlarmReceiver.class);
        assertEquals(today(1), daily.triggerAtTime / 1000);
        assertEquals(24 * 3600 * 1000L, daily.interval);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // A second boot leaves exactly one daily alarm, not two.
        assertEquals(1, alarmsFor(DailyAlarmReceiver.class).size());
    }

    /** With push off neither the splash nor boot start the service; boot sets the daily alarm for release notifications only. */
    @Test
    public void splashAndBootStartOnlyWhatTheSwitchesAllow() {
        // Push and release notifications go off while birthday notifications keep the value
        // startState gave them.
        SaveSharedPreference.setPushnotification(app, false);
        SaveSharedPreference.SetMovieReleaseNotification(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        // Boot sets the daily alarm only for release notifications, so with those off it sets
        // none.
        assertNull(alarmFor(DailyAlarmReceiver.class));

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
        // The splash sets the daily alarm even with release notifications off.
        assertTrue("the splash sets it for birthdays too", alarmFor(DailyAlarmReceiver.class) != null);
    }
}
