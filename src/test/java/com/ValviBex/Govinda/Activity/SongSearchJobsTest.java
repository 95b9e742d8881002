package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.icegreen.greenmail.util.GreenMail;
import com.ValviBex.Govinda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Drawer "song search": a name of more than 2 characters, searched on the server or in the cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongSearchJobsTest extends SongJobsBase {

    private Activity open() {
        return Robolectric.buildActivity(SongSearchActivity.class, drawerIntent(R.id.nav_song_search)).setup().get();
    }

    private static void search(Activity screen, String text) {
        TextView box = (TextView) screen.findViewById(R.id.ac_textview);
        box.setText(text);
        // The box searches on the IME search action, not on each change of text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Search "Dil": the matching songs, the next page ends at "No Record Found", a row opens the lyrics. */
    @Test
    public void searchSongsByName() throws Exception {
        Activity screen = open();
        search(screen, "Dil");
        ListView list = (ListView) screen.findViewById(R.id.lv_movie_list);
        // The first page for "Dil" holds 7 songs.
        assertTrue(waitFor(rows(list, 7)));
        layout(screen);
        // Laying out shows the footer, which asks for the next page from Offset=7, the count so
        // far, with limit 30.
        assertTrue(waitFor(() -> requests("GetSongName?&searchTerm=Dil&MovieType=Bollywood&Language=Hindi&limit=30&Offset=7") == 1));
        picture(screen, "song_search");
        // 7 songs plus the loading footer row.
        assertEquals(7 + 1, list.getAdapter().getCount());
        scrollToEnd(screen, list);
        // The second page brought nothing, so reaching the end asks no more.
        assertEquals("paging stopped at the end", 2, requests("GetSongName"));

        Intent lyrics = tapSong(screen, list, 6);
        assertTrue(((Song) lyrics.getSerializableExtra("SongList")).getSongName().startsWith("Dil"));
    }

    /** A search that matches nothing after one that did empties the list rather than leaving the earlier songs shown. */
    @Test
    public void searchWithNoMatchEmptiesTheList() throws Exception {
        Activity screen = open();
        search(screen, "Dil");
        ListView list = (ListView) screen.findViewById(R.id.lv_movie_list);
        assertTrue(waitFor(rows(list, 7)));
        search(screen, "Zorro");
        assertTrue(waitFor(() -> app.getString(R.string.no_match_record_found).equals(snackbar(screen))));
        assertEquals("songs of \"Dil\" still listed", 0, shown(list).size());
    }

    /** An empty name and one of fewer than 3 characters (spaces not counted) are refused with their messages. */
    @Test
    public void shortNamesAreRefused() throws Exception {
        Activity screen = open();
        search(screen, "");
        assertEquals(app.getString(R.string.song_name_error), snackbar(screen));
        // Spaces are not counted: " d i " has 2 characters, fewer than the 3 needed.
        search(screen, " d i ");
        assertEquals(app.getString(R.string.song_character_limit), snackbar(screen));
        // Refused names never reach the server.
        assertEquals(0, requests("GetSongName"));
    }

    /** Offline, the search runs over the songs earlier searches cached; a name with none cached says so. */
    @Test
    public void offlineSearchUsesCachedSongs() throws Exception {
        Activity screen = open();
        search(screen, "Dil");
        ListView list = (ListView) screen.findViewById(R.id.lv_movie_list);
        assertTrue(waitFor(rows(list, 7)));
        offline(app);

        search(screen, "tarse");
        // Offline, "tarse" also matches inside a name: 2 of the cached "Dil" songs.
        assertEquals(2, shown(list).size());
        assertTrue(shown(list).get(1).getSongName().startsWith("Dil Tarse"));
        search(screen, "Gori");
        assertEquals(app.getString(R.string.no_internet), snackbar(screen));
        assertEquals(2, shown(list).size());
        // Only the online "Dil" search reached the server.
        assertEquals(1, requests("GetSongName?&searchTerm="));
    }

    /** When the server fails, the search falls back to the cached songs of that name, not to the previous search's answer. */
    @Test
    public void failedSearchFallsBackToCachedSongs() throws Exception {
        Activity screen = open();
        search(screen, "Dil");
        ListView list = (ListView) screen.findViewById(R.id.lv_movie_list);
        assertTrue(waitFor(rows(list, 7)));
        server.stop();
        GreenMail mail = AppTestSupport.startMail();
        try {
            search(screen, "tarse");
            assertTrue("the error is reported", waitFor(reported(mail, "GetSongName")));
        } finally {
            mail.stop();
        }
        assertEquals(2, shown(list).size());
        assertTrue(shown(list).get(0).getSongName().startsWith("Dil Tarse"));
    }
}
