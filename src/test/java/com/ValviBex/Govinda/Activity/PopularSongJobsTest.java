/*
 * Checks the popular-songs screen against a stub server whose requests the base class counts:
 * loading and paging from the navigation drawer, search filtering, opening lyrics, Back when
 * opened from a notification, the refresh interval kept in the settings table, and the offline
 * fallback to cached rows. The list fills from background requests, so the tests poll with waitFor
 * instead of asserting at once. The cached song table and the stored sync time carry over between
 * screens within one test, so the order of openFromDrawer, the Settings click and syncedAgo
 * matters.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Popular songs: the drawer item and the trending-song notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SongJobsBase.DeviceFilter.class)
public class PopularSongJobsTest extends SongJobsBase {

    /**
     * Opens the screen as the drawer item would and waits for the first page of 20 rows; the later
     * tests call it first so the popular-song table is filled from the server before the cache is
     * exercised.
     */
    private Activity openFromDrawer() throws Exception {
        Activity screen = Robolectric.buildActivity(PopularSongActivity.class, drawerIntent(R.id.nav_popular_song)).setup().get();
        assertTrue(waitFor(rows((ListView) screen.findViewById(R.id.lv_main), 20)));
        return screen;
    }

    /** Drawer "popular songs": the ranked list, paging ends at "No Record Found", the search filters, a row opens the lyrics. */
    @Test
    public void popularSongsFromTheDrawer() throws Exception {
        Activity screen = openFromDrawer();
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        assertEquals(20, shown(list).size());
        picture(screen, "popular_songs");
        // The first scroll to the end asks for the next page at offset 20 with limit 30; the
        // request count staying at 2 after the second scroll shows that no further page was asked
        // for.
        scrollToEnd(screen, list);
        assertTrue(waitFor(() -> requests("GetPopularSongs?&MovieType=Bollywood&limit=30&Offset=20") == 1));
        scrollToEnd(screen, list);
        assertEquals("paging stopped at the end", 2, requests("GetPopularSongs"));

        screen.findViewById(R.id.iv_search).performClick();
        ((EditText) screen.findViewById(R.id.et_search)).setText("Baarish");
        assertTrue(waitFor(() -> shown(list).size() < 20));
        for (Song song : shown(list)) {
            assertTrue(song.getSongName() + song.getMovie_name(), (song.getSongName() + song.getMovie_name()).toLowerCase().contains("baarish"));
        }
        // The lyrics intent carries the tapped Song as a serializable extra under SongList.
        Intent lyrics = tapSong(screen, list, 0);
        assertEquals(shown(list).get(0).getSongName(), ((Song) lyrics.getSerializableExtra("SongList")).getSongName());
    }

    /** Opened from the trending notification, Back goes to the home screen. */
    @Test
    public void fromTheNotificationBackGoesHome() throws Exception {
        // With isFromNotification set, the back-home button starts NavigationActivity and finishes
        // this screen.
        Intent fromNotification = new Intent(app, PopularSongActivity.class).putExtra("isFromNotification", true);
        Activity screen = Robolectric.buildActivity(PopularSongActivity.class, fromNotification).setup().get();
        assertTrue(waitFor(rows((ListView) screen.findViewById(R.id.lv_main), 20)));
        screen.findViewById(R.id.iv_back_home).performClick();
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Stores a last-sync time the given number of hours in the past in settings row 3, using the
     * dd-MM-yyy HH:mm:ss pattern the screen's own stamp is checked against below; 30 hours puts it
     * 108,000,000 ms before now.
     */
    private void syncedAgo(long hours) {
        String when = new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600000L));
        new MySQLiteHelper(app).UpdateSettingTABLE(3, when);
    }

    /** With "every day" chosen in Settings the cache serves until a whole day has passed; then the newest 40 are merged in and the time stamped. */
    @Test
    public void refreshedOnlyAfterTheSettingsInterval() throws Exception {
        // The first open fills the cache with one request; choosing every day in Settings sets the
        // interval the later screens compare the sync time against.
        openFromDrawer();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.radio_every_day).performClick();

        // Twenty hours is inside a day, so the rows come from the cache and the request count
        // stays at 1.
        syncedAgo(20);
        Activity cached = Robolectric.buildActivity(PopularSongActivity.class).setup().get();
        assertEquals(20, shown((ListView) cached.findViewById(R.id.lv_main)).size());
        assertEquals(1, requests("GetPopularSongs"));

        // Thirty hours is past a day, so the screen asks for the newest 40 from offset 0.
        syncedAgo(30);
        Activity merged = Robolectric.buildActivity(PopularSongActivity.class).setup().get();
        assertTrue(waitFor(() -> requests("GetPopularSongs?&MovieType=Bollywood&limit=40&Offset=0") == 1));
        ListView list = (ListView) merged.findViewById(R.id.lv_main);
        assertTrue(waitFor(rows(list, 20)));
        // After the fetched songs are merged, the table still holds 20 rows.
        assertEquals(20, new MySQLiteHelper(app).GetAllPopularSong().size());
        String today = new SimpleDateFormat("dd-MM-yyy").format(new Date());
        assertTrue(new MySQLiteHelper(app).getSettingByID(3).get(0).getTime().startsWith(today));
    }

    /** Offline, a due refresh shows the cached songs instead; with nothing cached the list is hidden and an error shown. */
    @Test
    public void offlineShowsTheCache() throws Exception {
        // Eight days is past the interval, but with the network off the cached 20 rows are shown
        // instead of a fetch.
        openFromDrawer();
        offline(app);
        syncedAgo(8 * 24);
        Activity cached = Robolectric.buildActivity(PopularSongActivity.class).setup().get();
        assertEquals(20, shown((ListView) cached.findViewById(R.id.lv_main)).size());

        // With the table emptied and still offline there is nothing to show: the swipe layout is
        // hidden, the snackbar reports the failure, and no request beyond the first drawer load
        // was made.
        new MySQLiteHelper(app).DeletePopularSongTable();
        Activity empty = Robolectric.buildActivity(PopularSongActivity.class).setup().get();
        assertEquals(app.getString(R.string.something_went_wrong), snackbar(empty));
        assertEquals(View.GONE, empty.findViewById(R.id.swipe_refresh_activity_song).getVisibility());
        assertEquals(1, requests("GetPopularSongs"));
    }
}
