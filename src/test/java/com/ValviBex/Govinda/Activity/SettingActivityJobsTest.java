/*
 * Robolectric tests of the settings screen. Each test starts a stub server and a notification test
 * state fixed at noon, opens SettingActivity (from the home drawer or directly), changes its
 * controls, and checks the saved preferences, the views, the window brightness and how the home
 * screen reacts. The fields app and server are set in setUp and used throughout, and tearDown ends
 * the test state before stopping the server.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Service.NotifyTestSupport;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Singleton;
import com.ValviBex.Govinda.Utility.Utill;
import com.asha.nightowllib.NightOwl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityJobsTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so request counts
     * and failures never carry over between tests.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        NotifyTestSupport.startState(app);
        // Fixes the clock at noon so every day/night decision starts from a known hour; a test
        // that needs another hour moves it with atHour.
        NotifyTestSupport.atHour(12);
    }

    @After
    public void tearDown() {
        NotifyTestSupport.finish();
        server.stop();
    }

    /**
     * Runs the full lifecycle through setup(), so views are bound and stored preferences applied;
     * each call builds a new activity, which shows what an earlier screen persisted.
     */
    private SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    /**
     * Counts the cached songs for the actor constant in the local database; the tests use this to
     * tell when the home screen has finished loading.
     */
    private int songCount() {
        return new MySQLiteHelper(app).getSongByActor(Constant.ACTOR_NAME).size();
    }

    /** J28/J27: drawer → Settings; each choice is saved; clear data empties the cache and prefs and home reloads. */
    @Test
    public void settingsFromDrawerSaveEveryChoiceAndClearDataReloadsHome() throws Exception {
        ActivityController<NavigationActivity> homeController = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity home = homeController.get();
        // Waits for home's first load, so the database file exists and has a size before settings
        // reads it.
        assertTrue(AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return songCount() > 0;
            }
        }));
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // The size label is the file length in kilobytes with two decimals, for example 2048 bytes
        // gives "2.00KB"; String.format uses the default locale here, as the screen's formatting
        // is expected to.
        long bytes = app.getDatabasePath("SERVICE_DB").length();
        assertTrue(bytes > 0);
        assertEquals(String.format("%.2f", bytes / 1024.0) + "KB", settings.tvSize.getText().toString());

        NotifyTestSupport.snap(settings, "settings-day.png");
        settings.radioEveryMonth.performClick();
        settings.switchAutoPlay.performClick();
        settings.switchNotification.performClick();
        settings.switchReleaseNotification.performClick();
        settings.switchBirthdayNotification.performClick();
        settings.switchChangeMode.performClick();
        // A progress of 128 should reach both the preference and the window, as 128 / 255 ≈ 0.502.
        settings.sbBrightness.setProgress(128);
        settings.spinnerFrom.setSelection(4);
        settings.spinnerTo.setSelection(0);
        // Runs posted main-looper work, such as the spinner selection callbacks, before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        NotifyTestSupport.snap(settings, "settings-night.png");

        // Choosing every month stores 30 (days), next to 7 for every week.
        assertEquals(30, SaveSharedPreference.getUser_selected_update_time(app));
        assertTrue(SaveSharedPreference.getAutoPlay(app));
        assertFalse(SaveSharedPreference.getPushnotification(app));
        assertFalse(SaveSharedPreference.GetMovieReleaseNotification(app));
        assertFalse(SaveSharedPreference.GetBirthdayNotification(app));
        assertEquals(1, NightOwl.owlCurrentMode());
        assertEquals(1, SaveSharedPreference.GetCurrentMode(app));
        assertEquals(View.VISIBLE, settings.llSeekbar.getVisibility());
        assertEquals(128, SaveSharedPreference.GetBrightness(app));
        assertEquals(128 / 255f, settings.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(4, SaveSharedPreference.GetFromTime(app));
        assertEquals(0, SaveSharedPreference.GetToTime(app));

        // Clear data first shows a confirmation; only the positive button, followed by an idle
        // looper, runs the deletion.
        settings.findViewById(R.id.rl_clear_data).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getDatabasePath("SERVICE_DB").exists());
        assertEquals(String.format("%.2f", 0.0) + "KB", settings.tvSize.getText().toString());
        // After clearing, defaults are back (weekly interval, notifications on), yet the
        // install-sent flag stays true, so the install ping is not repeated.
        assertEquals(7, SaveSharedPreference.getUser_selected_update_time(app));
        assertTrue(settings.radioEveryWeek.isChecked());
        assertTrue(SaveSharedPreference.getPushnotification(app));
        assertTrue(settings.switchNotification.isChecked());
        assertTrue("the install ping is not sent again", SaveSharedPreference.GetUserDetailSend(app));
        assertTrue(Singleton.GetInstance().GetIsDeleteData());

        // Pausing and resuming home is what consumes the delete flag and starts the reload from
        // the server.
        homeController.pause().resume();
        assertFalse(Singleton.GetInstance().GetIsDeleteData());
        assertTrue("home reloads the songs from the server", AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return songCount() > 0;
            }
        }));
    }

    /** Each stored interval restores its own button; an unknown one shows "every day" but is not written. */
    @Test
    public void storedIntervalRestoresItsButton() {
        // The two arrays pair up by index; 3 is not a known interval, so it checks "every day"
        // while the check below confirms the stored 3 is not overwritten.
        int[] stored = {0, 1, 7, 30, 3};
        int[] button = {R.id.radio_every_time, R.id.radio_every_day, R.id.radio_every_week, R.id.radio_every_month, R.id.radio_every_day};
        for (int i = 0; i < stored.length; i++) {
            SaveSharedPreference.setUser_selected_update_time(app, stored[i]);
            SettingActivity settings = openSettings();
            assertEquals(button[i], settings.radioGroupUpdateTime.getCheckedRadioButtonId());
            assertEquals(stored[i], SaveSharedPreference.getUser_selected_update_time(app));
        }
    }

    /**
     * Counts the shown dialogs whose message view holds exactly that string; a dialog without a
     * message view adds 0.
     */
    private int suggestions(int message) {
        int shown = 0;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.widget.TextView text = (android.widget.TextView) dialog.findViewById(android.R.id.message);
            shown += text != null && text.getText().toString().equals(app.getString(message)) ? 1 : 0;
        }
        return shown;
    }

    /** The from/to spinners are the night hours Utill.IsDayMode reads (day from "to" up to "from"); home suggests night mode once a night. */
    @Test
    public void nightHoursChosenInSpinnersDriveTheHomeSuggestion() {
        SettingActivity settings = openSettings();
        assertEquals("8 PM", settings.spinnerFrom.getSelectedItem());
        assertEquals("6 AM", settings.spinnerTo.getSelectedItem());
        // Index 4 of the from spinner is "10 PM", as the check on a new screen confirms.
        settings.spinnerFrom.setSelection(4);
        settings.spinnerTo.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10 PM", openSettings().spinnerFrom.getSelectedItem());
        Utill utill = new Utill(app);
        // Traced against the saved hours: 4 is night, 5 is day, 21 is still day, and 22, the from
        // hour, is night again.
        int[] hours = {4, 5, 21, 22};
        boolean[] day = {false, true, true, false};
        for (int i = 0; i < hours.length; i++) {
            NotifyTestSupport.atHour(hours[i]);
            assertEquals("hour " + hours[i], day[i], utill.IsDayMode(app));
        }
        // At 21, a day hour, home suggests nothing; at 22 two home screens are opened but only one
        // suggestion appears, so it is shown once a night.
        NotifyTestSupport.atHour(21);
        Robolectric.buildActivity(NavigationActivity.class).setup();
        assertEquals(0, suggestions(R.string.night_mode_message));
        NotifyTestSupport.atHour(22);
        Robolectric.buildActivity(NavigationActivity.class).setup();
        Robolectric.buildActivity(NavigationActivity.class).setup();
        assertEquals(1, suggestions(R.string.night_mode_message));
    }

    /** The bar ignores 5 and below; screens opened in night mode take the saved brightness, by day the system's. */
    @Test
    public void brightnessBarAndNightModeReachTheNextScreens() {
        SettingActivity settings = openSettings();
        // The brightness bar stays hidden until night mode is on.
        assertEquals(View.GONE, settings.llSeekbar.getVisibility());
        settings.switchChangeMode.performClick();
        // A progress of 5 is ignored, so the stored brightness still reads 40; 200 is accepted.
        settings.sbBrightness.setProgress(5);
        assertEquals(40, SaveSharedPreference.GetBrightness(app));
        settings.sbBrightness.setProgress(200);
        assertEquals(200, SaveSharedPreference.GetBrightness(app));
        // A new screen opens in night mode, so the bar shows and the window takes 200 / 255 ≈
        // 0.784.
        SettingActivity night = openSettings();
        assertTrue(night.switchChangeMode.isChecked());
        assertEquals(View.VISIBLE, night.llSeekbar.getVisibility());
        assertEquals(200 / 255f, night.getWindow().getAttributes().screenBrightness, 0.001f);

        night.switchChangeMode.performClick();
        assertEquals(0, SaveSharedPreference.GetCurrentMode(app));
        assertEquals(View.GONE, night.llSeekbar.getVisibility());
        // After switching back to day, a new screen gets -1, the window's "no override" value, so
        // the system brightness applies.
        assertEquals(-1f, openSettings().getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
