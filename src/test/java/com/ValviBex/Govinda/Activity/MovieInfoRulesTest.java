/*
 * Tests for the movie details screen, reached through the info icon of a row in the movie search
 * list that @Before opens and waits on. They check how the IMDb rating becomes stars or a
 * no-rating text, when the dialogues button appears and when dialogues are fetched again, pull to
 * refresh online and offline, and the three-step help tour. @Before sets the help preference to
 * true for every test, and only the tour test sets it back to false before opening the screen. The
 * helpers find the Intent of a row's info icon, read which drawable a star shows and search a view
 * tree for visible text.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.R;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Movie details: rating, dialogues button, pull to refresh and the help tour. */
public class MovieInfoRulesTest extends MovieScreensBase {
    ListView movies;

    @Before
    public void browse() throws Exception {
        // Setting this to true keeps the tour away. The tour test sets it back to false.
        SaveSharedPreference.SetIsInfoActivityShowHelp(app, true); // only the tour test wants it
        movies = (ListView) open(MovieSearchActivity.class, new Intent(app, MovieSearchActivity.class)).findViewById(R.id.lv_main);
        // 19 rows are the 18 stub movies plus a footer row.
        until(() -> movies.getCount() == 19);
    }

    /** The intent the info icon of a movie row starts. */
    Intent infoOf(int position) throws Exception {
        // Returns the Intent the info icon starts, without opening the screen, so a test can
        // change its Movie extra first.
        click(row(movies, position).findViewById(R.id.iv_information));
        return next();
    }

    static int star(ImageView star) {
        // Returns the resource id the star's drawable came from, or 0 for an empty slot.
        return star.getDrawable() == null ? 0 : shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search for a TextView with exactly this text. A match returns isShown, which is
     * false when the view or any ancestor is hidden. Otherwise the search goes on through the
     * children of any ViewGroup.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rating_fillsHalfStars_orHidesWhenNA_andTheDialoguesButtonWaitsForDialogues() throws Exception {
        MovieInfoActivity noRating = open(MovieInfoActivity.class, infoOf(2)); // Tiffin Box Romance, N/A
        // Row 2 has an N/A rating, so the no-rating text replaces the whole star layout.
        assertEquals(View.VISIBLE, noRating.noRatingText.getVisibility());
        assertEquals(View.GONE, noRating.ratingLayout.getVisibility());

        MovieInfoActivity noDialogues = open(MovieInfoActivity.class, infoOf(0)); // Baarish Wali Chhatri
        final MovieInfoActivity rated = open(MovieInfoActivity.class, infoOf(1)); // 7.2, asked after the one above
        // The first screen asked for its dialogues before this one. Once this button shows, the
        // first screen's GONE state is taken as its final answer.
        until(() -> rated.dialoguesButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noDialogues.dialoguesButton.getVisibility());
        // 7.2 out of 10 is 3.6 out of 5 stars: indexes 0 to 2 are filled, index 3 is half and
        // index 4 is empty, with 0 meaning no drawable.
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.ic_rating_fill_star_small, star(rated.ratingStars.get(i)));
        }
        assertEquals(R.drawable.ic_rating_halfstar, star(rated.ratingStars.get(3)));
        assertEquals(R.drawable.ic_rating_halfstar, star(rated.ratingRedStars.get(3)));
        assertEquals(0, star(rated.ratingStars.get(4)));
    }

    @Test
    public void storedDialogues_showTheButtonAtOnce_andAreFetchedAgainOnlyWhenTheirDateChanged() throws Exception {
        // The same Intent is reused, so the reopen below finds the dialogues stored by the first
        // visit.
        final Intent intent = infoOf(1);
        final MovieInfoActivity first = open(MovieInfoActivity.class, intent);
        until(() -> first.dialoguesButton.getVisibility() == View.VISIBLE);

        // Stored dialogues show the button right away, with no wait.
        assertEquals(View.VISIBLE, open(MovieInfoActivity.class, intent).dialoguesButton.getVisibility());
        open(MovieInfoActivity.class, infoOf(0)); // a movie with none stored asks, after any ask above
        // The second request must be for movie 18, which proves the reopen of 17 made no request.
        until(() -> requests("GetDialiguesByMovieID").size() == 2);
        assertTrue(requests("GetDialiguesByMovieID").get(1).contains("id=18"));

        Movie changed = intent.getParcelableExtra("MovieList");
        // A new update date on the extra makes the stored dialogues count as stale, so a third
        // request, again for id 17, is expected.
        changed.Dialogues_uapdate_date = "2020-01-01 10:00:00";
        open(MovieInfoActivity.class, new Intent(intent).putExtra("MovieList", changed));
        until(() -> requests("GetDialiguesByMovieID").size() == 3);
        assertTrue(requests("GetDialiguesByMovieID").get(2).contains("id=17"));
    }

    @Test
    public void pullToRefresh_replacesStaleDetailsFromTheServer_andStopsAtOnceOffline() throws Exception {
        Intent intent = infoOf(1);
        Movie stale = intent.getParcelableExtra("MovieList");
        // Stale values on the extra are shown first, so the refresh can be seen replacing them.
        stale.ImdbRating = "1.0";
        stale.Writer = "Someone Else";
        final MovieInfoActivity info = open(MovieInfoActivity.class, new Intent(intent).putExtra("MovieList", stale));
        assertEquals("1.0/10", info.imdbRatingText.getText().toString());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Sets the spinner first, so the wait below can end when the screen clears it.
        info.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(info.swipeRefresh)).onRefresh();
        until(() -> !info.swipeRefresh.isRefreshing());
        assertEquals("7.2/10", info.imdbRatingText.getText().toString());
        assertEquals("Gopal Srivastav\nLalit Mohan Rathi", info.writerText.getText().toString());
        assertTrue(requests("GetMoviebyMovieId").get(0).contains("id=17"));

        // Offline, the refresh must stop the spinner synchronously, so no wait is needed before
        // the check.
        offline();
        info.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(info.swipeRefresh)).onRefresh();
        assertFalse(info.swipeRefresh.isRefreshing());
    }

    @Test
    public void tour_stepsThroughRefreshSongsAndDialogues_onlyOnTheFirstVisit() throws Exception {
        // false lets the tour show on this visit.
        SaveSharedPreference.SetIsInfoActivityShowHelp(app, false);
        Intent intent = infoOf(1);
        final MovieInfoActivity info = open(MovieInfoActivity.class, intent);
        final View window = info.getWindow().getDecorView();
        until(() -> shows(window, "Swipe down to refresh the movie details."));
        click(window.findViewById(R.id.tv_next));
        // The third step points at the dialogues button, so this waits for the button as well as
        // the second text.
        until(() -> shows(window, "Tap this button to see the songs of this movie.")
                && info.dialoguesButton.getVisibility() == View.VISIBLE);
        click(window.findViewById(R.id.tv_next));
        until(() -> shows(window, "Tap this button to read the dialogues of this movie."));
        click(window.findViewById(R.id.tv_ok));
        assertFalse(shows(window, "Tap this button to read the dialogues of this movie."));

        // A second visit with the same Intent must not show the tour, because it shows only on the
        // first visit.
        MovieInfoActivity again = open(MovieInfoActivity.class, intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(again.getWindow().getDecorView().findViewById(R.id.tv_next));
    }
}
