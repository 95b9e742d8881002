package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.icegreen.greenmail.util.GreenMail;
import com.ValviBex.Govinda.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawer "shuffle": a random set from the server, reshuffled by a shake or a pull, the last set offline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShuffleSongJobsTest extends SongJobsBase {
    private SensorManager sensors;
    private Sensor accelerometer;

    /** The phone has an accelerometer. */
    @Before
    public void phoneWithAccelerometer() {
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The screen's shake listener gets events only through this registered accelerometer.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
    }

    /** A hard jolt (about 4 g) at the given second. */
    private void shake(long second) {
        // 40 m/s² on x with gravity on z gives about 41 m/s², over 4 g. Timestamps are in
        // nanoseconds, so shakes at 10, 12 and 14 are 2 s apart.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{40f, 0f, 9.8f})
                .setTimestamp(second * 1000000000L).build());
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (Song song : shown(list)) {
            names.add(song.getSongName());
        }
        return names;
    }

    /** The tour's text view (its overlay is the decor's last child while shown), or null. */
    private static View tour(Activity screen, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // Idling first lets a posted show or dismiss run. Only the top child is searched, so a
        // dismissed tour yields null.
        return decor.getChildAt(decor.getChildCount() - 1).findViewById(id);
    }

    /** First visit: the two-step tour, 15 random songs; a shake and a pull each bring a new set; a row opens the lyrics. */
    @Test
    public void shuffleSongsFromTheDrawer() throws Exception {
        Activity screen = Robolectric.buildActivity(ShuffleSongActivity.class, drawerIntent(R.id.nav_shuffle)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        // The server's shuffle set is 15 songs.
        assertTrue(waitFor(rows(list, 15)));
        picture(screen, "shuffle_tour");
        tour(screen, R.id.tv_next).performClick();
        assertNotNull("step 2", tour(screen, R.id.tv_ok));
        tour(screen, R.id.tv_next).performClick();
        assertNull(tour(screen, R.id.tv_next));
        picture(screen, "shuffle_songs");

        List<String> first = names(list);
        shake(10);
        // A shake must bring exactly one more request and a different set.
        assertTrue(waitFor(() -> requests("GetShuffleSongs") == 2 && !names(list).equals(first)));
        List<String> second = names(list);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_activity_song);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertTrue(waitFor(() -> requests("GetShuffleSongs") == 3 && !names(list).equals(second)));
        assertEquals(15, names(list).size());

        Intent lyrics = tapSong(screen, list, 14);
        // The lyrics Intent carries the tapped Song under "SongList".
        assertEquals(names(list).get(14), ((Song) lyrics.getSerializableExtra("SongList")).getSongName());
    }

    /** A shake while a set is loading starts no second load; once it has come, a shake works again; in the background shakes do nothing. */
    @Test
    public void shakesDuringALoadOrInTheBackgroundAreIgnored() throws Exception {
        ActivityController<ShuffleSongActivity> controller = Robolectric.buildActivity(ShuffleSongActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.lv_main);
        assertTrue(waitFor(rows(list, 15)));
        shake(10);
        // This shake comes while the first reload is still running, so it must start no request of
        // its own.
        shake(12);
        List<String> before = names(list);
        assertTrue(waitFor(() -> !names(list).equals(before)));
        assertEquals(2, requests("GetShuffleSongs"));
        shake(14);
        assertTrue(waitFor(() -> requests("GetShuffleSongs") == 3));

        // Paused, the screen gets no shakes, so the count stays 3.
        controller.pause();
        shake(20);
        assertEquals(3, requests("GetShuffleSongs"));
    }

    /** When the server fails the shown set stays, the error is mailed and a later shake loads again; offline the next visit shows the last set (in song-id order), without the tour. */
    @Test
    public void failureKeepsTheSetAndOfflineShowsTheLastOne() throws Exception {
        Activity screen = Robolectric.buildActivity(ShuffleSongActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        assertTrue(waitFor(rows(list, 15)));
        List<String> shownSet = names(list);
        // With the server gone the next load fails, and the app mails an error report.
        server.stop();
        GreenMail mail = AppTestSupport.startMail();
        try {
            shake(10);
            assertTrue("the error is reported", waitFor(reported(mail, "GetShuffleSongs")));
        } finally {
            mail.stop();
        }
        assertEquals(shownSet, names(list));
        // Stored in the field so the base class's teardown stops this server.
        server = AppTestSupport.startServer();
        shake(12);
        assertTrue(waitFor(() -> !names(list).equals(shownSet)));
        List<String> lastSet = names(list);

        offline(app);
        Activity again = Robolectric.buildActivity(ShuffleSongActivity.class).setup().get();
        // Compared as sets, because offline the last set comes back in song-id order, not in the
        // order it was shown.
        assertEquals(new HashSet<String>(lastSet), new HashSet<String>(names((ListView) again.findViewById(R.id.lv_main))));
        assertEquals(app.getString(R.string.no_internet), snackbar(again));
        assertNull(tour(again, R.id.tv_next));
    }
}
