/*
 * Drives the movie screens against the stub server and checks how their lists page. Each test
 * shrinks a page size in Constant so a handful of stub records spans several requests. It then
 * forces rows into layout with row so the adapters ask for more, and polls with until for the
 * expected row count and request tally. The Offset of each logged request is read back to show
 * where every page started. Page sizes changed here are put back by the base class's tearDown.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Paging, cache, search and tour rules of the movie lists and the actor picker. */
public class MovieListRulesTest extends MovieScreensBase {

    /** The Offset values of the requests for one operation, in order. */
    List<String> offsets(String operation) {
        List<String> found = new ArrayList<>();
        for (String r : requests(operation)) {
            // The greedy pattern keeps only the digits of the Offset parameter, so a URL ending in
            // ?Offset=10 gives "10". A request with no Offset parameter is kept whole, because
            // replaceAll then changes nothing.
            found.add(r.replaceAll(".*[?&]Offset=(\\d+).*", "$1"));
        }
        return found;
    }

    MovieSearchActivity openMovies() {
        return open(MovieSearchActivity.class, new Intent(app, MovieSearchActivity.class));
    }

    static ListView list(android.app.Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    static void search(MovieSearchActivity screen, String query) throws Exception {
        // The search icon is tapped first, as a user would, before any text goes into the box.
        click(screen.findViewById(R.id.iv_search));
        EditText box = (EditText) screen.findViewById(R.id.et_search);
        box.setText(query);
        // Fires the keyboard's search action on the box, as pressing search on the keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void allMovies_comeInPagesUntilTheServerHasNoMore_andNextVisitShowsTheCacheAndPagesOnFromIt() throws Exception {
        // A page size of 5 spreads the stub's movies over several requests.
        Constant.LIMIT = "5";
        final ListView main = list(openMovies(), R.id.lv_main);
        // The wait needs the first row laid out, the final row count and all five requests.
        // Without all three, the asserts below could run while a page is still on its way.
        until(() -> row(main, 0) != null && main.getCount() == 19 && offsets("GetALLMovieByTypeAndLanguage").size() == 5);
        // Each Offset is the number of movies already loaded. After a short page at 15 the next
        // request asks from 18 rather than 20, and paging stops once that request brings nothing.
        assertEquals(Arrays.asList("0", "5", "10", "15", "18"), offsets("GetALLMovieByTypeAndLanguage"));
        // Row 5 is the first movie of the second page, so this shows the second page was appended
        // after the first five.
        assertEquals("Tota Maina Ki Shaadi (2006)", text(row(main, 5), R.id.tv_single_raw));
        assertEquals("Rangeela Darzi (1989)", text(row(main, 17), R.id.tv_single_raw));

        final ListView cached = list(openMovies(), R.id.lv_main);
        // The second screen has all 19 rows before any wait, so they come from what the first
        // visit cached.
        assertEquals(19, cached.getCount());
        until(() -> row(cached, 0) != null && offsets("GetALLMovieByTypeAndLanguage").size() == 6);
        // Paging resumes from the cached count: the sixth request asks from Offset 18, not from 0.
        assertEquals("18", offsets("GetALLMovieByTypeAndLanguage").get(5));
    }

    @Test
    public void movieSearch_needsTwoCharacters_comesInPages_andOfflineLooksInTheCache() throws Exception {
        Constant.LIMIT = "3";
        MovieSearchActivity screen = openMovies();
        // Once trimmed, " a " has a single character. The screen therefore shows the two-character
        // note and sends no request.
        search(screen, " a ");
        assertEquals(app.getString(R.string.movie_character_limit), snackbar(screen));
        assertTrue(requests("GetMoviebyMovieName").isEmpty());

        search(screen, "ma");
        final ListView results = list(screen, R.id.lv_search);
        until(() -> results.getAdapter() != null && row(results, 0) != null
                && results.getCount() == 7 && offsets("GetMoviebyMovieName").size() == 3);
        // With LIMIT 3 the search pages at 0, 3 and 6, and stops after the third answer.
        assertEquals(Arrays.asList("0", "3", "6"), offsets("GetMoviebyMovieName"));
        assertEquals("Tiffin Box Romance (2014)", text(row(results, 0), R.id.tv_single_raw));
        assertEquals("Mastana Mechanic (1993)", text(row(results, 5), R.id.tv_single_raw));

        offline();
        // Offline, "masti" is matched against the cached movies: 2 results and still only the 3
        // earlier search requests.
        search(screen, "masti");
        assertEquals(2, results.getCount());
        assertEquals("Mausam Masti Ka (2011)", text(row(results, 0), R.id.tv_single_raw));
        assertEquals(3, requests("GetMoviebyMovieName").size());
    }

    /** A page of all movies that lands after an offline search of the cache goes to the main list, not into the results. */
    @Test
    public void moviePage_arrivingAfterAnOfflineSearch_staysOnTheMainList() throws Exception {
        Constant.LIMIT = "5";
        MovieSearchActivity screen = openMovies();
        final ListView main = list(screen, R.id.lv_main);
        // 6 rows are the first page of 5 plus the footer, as the message at the later assert
        // spells out.
        until(() -> main.getCount() == 6);
        row(main, 0); // the footer shows and the next page is asked for; its answer waits on the main looper
        offline();
        search(screen, "masti");
        final ListView results = list(screen, R.id.lv_search);
        assertEquals(2, results.getCount());

        // The page asked for before going offline is handled only after the offline search. The
        // wait is for that second request and for the main list to grow.
        until(() -> offsets("GetALLMovieByTypeAndLanguage").size() == 2 && main.getCount() > 6);
        assertEquals("5 movies, the next 5 and the footer", 11, main.getCount());
        assertEquals("Tota Maina Ki Shaadi (2006)", text(row(main, 5), R.id.tv_single_raw));
        // The search results keep their 2 rows, so the late page did not spill into them.
        assertEquals(2, results.getCount());
    }

    @Test
    public void movieTour_waitsForTheHomeTour_thenShowsOnce() throws Exception {
        MovieSearchActivity first = openMovies();
        until(() -> row(list(first, R.id.lv_main), 0) != null);
        // On a visit before the home screen's tour is done, no tour button appears and the movie
        // tour is not marked as shown.
        assertNull(first.getWindow().getDecorView().findViewById(R.id.tv_ok));
        assertFalse(SaveSharedPreference.GetIsMovieAdapterShowHelp(app));

        // Once the home tour is marked done, the next visit shows the movie tour and records it as
        // shown.
        SaveSharedPreference.SetIsNavigationShowHelp(app, true);
        MovieSearchActivity second = openMovies();
        until(() -> row(list(second, R.id.lv_main), 0) != null
                && second.getWindow().getDecorView().findViewById(R.id.tv_ok) != null);
        assertTrue(SaveSharedPreference.GetIsMovieAdapterShowHelp(app));
        click(second.getWindow().getDecorView().findViewById(R.id.tv_ok));
        assertNull(second.getWindow().getDecorView().findViewById(R.id.tv_ok));
    }

    @Test
    public void actorPicker_fetchesEveryPageOfNames_andTheActorsMoviesComeInPages() throws Exception {
        // Actor names come in pages of 4 and the actor's movies in pages of 3.
        Constant.ACTOR_NAME_LIMIT = "4";
        Constant.LIMIT = "3";
        MoviesByActors screen = open(MoviesByActors.class, new Intent(app, MoviesByActors.class));
        final ListView movies = list(screen, R.id.lv_movies);
        until(() -> row(movies, 0) != null && movies.getCount() == 17 && offsets("GetMovieByActorName").size() == 7);
        // Pages of 3 run from 0 to 15. Only one movie came back at 15, so the next request asks
        // from 16 and gets nothing.
        assertEquals(Arrays.asList("0", "3", "6", "9", "12", "15", "16"), offsets("GetMovieByActorName"));

        click(screen.findViewById(R.id.iv_search));
        // The picker fetches the names when search opens; the wait ends when the stored-names flag
        // is set.
        until(() -> SaveSharedPreference.GetIsActorHintNameStore(app));
        // Three pages of names: 4, 4 and 3. The request at 11 brings nothing more, and all 11
        // names reach the picker list.
        assertEquals(Arrays.asList("0", "4", "8", "11"), offsets("GetActorsCountByMovieType"));
        assertEquals(11, list(screen, R.id.pin_listview).getCount());
    }

    @Test
    public void actorMovies_pageFromTheFirstPage_andOfflineShowTheCache() throws Exception {
        // ActorMoviesActivity pages by DATA_LIMIT. A size of 3 gives offsets 0 and 3, then 4 after
        // a one-movie page.
        Constant.DATA_LIMIT = 3;
        Intent intent = new Intent(app, ActorMoviesActivity.class).putExtra("Actor_name", "Payal Dhanraj");
        final ActorMoviesActivity screen = open(ActorMoviesActivity.class, intent);
        until(() -> screen.listView.getAdapter() != null && row(screen.listView, 0) != null
                && screen.listView.getCount() == 5 && offsets("GetMovieByActorName").size() == 3);
        assertEquals(Arrays.asList("0", "3", "4"), offsets("GetMovieByActorName"));

        offline();
        // The same intent opened offline shows the 5 cached rows at once.
        ActorMoviesActivity cached = open(ActorMoviesActivity.class, intent);
        assertEquals(5, cached.listView.getCount());
        assertEquals("Shehar Ka Sher (2017)", text(row(cached.listView, 0), R.id.tv_single_raw));
    }
}
