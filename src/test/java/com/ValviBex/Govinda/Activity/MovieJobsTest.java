/*
 * End-to-end tests on the stub server for movie and profile jobs, each begun from the entry point
 * the app uses. The entry points are a drawer Intent from fromDrawer or a notification receiver's
 * onReceive followed by tapNotification. Each step follows the started Intent with next and builds
 * the following screen with open, checking the extras that carry the movie id, actor or singer
 * name. The covered jobs are movie search, movies by actor, anniversary and birthday
 * notifications, movie details with cast, songs and dialogues, and actor and singer profiles with
 * their movies, songs, dialogues, wiki and debut links. Several list counts include one footer row
 * after the data rows.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Service.BirthdayNotificationReceiver;
import com.ValviBex.Govinda.Service.Notification_receiver;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.Utility.Constant;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Each movie and profile job from where the app opens it, through the real screens, on the stub server. */
public class MovieJobsTest extends MovieScreensBase {

    @Test
    public void moviesFromTheDrawer_listSearchSongsAndInfo() throws Exception {
        MovieSearchActivity screen = open(MovieSearchActivity.class, fromDrawer(R.id.nav_movie_search));
        final ListView list = (ListView) screen.findViewById(R.id.lv_main);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 19); // 18 movies + footer
        assertEquals("Baarish Wali Chhatri (2019)", text(row(list, 0), R.id.tv_single_raw));

