/*
 * Drives the actor and singer song screens under Robolectric against the stub server. Each test
 * builds an activity from an intent, polls the main looper until list rows or request counts
 * settle, then acts on the views (search box, scroll, row tap, pull to refresh). It then asserts
 * what is shown and which requests went out. The request checks pass query-string pieces to the
 * base class's requests helper, so they depend on the exact URLs the screens build. The actor
 * tests also cover the name cache, offline fallbacks, paging after an offline visit and a failing
 * server.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;

import com.icegreen.greenmail.util.GreenMail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Songs by actor and by singer: the drawer's A-Z name lists and the profiles' song lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SongJobsBase.DeviceFilter.class)
public class SongsByNameJobsTest extends SongJobsBase {

    /** Types FILTER into the name list's search box, waits for one name and picks it. */
    private static void pickName(Activity screen, String filter) throws Exception {
        // Held outside the wait so each poll re-reads the adapter count. Waiting for exactly one
        // row makes the click at position 0 land on the filtered name; a filter matching none or
        // several fails the assertion instead of picking a wrong row.
        final ListView names = (ListView) screen.findViewById(R.id.pin_listview);
        ((EditText) screen.findViewById(R.id.et_search)).setText(filter);
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return names.getAdapter().getCount() == 1;
            }
        }));
        // With a null view and id 0 this fires the list's item-click listener for position 0, the
        // only row left after filtering.
        names.performItemClick(null, 0, 0);
    }

    /** Drawer "songs by actor": A-Z names with counts, typing filters, a name pages its songs, a row opens the lyrics. */
    @Test
    public void songsByActorFromTheDrawer() throws Exception {
        // setup() runs the activity through create, start and resume. The name list is then
        // expected to hold the 11 actor names of the stub data.
        Activity screen = Robolectric.buildActivity(ActorSongSearchActivity.class, drawerIntent(R.id.nav_actor)).setup().get();
        assertTrue(waitFor(rows((ListView) screen.findViewById(R.id.pin_listview), 11)));
        picture(screen, "actor_names");

        // The upper-case filter, with the header asserted below reading Govinda, shows that name
        // matching ignores case.
        pickName(screen, "GOV");
        ListView songs = (ListView) screen.findViewById(R.id.lv_song);
        assertTrue(waitFor(rows(songs, 30)));
        assertEquals("Govinda", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        picture(screen, "actor_songs");
        scrollToEnd(screen, songs);
        // 48 rows after one scroll means the second page added 18, fewer than the 30 the first
        // page brought.
        assertTrue(waitFor(rows(songs, 48)));
        scrollToEnd(screen, songs);
        // The third page is asked for from offset 48 with the same search term, movie type,
        // language and limit of 30.
        assertTrue(waitFor(() -> requests("searchTerm=Govinda&MovieType=Bollywood&Language=Hindi&limit=30&Offset=48") == 1));
        scrollToEnd(screen, songs);
        // A further scroll must not ask for offset 48 again; a repeat would make this count 2.
        assertEquals("paging stopped at the end", 1, requests("Offset=48"));

        // Row 40 lies in the second page, so this checks that rows added by paging carry their own
        // Song.
        Intent lyrics = tapSong(screen, songs, 40);
        assertEquals(LyricsActivity.class.getName(), lyrics.getComponent().getClassName());
        // The picked song travels as the Serializable extra SongList, and its actors must still
        // name the picked actor.
        assertTrue(((Song) lyrics.getSerializableExtra("SongList")).getActors().contains("Govinda"));
    }

    /** Drawer "songs by singer": the singer names, one picked, that singer's songs, a row opens the lyrics. */
    @Test
    public void songsBySingerFromTheDrawer() throws Exception {
        Activity screen = Robolectric.buildActivity(SingerSongsSearchActivity.class, drawerIntent(R.id.nav_singer_song)).setup().get();
        // The singer list fills to 7 names before filtering.
        assertTrue(waitFor(rows((ListView) screen.findViewById(R.id.pin_listview), 7)));
        picture(screen, "singer_names");

        // The lower-case filter still matches the capitalised singer name checked on the song
        // below.
        pickName(screen, "kavita");
        ListView songs = (ListView) screen.findViewById(R.id.lv_song);
        assertTrue(waitFor(rows(songs, 16)));
        picture(screen, "singer_songs");
        Intent lyrics = tapSong(screen, songs, 3);
        assertTrue(((Song) lyrics.getSerializableExtra("SongList")).getArtist().contains("Kavita Rangan"));
    }

    /** Actor profile "songs": the actor's songs in pages, a row opens the lyrics. */
    @Test
    public void actorSongsFromTheProfile() throws Exception {
        // The profile reads the actor from the Actor_name extra.
        Activity profile = Robolectric.buildActivity(ActorProfileActivity.class,
                new Intent(app, ActorProfileActivity.class).putExtra("Actor_name", "Govinda")).setup().get();
        profile.findViewById(R.id.tv_songs).performClick();
        // The intent the profile started is replayed into a fresh songs activity, so that screen
        // gets exactly the extras the profile passed.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ActorSongsActivity.class, intent).setup().get();
        // The profile's songs screen uses lv_movie_list, not the lv_song list of the drawer
        // screens.
        ListView songs = (ListView) screen.findViewById(R.id.lv_movie_list);
        assertTrue(waitFor(rows(songs, 30)));
        picture(screen, "actor_profile_songs");
        scrollToEnd(screen, songs);
        assertTrue(waitFor(rows(songs, 48)));
        // Row 45 sits in the page added by the scroll.
        Intent lyrics = tapSong(screen, songs, 45);
        assertEquals(LyricsActivity.class.getName(), lyrics.getComponent().getClassName());
    }

    /** Singer profile "songs": the singer's songs, a row opens the lyrics. */
    @Test
    public void singerSongsFromTheProfile() throws Exception {
        Activity profile = Robolectric.buildActivity(SingerProfileActivity.class,
                new Intent(app, SingerProfileActivity.class).putExtra("Singer_name", "Shreya Nandan")).setup().get();
        profile.findViewById(R.id.tv_songs).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SingerSongsActivity.class, intent).setup().get();
        ListView songs = (ListView) screen.findViewById(R.id.lv_movie_list);
        assertTrue(waitFor(rows(songs, 15)));
        assertEquals("Shreya Nandan", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        picture(screen, "singer_profile_songs");
        Intent lyrics = tapSong(screen, songs, 2);
        assertTrue(((Song) lyrics.getSerializableExtra("SongList")).getArtist().contains("Shreya Nandan"));
    }

    /**
     * The first request for actor names (limit 100, offset 0). The counts below match this exact
     * string, so a change in the screen's query breaks them.
     */
    private static final String ACTOR_NAMES = "GetActorsCountByMovieType?&MovieType=Bollywood&limit=100&Offset=0";

    /** The actor names come from the cache for 30 days; then, or on a pull, they are fetched again and replace the cache. */
    @Test
    public void actorNamesAreRefetchedAfter30DaysOrOnAPull() throws Exception {
        Activity first = Robolectric.buildActivity(ActorSongSearchActivity.class).setup().get();
        // The first screen also asks from offset 11, right after the 11 names it received. Waiting
        // for that request marks the fetch as done before the cache is read.
        assertTrue(waitFor(() -> requests("GetActorsCountByMovieType?&MovieType=Bollywood&limit=100&Offset=11") == 1));
        Activity cached = Robolectric.buildActivity(ActorSongSearchActivity.class).setup().get();
        // A second screen shows all 11 names while the first-page request count stays at 1, so
        // they came from the cache.
        assertEquals(11, ((ListView) cached.findViewById(R.id.pin_listview)).getAdapter().getCount());
        assertEquals(1, requests(ACTOR_NAMES));

        // The stored call date is set to exactly 30 days before now, in this pattern, so the next
        // screen treats the cache as due. 30L keeps the product in long: 30*24*3600*1000 =
        // 2,592,000,000, which overflows int.
        String monthAgo = new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        SaveSharedPreference.SetActorHintServiceCallDate(app, monthAgo);
        Activity expired = Robolectric.buildActivity(ActorSongSearchActivity.class).setup().get();
        assertTrue(waitFor(() -> requests(ACTOR_NAMES) == 2));
        assertTrue(waitFor(() -> requests("Offset=11") == 2));
        // 11, not 22, shows that the refetched names replaced the cached ones rather than being
        // added to them.
        assertEquals(11, new MySQLiteHelper(app).GetAllNameByTypeAndCount("Actor").size());

        // The listener is read from the private mListener field by reflection and called directly,
        // standing in for a pull gesture.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) expired.findViewById(R.id.swipe_refresh_hint);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // The pull sends a third first-page request, and the spinner must be off once it
        // completes.
        assertTrue(waitFor(() -> requests(ACTOR_NAMES) == 3 && !pull.isRefreshing()));
    }

    /** Offline, a picked actor shows the songs earlier searches cached for them; one with none cached gets the no-internet note. */
    @Test
    public void pickingAnActorOfflineShowsCachedSongs() throws Exception {
        Activity screen = Robolectric.buildActivity(ActorSongSearchActivity.class).setup().get();
        assertTrue(waitFor(rows((ListView) screen.findViewById(R.id.pin_listview), 11)));
        pickName(screen, "devraj");
        ListView songs = (ListView) screen.findViewById(R.id.lv_song);
        // This online pick leaves the actor's 9 songs behind for the offline check.
        assertTrue(waitFor(rows(songs, 9)));
        screen.onBackPressed();

        offline(app);
        pickName(screen, "devraj");
        // No wait here: offline, the cached songs are expected to be shown as soon as the name is
        // picked.
        assertEquals(9, shown(songs).size());
        screen.onBackPressed();
        pickName(screen, "harish");
        // An actor with nothing cached gets only the no-internet message.
        assertEquals(app.getString(R.string.no_internet), snackbar(screen));
        // One request in total: the online pick. Neither offline pick reached the server.
        assertEquals(1, requests("GetSongsByActorName"));
    }

    /** An actor's profile songs offline: the songs searches cached, or else the home list's cached songs. */
    @Test
    public void actorSongsOfflineFallBackToCaches() throws Exception {
        Intent songsOf = new Intent(app, ActorSongsActivity.class).putExtra("Actor_name", "Govinda");
        // The returned intent is unused. The wait below needs the local database to hold 30
        // Govinda songs before going offline.
        drawerIntent(R.id.nav_actor);
        assertTrue(waitFor(() -> new MySQLiteHelper(app).getSongByActor("Govinda").size() == 30));
        offline(app);
        Activity homeCache = Robolectric.buildActivity(ActorSongsActivity.class, songsOf).setup().get();
        // Offline, the profile screen shows those 30 database songs and still shows the
        // no-internet message.
        assertEquals(30, shown((ListView) homeCache.findViewById(R.id.lv_movie_list)).size());
        assertEquals(app.getString(R.string.no_internet), snackbar(homeCache));
    }

    /** Back online after an offline visit, scrolling on asks for the songs after those shown, so none repeat. */
    @Test
    public void actorSongsPagingAfterAnOfflineVisitRepeatsNothing() throws Exception {
        Intent songsOf = new Intent(app, ActorSongsActivity.class).putExtra("Actor_name", "Govinda");
        Activity online = Robolectric.buildActivity(ActorSongsActivity.class, songsOf).setup().get();
        ListView first = (ListView) online.findViewById(R.id.lv_movie_list);
        assertTrue(waitFor(rows(first, 30)));
        scrollToEnd(online, first);
        assertTrue(waitFor(rows(first, 48)));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored after the offline-built screen
        // exists.
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline(app);
        Activity screen = Robolectric.buildActivity(ActorSongsActivity.class, songsOf).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_movie_list);
        layout(screen);
        // Connectivity returns only after the screen was created offline, so the next scroll is
        // its first online page request.
        shadowOf(cm).setActiveNetworkInfo(network);
        scrollToEnd(screen, list);
        // Three song requests: the two online pages and one from the restored screen.
        assertTrue(waitFor(() -> requests("GetSongsByActorName") == 3));
        // The single offset-48 request shows paging resumed after the 48 cached rows, not from 0
        // or 30.
        assertEquals(1, requests("Offset=48"));
        Set<Integer> ids = new HashSet<Integer>();
        for (Song song : shown(list)) {
            ids.add(song.getSId());
        }
        // 48 distinct ids among 48 rows: no song repeats and no extra rows came back.
        assertEquals(48, ids.size());
        assertEquals(48, shown(list).size());
    }

    /** When the server fails, another actor's profile songs show nothing rather than the previous actor's. */
    @Test
    public void failedRequestShowsNoOtherActorsSongs() throws Exception {
        Activity govinda = Robolectric.buildActivity(ActorSongsActivity.class,
                new Intent(app, ActorSongsActivity.class).putExtra("Actor_name", "Govinda")).setup().get();
        assertTrue(waitFor(rows((ListView) govinda.findViewById(R.id.lv_movie_list), 30)));
        // Stopping the stub makes the next song request fail. GreenMail is started afterwards to
        // receive the app's error mail.
        server.stop();
        GreenMail mail = AppTestSupport.startMail();
        try {
            Activity other = Robolectric.buildActivity(ActorSongsActivity.class,
                    new Intent(app, ActorSongsActivity.class).putExtra("Actor_name", "Harish Tandel")).setup().get();
            // The wait ends when the error mail about GetSongsByActorName has arrived, so the list
            // is read only after the failure was handled.
            assertTrue("the error is reported", waitFor(reported(mail, "GetSongsByActorName")));
            // Zero rows, not the 30 of the previous actor, whose screen still exists in this test.
            assertEquals(0, shown((ListView) other.findViewById(R.id.lv_movie_list)).size());
        } finally {
            mail.stop();
        }
    }
}
