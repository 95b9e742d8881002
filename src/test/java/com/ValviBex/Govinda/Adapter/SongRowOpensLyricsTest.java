/*
 * Follows the app from the splash screen to the home list, taps a song row and checks that the
 * lyrics screen shows that song's name and lyrics. The expected lyrics are looked up in the same
 * stub data file the server answers from, by song name.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.LyricsActivity;
import com.ValviBex.Govinda.Activity.NavigationActivity;
import com.ValviBex.Govinda.Activity.SplashScreenActivity;
import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.StubServerTest;
import com.ValviBex.Govinda.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A song-row tap on the home list opens the lyrics screen with that song's lyrics. */
@RunWith(RobolectricTestRunner.class)
public class SongRowOpensLyricsTest extends StubServerTest {
    @Test
    public void songRowTapOpensTheLyricsOfThatSong() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        final Intent[] next = new Intent[1];
        // Each poll advances the main looper by 100 ms, so the splash screen's timer elapses while
        // the test waits for the home intent.
        assertTrue("the splash moves on", AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null && next[0].getComponent().getClassName().equals(NavigationActivity.class.getName());
            }
        }));

        // Built from the intent the splash screen started, so the home screen gets whatever extras
        // the splash screen passed.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, next[0]).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.lv_main);
        assertTrue("the home list fills from the server", AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than two child views must exist, because the tap below uses the third one.
                return list.getChildCount() > 2;
            }
        }));
        // Clears earlier starts so the next started activity read below is the one the tap opens.
        shadowOf(app).clearNextStartedActivities();

        View row = list.getChildAt(2);
        String songName = ((TextView) row.findViewById(R.id.tv_single_raw)).getText().toString();
        // The click goes to the row's inner layout, not through the ListView's item-click path.
        row.findViewById(R.id.ll_main_single_raw).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LyricsActivity.class.getName(), started.getComponent().getClassName());

        Activity lyrics = Robolectric.buildActivity(LyricsActivity.class, started).setup().get();
        assertEquals(songName, ((TextView) lyrics.findViewById(R.id.tv_header_name)).getText().toString());
        assertEquals(lyricsOf(songName), ((TextView) lyrics.findViewById(R.id.tv_lyrics_display)).getText().toString());
    }

    /**
     * Reads stubs/data.json relative to the working directory and returns the Lyrics of the first
     * song whose SongName matches exactly. It throws an AssertionError when no song has that name.
     */
    private static String lyricsOf(String songName) throws Exception {
        JSONArray songs = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8))
                .getJSONArray("songs");
        for (int i = 0; i < songs.length(); i++) {
            if (songs.getJSONObject(i).getString("SongName").equals(songName)) {
                return songs.getJSONObject(i).getString("Lyrics");
            }
        }
        throw new AssertionError("no song " + songName);
    }
}
