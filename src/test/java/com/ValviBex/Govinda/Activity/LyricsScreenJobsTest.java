/*
 * Robolectric tests that start the home song list, tap a row and check the lyrics screen it opens.
 * They cover the song name, movie and lyrics it shows, the heart that writes favourites to the
 * database and feeds the favourites screen's list and filter, sharing the lyrics as text, and the
 * music bar that plays an mp3 from emulated external storage. Navigation goes through the
 * HomeSongListJobsTest helpers, which tapRow chains so every test reaches a lyrics screen the same
 * way. Expected lyrics are read from stubs/data.json, so the assertions follow the stub data
 * instead of copied text. The mp3 helper registers media info and grants storage before any screen
 * opens, and openAudioDialog waits for the storage scan before a row is picked.
 */
package com.ValviBex.Govinda.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.StubServerTest;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;


import static com.ValviBex.Govinda.Activity.HomeSongListJobsTest.click;
import static com.ValviBex.Govinda.Activity.HomeSongListJobsTest.drawer;
import static com.ValviBex.Govinda.Activity.HomeSongListJobsTest.next;
import static com.ValviBex.Govinda.Activity.HomeSongListJobsTest.open;
import static com.ValviBex.Govinda.Activity.HomeSongListJobsTest.rows;
import static com.ValviBex.Govinda.Activity.HomeSongListJobsTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A row opens the lyrics screen; favourites, sharing and the mp3 player there. */
@RunWith(RobolectricTestRunner.class)
public class LyricsScreenJobsTest extends StubServerTest {
    /** Taps the visible row and follows the Intent to the lyrics screen. */
    private static LyricsActivity tapRow(Activity list, int listId, int row) throws Exception {
        // Runs 100 ms of queued main-looper work first, so the list has laid out its children
        // before getChildAt looks one up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt counts visible children, so row is an on-screen position, not an adapter
        // position. The click goes to the row's ll_main_single_raw view, not to the list item.
        click(((ListView) list.findViewById(listId)).getChildAt(row).findViewById(R.id.ll_main_single_raw));
        // next takes the Intent the tap started, and open builds a LyricsActivity from it.
        return (LyricsActivity) open(next(LyricsActivity.class));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rereads and parses the whole file on each call.
     */
    private static String lyricsOf(String songName) throws Exception {
        JSONArray songs = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)).getJSONArray("songs");
        // The loop has no upper bound. If no song has this name, getJSONObject throws a
        // JSONException once i passes the last index, and that fails the test.
        for (int i = 0; ; i++) {
            if (songs.getJSONObject(i).getString("SongName").equals(songName)) {
                return songs.getJSONObject(i).getString("Lyrics");
            }
        }
    }

    @Test
    public void aRowTapOpensTheLyricsOfThatSongAlsoInAFilteredList() throws Exception {
        NavigationActivity home = startHome();
        LyricsActivity lyrics = tapRow(home, R.id.lv_main, 1);
        // The screen gets its song as the Serializable "SongList" extra, and the movie name is
        // read from that object.
        Song song = (Song) lyrics.getIntent().getSerializableExtra("SongList");
        assertEquals("Gori Dole Re", text(lyrics, R.id.tv_header_name));
        assertEquals("Shehar Ka Sher", song.getMovie_name());
        assertEquals(lyricsOf("Gori Dole Re"), text(lyrics, R.id.tv_lyrics_display));

        // Opens the search bar on the home screen. The typed text filters the list asynchronously,
        // so the next line waits for the three matching rows.
        click(home.findViewById(R.id.iv_search));
        ((EditText) home.findViewById(R.id.et_search)).setText("rickshaw");
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 3));
        // Row 0 of the filtered list must open the filtered song, not row 0 of the full list.
        assertEquals("Saanson Bole Mere Yaar", text(tapRow(home, R.id.lv_main, 0), R.id.tv_header_name));
    }

    @Test
    public void theHeartAddsAndRemovesAFavouriteAndFavouritesListsAndFiltersThem() throws Exception {
        NavigationActivity home = startHome();
        LyricsActivity first = tapRow(home, R.id.lv_main, 0);
        // On the lyrics screen, iv_search is the heart. Tapping it on row 0 and then on row 3
        // should leave exactly two favourites.
        click(first.findViewById(R.id.iv_search));
        click(tapRow(home, R.id.lv_main, 3).findViewById(R.id.iv_search));
        // Counts straight from the database, so this does not depend on any screen.
        assertEquals(2, new MySQLiteHelper(home).getAllFavouriteSongList().size());

        // The controller is kept so that the pause and resume in the loop below can be driven on
        // this same screen.
        ActivityController<FavouriteListActivity> favourites = Robolectric.buildActivity(FavouriteListActivity.class,
                drawer(home, R.id.nav_fav, FavouriteListActivity.class)).setup();
        FavouriteListActivity fav = favourites.get();
        assertEquals(Arrays.asList("Baarish Dole Pardesi", "Dil Tarse Re"), rows(fav, R.id.lv_song_activity));
        click(fav.findViewById(R.id.iv_search));
        ((EditText) fav.findViewById(R.id.et_search)).setText("mausam");
        // The filter applies asynchronously, so the test waits for one row before checking which
        // one is left.
        assertTrue(AppTestSupport.waitFor(() -> rows(fav, R.id.lv_song_activity).size() == 1));
        assertEquals(Arrays.asList("Dil Tarse Re"), rows(fav, R.id.lv_song_activity));
        // Closing the search restores both favourites.
        click(fav.findViewById(R.id.iv_search_back));
        assertTrue(AppTestSupport.waitFor(() -> rows(fav, R.id.lv_song_activity).size() == 2));

        // Each pass removes the top favourite. left is the name that should remain afterwards:
        // "Dil Tarse Re" after the first pass, and null, meaning an empty list, after the second.
        for (String left : new String[]{"Dil Tarse Re", null}) {
            LyricsActivity lyrics = tapRow(fav, R.id.lv_song_activity, 0);
            // The heart's tag shows its state: "fav" for a favourite and "no_fav" after the tap
            // removes it.
            assertEquals("fav", lyrics.findViewById(R.id.iv_search).getTag());
            click(lyrics.findViewById(R.id.iv_search));
            assertEquals("no_fav", lyrics.findViewById(R.id.iv_search).getTag());
            // The row check after this line relies on the list being rebuilt when the favourites
            // screen resumes.
            favourites.pause().resume();
            assertEquals(left == null ? Arrays.<String>asList() : Arrays.asList(left), rows(fav, R.id.lv_song_activity));
        }
        // ll_nodata is expected once the last favourite is gone.
        assertTrue(fav.findViewById(R.id.ll_nodata).isShown());
    }

    @Test
    public void shareSendsTheLyricsAsTextThroughAChooser() throws Exception {
        LyricsActivity lyrics = tapRow(startHome(), R.id.lv_main, 0);
        click(lyrics.findViewById(R.id.btn_floating_share));
        // The app starts the chooser Intent, and the actual ACTION_SEND Intent travels inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(lyricsOf("Baarish Dole Pardesi"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An mp3-named file in the emulated external storage that the media player shadow can play. */
    private static File mp3(String path) throws Exception {
        // Creates an empty file under the emulated storage root. The shadow player never reads its
        // bytes.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        // Registers a duration of 180000 ms (three minutes) and a preparation delay of 0 for this
        // path. Without this, the media player shadow has no info to play the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // The grant lets the app's storage scan run. The permission test denies it again after
        // calling this helper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return file;
    }

    /** Opens the music bar and its file dialog; waits for the storage scan. */
    private static Dialog openAudioDialog(LyricsActivity lyrics) throws Exception {
        // btn_floating shows the music bar, and iv_list in that bar opens the file dialog.
        click(lyrics.findViewById(R.id.btn_floating));
        assertTrue(lyrics.findViewById(R.id.ll_music_player).isShown());
        click(lyrics.findViewById(R.id.iv_list));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The adapter is set only once the storage scan finishes, so a non-null adapter means the
        // scan is done.
        assertTrue(AppTestSupport.waitFor(() -> ((ListView) dialog.findViewById(R.id.lv_audio_list)).getAdapter() != null));
        return dialog;
    }

    /**
     * Builds each row through the adapter's getView instead of the visible children, so rows off
     * screen are found too. The audio list shows names in tv_single_raw and the file browser in
     * fname. performItemClick fires the list's item listener as a tap would. A missing name fails
     * with an AssertionError that names it.
     */
    private static void pick(Dialog dialog, int listId, String name) {
        ListView list = (ListView) dialog.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(listId == R.id.lv_audio_list ? R.id.tv_single_raw : R.id.fname);
            if (text.getText().toString().equals(name)) {
                list.performItemClick(row, i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void anMp3FoundOnStoragePlaysWithTheLyricsIsRememberedPerSongAndAutoPlaysAsSettingsSay() throws Exception {
        // The file sits two folders deep, so the scan has to reach it under Music/Old.
        File tune = mp3("Music/Old/Sajna.mp3");
        NavigationActivity home = startHome();
        LyricsActivity lyrics = tapRow(home, R.id.lv_main, 0);
        pick(openAudioDialog(lyrics), R.id.lv_audio_list, "Sajna.mp3");
        assertEquals("Sajna.mp3", text(lyrics, R.id.tv_songname));
        assertFalse("auto-play is off by default", lyrics.mediaPlayer.isPlaying());
        click(lyrics.findViewById(R.id.iv_play_pause));
        assertTrue(lyrics.mediaPlayer.isPlaying());
        // The player must be playing exactly the chosen file's path.
        assertEquals(DataSource.toDataSource(tune.getAbsolutePath()), shadowOf(lyrics.mediaPlayer).getDataSource());
        lyrics.onBackPressed();

        // Opens settings from the drawer and turns on auto-play before the same song is opened
        // again.
        click(open(drawer(home, R.id.nav_setting, SettingActivity.class)).findViewById(R.id.switch_auto_play));
        // Reopening row 0 should show the remembered Sajna.mp3 and start playing at once, because
        // auto-play is now on.
        LyricsActivity again = tapRow(home, R.id.lv_main, 0);
        click(again.findViewById(R.id.btn_floating));
        assertEquals("Sajna.mp3", text(again, R.id.tv_songname));
        assertTrue(again.mediaPlayer.isPlaying());
        LyricsActivity other = tapRow(home, R.id.lv_main, 1);
        click(other.findViewById(R.id.btn_floating));
        // Row 1 has no remembered file, so its music bar has no visible play button.
        assertFalse(other.findViewById(R.id.iv_play_pause).isShown());
    }

    @Test
    public void theFolderBrowserOpensFoldersGoesUpAndAttachesOnlyAudio() throws Exception {
        File tune = mp3("Music/Tune.mp3");
        // A non-audio file placed next to the mp3, used to check that the browser refuses it.
        new FileOutputStream(new File(tune.getParentFile(), "notes.txt")).close();
        LyricsActivity lyrics = tapRow(startHome(), R.id.lv_main, 2);
        Dialog dialog = openAudioDialog(lyrics);
        // iv_filemanager switches the dialog from the scanned list to a folder browser.
        click(dialog.findViewById(R.id.iv_filemanager));
        assertTrue(dialog.findViewById(R.id.lv_file_list).isShown());
        pick(dialog, R.id.lv_file_list, "Music");
        pick(dialog, R.id.lv_file_list, "notes.txt");
        assertEquals("Not Audio file", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.iv_back_dir));
        pick(dialog, R.id.lv_file_list, "Tune.mp3");
        assertEquals("Tune.mp3", text(lyrics, R.id.tv_songname));
        // Choosing an audio file closes the dialog.
        assertFalse(dialog.isShowing());
        // The chosen path is stored in the database under the id of the song from the screen's
        // "SongList" extra.
        assertEquals(tune.getAbsolutePath(), new MySQLiteHelper(lyrics).getPlayerSongPath(((Song) lyrics.getIntent().getSerializableExtra("SongList")).getSId()));
    }

    /** Storage granted after the audio dialog opened without it: the dialog's list then shows the mp3 files. */
    @Test
    public void aStorageGrantAfterTheAudioDialogOpenedShowsTheMp3sInIt() throws Exception {
        mp3("Music/Sajna.mp3");
        // The file exists but storage is denied, so the dialog's first scan finds nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LyricsActivity lyrics = tapRow(startHome(), R.id.lv_main, 0);
        ListView list = (ListView) openAudioDialog(lyrics).findViewById(R.id.lv_audio_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the result callback directly, as the system would after a grant. The shadow grant
        // above comes first so any permission check in the callback passes.
        lyrics.onRequestPermissionsResult(lyrics.REQUEST_AUDIO_LIST, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, list.getChildCount());
        assertEquals("Sajna.mp3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_single_raw)).getText().toString());
    }
}
