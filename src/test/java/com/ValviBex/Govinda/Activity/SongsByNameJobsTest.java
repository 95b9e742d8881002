package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        final ListView names = (ListView) screen.findViewById(R.id.pin_listview);
        ((EditText) screen.findViewById(R.id.et_search)).setText(filter);
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return names.getAdapter().getCount() == 1;
            }
        }));
        names.performItemClick(null, 0, 0);
    }

    /** Drawer "songs by actor": A-Z names with counts, typing filters, a name pages its songs, a row opens the lyrics. */
    @Test
    public void songsByActorFromTheDrawer() throws Exception {
        Activity screen = Robolectric.buildActivity(ActorSongSearchActivity.class, drawerIntent(R.id.nav_actor)).setup().get();
        assertTrue(waitFor(rows((ListView) screen.findViewById(R.id.pin_listview), 11)));
        picture(screen, "actor_names");

        pickName(screen, "GOV");
        ListView songs = (ListView) screen.findViewById(R.id.lv_song);
        assertTrue(waitFor(rows(songs, 30)));
        assertEquals("Govinda", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        picture(screen, "actor_songs");
        scrollToEnd(screen, songs);
        assertTrue(waitFor(rows(songs, 48)));

        Intent lyrics = tapSong(screen, songs, 40);
        assertEquals(LyricsActivity.class.getName(), lyrics.getComponent().getClassName());
        assertTrue(((Song) lyrics.getSerializableExtra("SongList")).getActors().contains("Govinda"));
    }

    /** Drawer "songs by singer": the singer names, one picked, that singer's songs, a row opens the lyrics. */
    @Test
    public void songsBySingerFromTheDrawer() throws Exception {
        Activity screen = Robolectric.buildActivity(SingerSongsSearchActivity.class, drawerIntent(R.id.nav_singer_song)).setup().get();
        assertTrue(waitFor(rows((ListView) screen.findViewById(R.id.pin_listview), 7)));
        picture(screen, "singer_names");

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
        Activity profile = Robolectric.buildActivity(ActorProfileActivity.class,
                new Intent(app, ActorProfileActivity.class).putExtra("Actor_name", "Govinda")).setup().get();
        profile.findViewById(R.id.tv_songs).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ActorSongsActivity.class, intent).setup().get();
        ListView songs = (ListView) screen.findViewById(R.id.lv_movie_list);
        assertTrue(waitFor(rows(songs, 30)));
        picture(screen, "actor_profile_songs");
        scrollToEnd(screen, songs);
        assertTrue(waitFor(rows(songs, 48)));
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
}
