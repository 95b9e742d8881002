/*
 * Starts the app as a device would: the splash screen, its database check and its two-second
 * delay. It then exercises the home screen: every drawer item, the header's day/night switch and
 * the brightness it applies, and the once-a-day mode suggestion. It also covers the update and
 * rating prompts, the first-start tour and the one-time downloads of profile names and more apps.
 * Each test gets a fresh stub server; tests that change the server's data or the clock set a
 * system property or the default time zone. tearDown clears and restores those after background
 * work drains. Dialogs are picked out of Robolectric's shown dialogs by class, title or a view
 * they contain.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.R;
import com.asha.nightowllib.NightOwl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's drawer, night mode, prompts and first-start downloads. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerJobsTest {
    /**
     * The zone in force before any test; it is restored in tearDown because setLocalHour replaces
     * the process-wide default.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // day hours with day mode saved: no mode suggestion unless a test asks for one
        setLocalHour(12);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.waitForBackgroundWork();
        server.stop();
        // Drops the alternate stub data so the next test's server starts from the default data.
        System.clearProperty("stub.data");
        TimeZone.setDefault(ZONE);
    }

    /** The start as Android runs it: the splash, its database check and 2 s wait, then the screen it opens. */
    public static NavigationActivity startHome() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // the splash's ExceptionHandler would end the test JVM on an uncaught exception of any thread
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // The database check ends in the background, so the test polls for the flag it saves.
        assertTrue(AppTestSupport.waitFor(() -> SaveSharedPreference.GetIsCheckDb(app)));
        // Moves the main looper's clock on by 2 s, so the splash's delayed start of the next
        // screen runs without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
    }

    /** Makes the local time of day this hour (Utill.IsDayMode reads the local hour). */
    private static void setLocalHour(int hour) {
        // The offset is the wanted hour minus the current UTC hour, folded into -12..13. At 20:00
        // UTC, hour 12 gives -8 and so GMT-08:00. At 02:00 UTC, hour 23 gives 21, which folds to
        // -3; at GMT-03:00 it is 23:00.
        int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        offset = offset < -12 ? offset + 24 : offset > 13 ? offset - 24 : offset;
        // %+03d always writes a sign and two digits, so -8 becomes "-08" and 5 becomes "+05",
        // giving IDs such as GMT+05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private static AlertDialog lastAlert() {
        // Keeps the last support AlertDialog that is still showing, so a newer prompt wins over an
        // older one. Returns null when none shows.
        AlertDialog alert = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                alert = (AlertDialog) dialog;
            }
        }
        return alert;
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The update prompt is a plain Dialog, recognised by the tv_update view it contains.
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_update) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static android.app.AlertDialog ratingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The rating prompt is a framework AlertDialog, not the support class, and is matched
            // by its title.
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()
                    && "Rate this app".equals(String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle()))) {
                return (android.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    private static float brightness(Activity activity) {
        // -1 is the platform's no-override value: the window follows the system brightness.
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void drawerItemsOpenTheirScreensOrTheShareAndRateIntents() throws Exception {
        NavigationActivity home = startHome();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Fifteen item-to-screen pairs. With share and rate, the drawer holds the 17 items
        // asserted below.
        List<Object[]> items = Arrays.asList(
                new Object[]{R.id.nav_song_search, SongSearchActivity.class},
                new Object[]{R.id.nav_movie_search, MovieSearchActivity.class},
                new Object[]{R.id.nav_popular_song, PopularSongActivity.class},
                new Object[]{R.id.nav_shuffle, ShuffleSongActivity.class},
                new Object[]{R.id.nav_fav, FavouriteListActivity.class},
                new Object[]{R.id.nav_actor, ActorSongSearchActivity.class},
                new Object[]{R.id.nav_singer_song, SingerSongsSearchActivity.class},
                new Object[]{R.id.nav_actors_movie, MoviesByActors.class},
                new Object[]{R.id.nav_dialogues_by_actor, DialoguesByActorActivity.class},
                new Object[]{R.id.nav_dialogues_by_category, DialoguesByCategoryActivity.class},
                new Object[]{R.id.nav_request_song, RequestLyricsActivity.class},
                new Object[]{R.id.nav_setting, SettingActivity.class},
                new Object[]{R.id.nav_how_to_use, HelpActivity.class},
                new Object[]{R.id.nav_more_app, MoreAppActivity.class},
                new Object[]{R.id.nav_about_us, AboutUsActivity.class});
        assertEquals(17, menu.size());
        for (Object[] item : items) {
            // performIdentifierAction returns true only when the menu handled the item.
            assertTrue(menu.performIdentifierAction((Integer) item[0], 0));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) item[1], started).setup().get();
            assertFalse(screen.getLocalClassName(), screen.isFinishing());
        }

        menu.performIdentifierAction(R.id.nav_share_app, 0);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the share_link string followed by the app's package name.
        assertEquals(app.getString(R.string.share_link) + "com.ValviBex.Govinda", share.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.nav_rate_us, 0);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.ValviBex.Govinda", rate.getDataString());
    }

    @Test
    public void headerIconSwitchesAndSavesTheModeAndScreensApplyTheBrightness() throws Exception {
        // 102 out of 255 is applied in night mode as 102/255 = 0.4 of full brightness, while day
        // mode leaves -1.
        SaveSharedPreference.SetBrightness(app, 102);
        NavigationActivity home = startHome();
        View icon = home.findViewById(R.id.iv_nav_header_day_night_mode);
        assertEquals(-1f, brightness(home), 0f);

        icon.performClick();
        // One tap turns night mode (1) on, saves it and applies the saved brightness at once.
        assertEquals(1, NightOwl.owlCurrentMode());
        assertEquals(1, SaveSharedPreference.GetCurrentMode(app));
        assertEquals(102 / 255f, brightness(home), 1e-6f);

        // another screen made in night mode takes the saved brightness as well
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(102 / 255f, brightness(settings), 1e-6f);

        // a new start of the app (NightOwl back at day) puts the saved night mode on again
        app.onCreate();
        assertEquals(0, NightOwl.owlCurrentMode());
        // Starting again applies the saved night mode and its brightness on top of NightOwl's day
        // default.
        home = startHome();
        assertEquals(1, NightOwl.owlCurrentMode());
        assertEquals(102 / 255f, brightness(home), 1e-6f);

        home.findViewById(R.id.iv_nav_header_day_night_mode).performClick();
        assertEquals(0, NightOwl.owlCurrentMode());
        assertEquals(0, SaveSharedPreference.GetCurrentMode(app));
        // A second tap goes back to day mode (0), saves it and removes the brightness override.
        assertEquals(-1f, brightness(home), 0f);
    }

    @Test
    public void dailySuggestionSwitchesToTheModeOfTheTimeOnceADay() throws Exception {
        // day hours (06-20 by default) with night mode saved: day mode is suggested
        setLocalHour(12);
        // Night mode is saved while the local hour is 12, so on start the saved mode and the hour
        // disagree.
        SaveSharedPreference.SetCurrentMode(app, 1);
        startHome();
        assertEquals(1, NightOwl.owlCurrentMode());
        AlertDialog dialog = lastAlert();
        assertEquals(app.getString(R.string.day_mode_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Accepting the suggestion posts the switch to the main looper; idle runs it before the
        // checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, NightOwl.owlCurrentMode());
        assertEquals(0, SaveSharedPreference.GetCurrentMode(app));

        // asked once a day: back in night mode the same day, no second suggestion
        SaveSharedPreference.SetCurrentMode(app, 1);
        // reset forgets earlier dialogs, so lastAlert cannot find the first suggestion again.
        ShadowDialog.reset();
        startHome();
        assertNull(lastAlert());

        // at night with day mode saved, night mode is suggested
        setLocalHour(23);
        // Day mode is saved while it is 23:00, so night mode is the one suggested.
        SaveSharedPreference.SetCurrentMode(app, 0);
        startHome();
        dialog = lastAlert();
        assertEquals(app.getString(R.string.night_mode_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, NightOwl.owlCurrentMode());
        assertEquals(1, SaveSharedPreference.GetCurrentMode(app));
    }

    @Test
    public void updatePromptShowsForAServerVersionAboveFiveUntilDontShowAgain() throws Exception {
        server.stop();
        // The property is set before the new server starts, so that server serves the update data
        // offering version 6.
        System.setProperty("stub.data", "src/test/resources/stub/update.json");
        server = AppTestSupport.startServer();
        startHome();
        // the first start only asks the server; the prompt comes with the next start
        assertNull(updateDialog());
        // Background work saves the server's version code "6". The wait makes sure it is stored
        // before the second start reads it.
        assertTrue(AppTestSupport.waitFor(() -> "6".equals(SaveSharedPreference.GetServerAppVersionCode(app))));

        startHome();
        Dialog dialog = updateDialog();
        assertEquals("Six is here.", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        // Tapping update opens the store page of the package named in the update data and closes
        // the prompt.
        dialog.findViewById(R.id.tv_update).performClick();
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("market://details?id=com.example.govinda6", update.getDataString());
        assertFalse(dialog.isShowing());

        startHome();
        dialog = updateDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(SaveSharedPreference.GetShowAgainDialogue(app));
        ShadowDialog.reset();
        startHome();
        assertNull(updateDialog());
    }

    @Test
    public void ratingDialogAsksAfterFiveLaunchesAndThreeDaysUntilRated() throws Exception {
        // Four earlier launches and a first launch four days back make this start the fifth
        // launch, past three days, which is when the test expects the prompt.
        app.getSharedPreferences("EasyRatingDialog", 0).edit().putInt("launch_count", 4)
                .putLong("first_launch_time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
        startHome();
        android.app.AlertDialog dialog = ratingDialog();
        // Accepting starts the store page on the main looper; idle runs it before the intent is
        // read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.ValviBex.Govinda", shadowOf(app).getNextStartedActivity().getDataString());

        startHome();
        // Once rated, the next start shows no rating prompt.
        assertNull(ratingDialog());
    }

    @Test
    public void firstStartTourWalksMenuSearchAndPullDownOnce() throws Exception {
        NavigationActivity home = startHome();
        View decor = home.getWindow().getDecorView();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_activity_song);
        // Idle lets the tour's first step appear.
        shadowOf(getMainLooper()).idle();
        // Moving past the first step already saves the tour as shown; the second step offers skip.
        decor.findViewById(R.id.tv_next).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(SaveSharedPreference.GetIsNavigationShowHelp(app));
        assertNotNull(decor.findViewById(R.id.tv_skip));
        // The third step sets the pull-down spinner going to show the gesture. OK then stops the
        // spinner and removes the tour.
        decor.findViewById(R.id.tv_next).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(swipe.isRefreshing());
        decor.findViewById(R.id.tv_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        assertNull(decor.findViewById(R.id.tv_ok));

        // skipping the first step also ends the tour for good
        SaveSharedPreference.SetIsNavigationShowHelp(app, false);
        home = startHome();
        shadowOf(getMainLooper()).idle();
        home.getWindow().getDecorView().findViewById(R.id.tv_skip).performClick();
        assertTrue(SaveSharedPreference.GetIsNavigationShowHelp(app));
        assertNull(home.getWindow().getDecorView().findViewById(R.id.tv_skip));
        // With the flag saved, a further start shows no tour at all.
        home = startHome();
        shadowOf(getMainLooper()).idle();
        assertNull(home.getWindow().getDecorView().findViewById(R.id.tv_next));
    }

    @Test
    public void firstStartStoresTheProfileNamesAndMoreAppsOnce() throws Exception {
        startHome();
        final MySQLiteHelper db = new MySQLiteHelper(app);
        // All three downloads run in the background. The wait ends only once both name flags are
        // set and the more-apps table has rows.
        assertTrue(AppTestSupport.waitFor(() -> SaveSharedPreference.GetIsActorProfileNameStore(app)
                && SaveSharedPreference.GetIsSingerProfileNameStore(app) && db.GetAllMoreAppList().size() > 0));
        // Names are sorted before comparing because the database's order is not what is checked.
        assertArrayEquals(new String[]{"Devraj Malik", "Govinda", "Kunal Ahuja", "Nandita Sehgal", "Payal Dhanraj", "Ritika Bhasin"},
                sorted(db.GetProfileNameByType("Profile_Actor")));
        assertArrayEquals(new String[]{"Kavita Rangan", "Manohar Iyer", "Mitali Bose", "Shreya Nandan", "Sudesh Vohra"},
                sorted(db.GetProfileNameByType("Profile_Singer")));
        assertEquals(7, db.GetAllMoreAppList().size());

        startHome();
        // The half-second sleep and the idle give any repeat download time to reach the server
        // before the requests are counted.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        int actor = 0, singer = 0, moreApps = 0;
        for (String request : server.getRequests()) {
            actor += request.contains("/AllActorNameByType?") ? 1 : 0;
            singer += request.contains("/AllSingerNameByType?") ? 1 : 0;
            moreApps += request.contains("/GetAssignAppRecords?") ? 1 : 0;
        }
        // One request of each kind across both starts means the second start reused the stored
        // data. The table still holding 7 apps shows nothing was added twice.
        assertEquals(1, actor);
        assertEquals(1, singer);
        assertEquals(1, moreApps);
        assertEquals(7, db.GetAllMoreAppList().size());
        // the server's version is 5, this build's: no update prompt
        assertNull(updateDialog());
    }

    private static String[] sorted(String[] names) {
        // Sorts in place and returns the same array.
        Arrays.sort(names);
        return names;
    }
}
