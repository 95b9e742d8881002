package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CallBackInterface.CheckDatabaseResponse;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.MyAsyncTask.DataBaseCheckTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Service.BirthdayNotificationReceiver;
import com.ValviBex.Govinda.Service.Notification_receiver;
import com.ValviBex.Govinda.Utility.Constant;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Each movie and profile job from where the app opens it, through the real screens, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MovieJobsTest {
    StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        final boolean[] done = {false};
        DataBaseCheckTask task = new DataBaseCheckTask(app);
        task.delegate = new CheckDatabaseResponse() {
            @Override
            public void OnTaskComplete() {
                done[0] = true;
            }
        };
        task.execute();
        until(() -> done[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void until(Callable<Boolean> condition) throws Exception {
        assertTrue(AppTestSupport.waitFor(condition));
    }

    /** The next started activity, skipping the home screen's own starts. */
    Intent next() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (!i.getComponent().getClassName().equals(NavigationActivity.class.getName())) {
                return i;
            }
        }
        return null;
    }

    Intent fromDrawer(int itemId) throws Exception {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return next();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The laid-out row view at a position of the list. */
    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A tap; butterknife ignores a tap until the frame after the last one, so that wait is skipped. */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void moviesFromTheDrawer_listSearchSongsAndInfo() throws Exception {
        MovieSearchActivity screen = open(MovieSearchActivity.class, fromDrawer(R.id.nav_movie_search));
        final ListView list = (ListView) screen.findViewById(R.id.lv_main);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 19); // 18 movies + footer
        assertEquals("Baarish Wali Chhatri (2019)", text(row(list, 0), R.id.tv_single_raw));

        click(row(list, 1));
        Intent songs = next();
        assertEquals(SongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(17, ((Movie) songs.getParcelableExtra("MovieList")).getMovieId());
        click(row(list, 1).findViewById(R.id.iv_information));
        assertEquals(17, ((Movie) next().getParcelableExtra("MovieList")).getMovieId());

        click(screen.findViewById(R.id.iv_search));
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("ma");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView results = (ListView) screen.findViewById(R.id.lv_search);
        until(() -> results.getAdapter() != null && results.getAdapter().getCount() > 1);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_list).getVisibility());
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

        click(screen.findViewById(R.id.iv_search));
        final ListView names = (ListView) screen.findViewById(R.id.pin_listview);
        until(() -> names.getAdapter() != null && names.getAdapter().getCount() > 5);
        int kunal = -1;
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            if (text(row(names, i), R.id.tv_single_raw).equals("Kunal Ahuja")) {
                kunal = i;
            }
        }
        assertEquals("(5)", text(row(names, kunal), R.id.tv_count));
        names.performItemClick(row(names, kunal), kunal, 0);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        assertEquals("Kunal Ahuja", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_movies_list).getVisibility());
    }

    /** Browses all movies once, which caches them, and returns the screen. */
    MovieSearchActivity browseMovies() throws Exception {
        MovieSearchActivity screen = open(MovieSearchActivity.class, fromDrawer(R.id.nav_movie_search));
        final ListView list = (ListView) screen.findViewById(R.id.lv_main);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 19);
        return screen;
    }

    /** The intent behind the last posted notification's tap. */
    Intent tapNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void anniversaryNotification_listsThoseMoviesAndBackGoesHome() throws Exception {
        browseMovies();
        SaveSharedPreference.SetMovieReleaseNotification(app, true);
        Intent alarm = new Intent().putExtra("C_DATE", 7).putExtra("MOVIE_NAME", "Anniversary")
                .putIntegerArrayListExtra("ID_LIST", new ArrayList<>(Arrays.asList(17, 12)));
        new Notification_receiver().onReceive(app, alarm);
        DirectMovieListActivity screen = open(DirectMovieListActivity.class, tapNotification());
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Shehar Ka Sher (2017)", text(row(list, 0), R.id.tv_single_raw));
        assertEquals("Dhamaal Dost (2003)", text(row(list, 1), R.id.tv_single_raw));
        screen.onBackPressed();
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
        assertEquals("Govinda", text(row(cast, 0), R.id.tv_actor_name));
        until(() -> info.dialoguesButton.getVisibility() == View.VISIBLE);

        click(row(cast, 0));
        assertEquals("Govinda", next().getStringExtra("Actor_name"));
        click(info.dialoguesButton);
        Intent dialogues = next();
        assertEquals(DialoguesActivity.class.getName(), dialogues.getComponent().getClassName());
        assertEquals(17, dialogues.getIntExtra("DialoguesList", 0));
        click(info.songListButton);
        Intent songs = next();
        assertEquals(SongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(17, ((Movie) songs.getParcelableExtra("MovieList")).getMovieId());
        assertTrue(info.isFinishing());
    }

    @Test
    public void actorProfileFromACastRow_bioAndItsLinks() throws Exception {
        MovieSearchActivity movies = browseMovies();
        click(row((ListView) movies.findViewById(R.id.lv_main), 1).findViewById(R.id.iv_information));
        MovieInfoActivity info = open(MovieInfoActivity.class, next());
        click(row(info.actorsList, 1)); // Payal Dhanraj
        final ActorProfileActivity profile = open(ActorProfileActivity.class, next());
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
        assertEquals(Constant.Wiki_Pedia_EndPoint + "Payal_Dhanraj", shadowOf(wiki.webView).getLastLoadedUrl());
        click(profile.debutMovieRow);
        open(DebutMovieActivity.class, next());
    }

    @Test
    public void singerBirthdayNotification_profileSongsWikiDebutAndBackHome() throws Exception {
        Intent alarm = new Intent().putExtra("name", "Kavita Rangan").putExtra("header", "Happy Birthday")
                .putExtra("Profile_detail", "Singer").putExtra("type", "Singer").putExtra("id", 10);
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
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