        // Tapping row 1 opens its songs, and the info icon on the same row opens details. Both
        // must carry movie 17.
        click(row(list, 1));
        Intent songs = next();
        assertEquals(SongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(17, ((Movie) songs.getParcelableExtra("MovieList")).getMovieId());
        click(row(list, 1).findViewById(R.id.iv_information));
        assertEquals(17, ((Movie) next().getParcelableExtra("MovieList")).getMovieId());

        click(screen.findViewById(R.id.iv_search));
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("ma");
        // The search runs on the IME search action, not on each typed letter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView results = (ListView) screen.findViewById(R.id.lv_search);
        until(() -> results.getAdapter() != null && results.getAdapter().getCount() > 1);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_list).getVisibility());
        // The last row is the footer, so it is skipped. Every other result must contain "ma",
        // ignoring case.
        for (int i = 0; i < results.getAdapter().getCount() - 1; i++) {
            assertTrue(text(row(results, i), R.id.tv_single_raw).toLowerCase().contains("ma"));
        }
    }

    @Test
    public void moviesByActorFromTheDrawer_govindaFirstThenPickAnother() throws Exception {
        MoviesByActors screen = open(MoviesByActors.class, fromDrawer(R.id.nav_actors_movie));
        final ListView list = (ListView) screen.findViewById(R.id.lv_movies);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 17); // 16 + footer
        assertEquals("Govinda", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());

        // iv_search here opens the actor picker pin_listview instead of a text search.
        click(screen.findViewById(R.id.iv_search));
        final ListView names = (ListView) screen.findViewById(R.id.pin_listview);
        until(() -> names.getAdapter() != null && names.getAdapter().getCount() > 5);
        // Stays -1 if the name is missing, and then row fails. With duplicates, the last match
        // wins.
        int kunal = -1;
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            if (text(row(names, i), R.id.tv_single_raw).equals("Kunal Ahuja")) {
                kunal = i;
            }
        }
        assertEquals("(5)", text(row(names, kunal), R.id.tv_count));
        names.performItemClick(row(names, kunal), kunal, 0);
        // The picker shows 5 movies for this actor, so the list becomes 5 rows plus the footer.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        assertEquals("Kunal Ahuja", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_movies_list).getVisibility());
    }

    @Test
    public void anniversaryNotification_listsThoseMoviesAndBackGoesHome() throws Exception {
        browseMovies();
        // The notification setting is on before the receiver runs.
        SaveSharedPreference.SetMovieReleaseNotification(app, true);
        Intent alarm = new Intent().putExtra("C_DATE", 7).putExtra("MOVIE_NAME", "Anniversary")
                .putIntegerArrayListExtra("ID_LIST", new ArrayList<>(Arrays.asList(17, 12)));
        // Calls the receiver directly with the alarm's extras, then opens the screen from the
        // notification it posted.
        new Notification_receiver().onReceive(app, alarm);
        DirectMovieListActivity screen = open(DirectMovieListActivity.class, tapNotification());
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        assertEquals(2, list.getAdapter().getCount());
        // The rows follow the order of ID_LIST: movie 17 first, then 12.
        assertEquals("Shehar Ka Sher (2017)", text(row(list, 0), R.id.tv_single_raw));
        assertEquals("Dhamaal Dost (2003)", text(row(list, 1), R.id.tv_single_raw));
        screen.onBackPressed();
        // Back starts the home screen and finishes this one, instead of only closing it.
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void movieInfo_detailsCastSongsAndDialogues() throws Exception {
        MovieSearchActivity movies = browseMovies();
        click(row((ListView) movies.findViewById(R.id.lv_main), 1).findViewById(R.id.iv_information));
        final MovieInfoActivity info = open(MovieInfoActivity.class, next());
        assertEquals("Shehar Ka Sher", info.collapsingToolbar.getTitle().toString());
        assertEquals("7.2/10", info.imdbRatingText.getText().toString());
        assertEquals("(5,776 votes)", info.imdbVotesText.getText().toString());
        ListView cast = info.actorsList;
        assertEquals(4, cast.getAdapter().getCount());
        // Cast names are drawn in border_red only when the actor has a known profile.
        int red = app.getResources().getColor(R.color.border_red);
        assertEquals(red, ((TextView) row(cast, 0).findViewById(R.id.tv_actor_name)).getCurrentTextColor()); // Govinda: known profile
        assertNotEquals(red, ((TextView) row(cast, 2).findViewById(R.id.tv_actor_name)).getCurrentTextColor()); // Vikram Chaddha: none
        until(() -> info.dialoguesButton.getVisibility() == View.VISIBLE);

        click(row(cast, 0));
        assertEquals("Govinda", next().getStringExtra("Actor_name"));
        click(info.dialoguesButton);
        Intent dialogues = next();
        assertEquals(DialoguesActivity.class.getName(), dialogues.getComponent().getClassName());
        // The dialogues screen gets the movie id as the int extra "DialoguesList".
        assertEquals(17, dialogues.getIntExtra("DialoguesList", 0));
        click(info.songListButton);
        Intent songs = next();
        assertEquals(SongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(17, ((Movie) songs.getParcelableExtra("MovieList")).getMovieId());
        // Opening the songs also finishes the info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void actorProfileFromACastRow_bioAndItsLinks() throws Exception {
        MovieSearchActivity movies = browseMovies();
        click(row((ListView) movies.findViewById(R.id.lv_main), 1).findViewById(R.id.iv_information));
        MovieInfoActivity info = open(MovieInfoActivity.class, next());
        click(row(info.actorsList, 1)); // Payal Dhanraj
        final ActorProfileActivity profile = open(ActorProfileActivity.class, next());
        // Waits for the biography, because the profile is filled from the server after the screen
        // opens.
        until(() -> profile.biographyView.getText().length() > 0);
        assertEquals("Payal Dhanraj", profile.toolbar.getTitle().toString());
        assertTrue(profile.bornHeaderView.getText().toString().startsWith("03-09-1970"));

        click(profile.moviesView);
        final ActorMoviesActivity actorMovies = open(ActorMoviesActivity.class, next());
        until(() -> actorMovies.listView.getAdapter() != null && actorMovies.listView.getAdapter().getCount() == 5);
        click(profile.songsView);
        assertEquals(ActorSongsActivity.class.getName(), next().getComponent().getClassName());
        click(profile.dialoguesView);
        Intent dialogues = next();
        assertEquals(ActorDialoguesActivity.class.getName(), dialogues.getComponent().getClassName());
        assertEquals("Payal Dhanraj", dialogues.getStringExtra("Actor_name"));
        click(profile.wikiView);
        WikiLinkActivity wiki = open(WikiLinkActivity.class, next());
        // The wiki URL is the endpoint plus the name with its space turned into an underscore.
        assertEquals(Constant.Wiki_Pedia_EndPoint + "Payal_Dhanraj", shadowOf(wiki.webView).getLastLoadedUrl());
        click(profile.debutMovieRow);
        open(DebutMovieActivity.class, next());
    }

    @Test
    public void singerBirthdayNotification_profileSongsWikiDebutAndBackHome() throws Exception {
        Intent alarm = new Intent().putExtra("name", "Kavita Rangan").putExtra("header", "Happy Birthday")
                .putExtra("Profile_detail", "Singer").putExtra("type", "Singer").putExtra("id", 10);
        // Calls the birthday receiver directly with a singer's extras, then opens the profile from
        // the notification it posted.
        new BirthdayNotificationReceiver().onReceive(app, alarm);
        final SingerProfileActivity profile = open(SingerProfileActivity.class, tapNotification());
        until(() -> profile.biography.getText().length() > 0);
        assertEquals("Kavita Rangan", profile.toolbar.getTitle().toString());
        click(profile.songsText);
        Intent songs = next();
        assertEquals(SingerSongsActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals("Kavita Rangan", songs.getStringExtra("Singer_name"));
        click(profile.wikiText);
        WikiLinkActivity wiki = open(WikiLinkActivity.class, next());
        assertEquals(Constant.Wiki_Pedia_EndPoint + "Kavita_Rangan", shadowOf(wiki.webView).getLastLoadedUrl());
        click(profile.debutMovieRow);
        open(DebutMovieActivity.class, next());
        profile.onBackPressed();
        // As with the movie notification, back from a screen opened by a notification starts the
        // home screen.
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
