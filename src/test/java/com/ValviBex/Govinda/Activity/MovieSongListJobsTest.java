package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Service.Notification_receiver;
import com.ValviBex.Govinda.Utility.Constant;

import com.icegreen.greenmail.util.GreenMail;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Songs of one movie: from a movie row or the movie-info songs button, and from the release notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SongJobsBase.DeviceFilter.class)
public class MovieSongListJobsTest extends SongJobsBase {

    /** Constant.MOVIE_LIST is process-wide; other tests start without it. */
    @After
    public void forgetMovieList() {
        Constant.MOVIE_LIST = null;
    }

    /** The movie list of "browse movies", newest first. */
    private Activity movies() throws Exception {
        Activity movies = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        // 18 is the number of stub movies.
        assertTrue(waitFor(rows((ListView) movies.findViewById(R.id.lv_main), 18)));
        return movies;
    }

    /** Tapping movie row POSITION; returns the SongListActivity it opens. */
    private Activity songsOfRow(Activity movies, int position) throws Exception {
        ListView list = (ListView) movies.findViewById(R.id.lv_main);
        // The list has no children until it is laid out, and getChildAt needs them.
        layout(movies);
        list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SongListActivity.class, intent).setup().get();
    }

    private static void pull(Activity screen) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_activity_song);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** Drawer "browse movies", a movie row: that movie's songs from the server, the search filters them, a row opens the lyrics. */
    @Test
    public void songsOfAMovieFromAMovieRow() throws Exception {
        Activity movies = Robolectric.buildActivity(MovieSearchActivity.class, drawerIntent(R.id.nav_movie_search)).setup().get();
        assertTrue(waitFor(rows((ListView) movies.findViewById(R.id.lv_main), 18)));
        // The list is newest first: row 0 is movie 18 and row 1 is movie 17, "Shehar Ka Sher".
        Activity screen = songsOfRow(movies, 1);
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        assertTrue(waitFor(rows(list, 3)));
        picture(screen, "movie_songs");
        for (Song song : shown(list)) {
            assertEquals("Shehar Ka Sher", song.getMovie_name());
        }
        screen.findViewById(R.id.iv_search).performClick();
        ((EditText) screen.findViewById(R.id.et_search)).setText("Gori");
        assertTrue(waitFor(() -> shown(list).size() == 1));
        Intent lyrics = tapSong(screen, list, 0);
        assertEquals("Gori Dole Re", ((Song) lyrics.getSerializableExtra("SongList")).getSongName());
    }

    /** From the movie-info songs button too; the next visit reads the cache; a pull asks the server again and replaces the cache. */
    @Test
    public void cacheServesUntilAPull() throws Exception {
        Activity movies = movies();
        layout(movies);
        ((ListView) movies.findViewById(R.id.lv_main)).getChildAt(0).findViewById(R.id.iv_information).performClick();
        Activity info = Robolectric.buildActivity(MovieInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.fab_song_list).performClick();
        Activity fromInfo = Robolectric.buildActivity(SongListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(rows((ListView) fromInfo.findViewById(R.id.lv_main), 3)));
        // Opened from the info screen, the songs come from one server request for movie 18.
        assertEquals(1, requests("GetSongbyMovieId?&id=18"));

        Activity again = songsOfRow(movies, 0);
        assertEquals(3, shown((ListView) again.findViewById(R.id.lv_main)).size());
        // The second visit reads the cache, so no new request is made.
        assertEquals(1, requests("GetSongbyMovieId"));
        pull(again);
        // Only the pull asks the server again.
        assertTrue(waitFor(() -> requests("GetSongbyMovieId?&id=18") == 2));
        assertTrue(waitFor(() -> !((SwipeRefreshLayout) again.findViewById(R.id.swipe_refresh_activity_song)).isRefreshing()));
        // The replaced cache still holds the 3 songs, with nothing duplicated.
        assertEquals(3, new MySQLiteHelper(app).GetSearchSongByMovieId(18).size());
    }

    /** Offline with nothing cached: no request, the no-internet note and an empty list. */
    @Test
    public void offlineWithNothingCached() throws Exception {
        Activity movies = movies();
        offline(app);
        Activity screen = songsOfRow(movies, 2);
        assertEquals(app.getString(R.string.no_internet), snackbar(screen));
        assertEquals(0, shown((ListView) screen.findViewById(R.id.lv_main)).size());
        // Offline with no cache, the screen makes no request at all.
        assertEquals(0, requests("GetSongbyMovieId"));
    }

    /** When the server fails, a movie with nothing cached shows no songs, not the previous movie's. */
    @Test
    public void failedRequestShowsNoOtherMoviesSongs() throws Exception {
        Activity movies = movies();
        // Row 0's songs are loaded first, so a previous movie's songs exist that could leak into
        // the next screen.
        assertTrue(waitFor(rows((ListView) songsOfRow(movies, 0).findViewById(R.id.lv_main), 3)));
        // Stopping the server makes the next song request fail. Failures are reported by mail,
        // hence the mail server.
        server.stop();
        GreenMail mail = AppTestSupport.startMail();
        try {
            Activity screen = songsOfRow(movies, 1);
            assertTrue("the error is reported", waitFor(reported(mail, "GetSongbyMovieId")));
            assertEquals(0, shown((ListView) screen.findViewById(R.id.lv_main)).size());
        } finally {
            mail.stop();
        }
    }

    /** The release notification of one movie opens that movie's songs; the screen finds the movie among those cached. */
    private Activity fromReleaseNotification(int movieId) {
        Intent alarm = new Intent(app, Notification_receiver.class);
        Bundle extras = new Bundle();
        // C_DATE is used as the notification id, and getNotification(7) below reads it by that id.
        extras.putInt("C_DATE", 7);
        extras.putString("MOVIE_NAME", "Released today");
        // ID_LIST holds a single movie, so the tap opens that movie's songs.
        extras.putIntegerArrayList("ID_LIST", new ArrayList<Integer>(java.util.Collections.singletonList(movieId)));
        alarm.putExtras(extras);
        new Notification_receiver().onReceive(app, alarm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(manager).getNotification(7).contentIntent).getSavedIntent();
        return Robolectric.buildActivity(DirectSongListActivity.class, open).setup().get();
    }

    /** Release notification: the movie's songs from the server, kept in the song cache with the movie's dates; Back goes home. */
    @Test
    public void releaseNotificationOpensTheSongsAndBackGoesHome() throws Exception {
        // Browsing movies first fills the movie cache that the notification screen looks the movie
        // up in.
        movies();
        Activity screen = fromReleaseNotification(17);
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        assertTrue(waitFor(rows(list, 3)));
        picture(screen, "release_songs");
        Movie movie = new MySQLiteHelper(app).getMovieListById(17).get(0);
        List<Song> cached = new MySQLiteHelper(app).getSongsByMovieId(17);
        assertEquals(3, cached.size());
        // Cached songs take the movie's update date, and the sync compares against that date.
        assertEquals(movie.getUpdate_date(), cached.get(0).getUpdate_date());

        screen.findViewById(R.id.iv_back_home).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Release notification: typing the start of a song name as shown, capital first, narrows the list to that song. */
    @Test
    public void releaseNotificationSearchMatchesTheNameAsShown() throws Exception {
        movies();
        Activity screen = fromReleaseNotification(17);
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        assertTrue(waitFor(rows(list, 3)));
        screen.findViewById(R.id.iv_search).performClick();
        ((EditText) screen.findViewById(R.id.et_search)).setText("Gori");
        assertTrue("the list narrows to the song", waitFor(() -> shown(list).size() == 1));
        assertEquals("Gori Dole Re", shown(list).get(0).getSongName());
    }

    /** Cached songs whose dates match the movie's are read back as they are; when the server moves the movie's update date on (a pull on the movie list stores it) they are synced with the server in a new process: gone songs deleted, changed ones rewritten. */
    @Test
    public void cachedSongsAreSyncedByDate() throws Exception {
        Activity movies = movies();
        assertTrue(waitFor(rows((ListView) fromReleaseNotification(17).findViewById(R.id.lv_main), 3)));
        // The second open reads the cache: there are 3 songs and still only one request.
        List<Song> fromCache = shown((ListView) fromReleaseNotification(17).findViewById(R.id.lv_main));
        assertEquals(3, fromCache.size());
        assertEquals("Shehar Ka Sher", fromCache.get(0).getMovie_name());
        assertEquals(1, requests("GetSongbyMovieId"));

        MySQLiteHelper db = new MySQLiteHelper(app);
        Movie movie = db.getMovieListById(17).get(0);
        // Song 999 is not on the server, so the sync has to delete it.
        db.AddSongList(999, 17, "Withdrawn", "2017-06-23", "Nobody", "-", movie.getModified_date(), movie.getUpdate_date(), "x", "Shehar Ka Sher", "Hindi", "-", "Govinda");
        // Song 150 gets a wrong name and a later date, so the sync has to rewrite it with the
        // server's data.
        db.UpdateSongList(150, 17, "Old name", "2017-06-23", "Nobody", "-", movie.getModified_date(), movie.getUpdate_date(), "2019-01-01 00:00:00", "Shehar Ka Sher", "Hindi", "-", "Govinda");
        JSONObject data = AppTestSupport.stubData();
        // Index 16 of the stub's movies is movie 17, as the wait on movie 17's date below checks.
        // Moving its song date on triggers the sync.
        data.getJSONArray("movies").getJSONObject(16).put("UpdateSongDate", "2018-01-01 00:00:00");
        server.stop();
        // A fresh server starts with an empty request log, so the count below counts only the
        // sync's request.
        server = AppTestSupport.startServer(data);
        pull(movies);
        assertTrue(waitFor(() -> "2018-01-01 00:00:00".equals(db.getMovieListById(17).get(0).getUpdate_date())));
        Constant.MOVIE_LIST = null; // the next notification comes to a new process
        ListView synced = (ListView) fromReleaseNotification(17).findViewById(R.id.lv_main);
        // Exactly one request here is the sync of movie 17's songs after its date moved on.
        assertTrue(waitFor(() -> requests("GetSongbyMovieId") == 1 && shown(synced).size() == 3));
        List<Song> cached = db.getSongsByMovieId(17);
        assertEquals(3, cached.size());
        for (Song song : cached) {
            assertTrue(song.getSId() != 999);
            if (song.getSId() == 150) {
                assertEquals("Gori Dole Re", song.getSongName());
                assertEquals("2018-01-01 00:00:00", song.getUpdate_date());
                assertTrue(song.getActors().startsWith("Govinda"));
            }
        }
    }
}
