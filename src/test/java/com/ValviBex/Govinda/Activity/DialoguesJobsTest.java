/*
 * End-to-end tests of each way into the dialogue screens: the drawer, a movie's info page and an
 * actor's profile. Each test follows the intents the app starts through list, pager and card
 * stack, against the stub server. DialoguesTestBase supplies the waiting and input helpers:
 * waitUntil and rows poll until an async load has produced the expected rows, started returns the
 * intent recorded for a class, and picture captures a screen. Some tests set Constant.DATA_LIMIT
 * to a small page size, so a few stub records are enough to exercise paging. Database checks
 * confirm that what was shown was also cached.
 */
package com.ValviBex.Govinda.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.Adapter.AllNamePinHeaderAdapter;
import com.ValviBex.Govinda.CustomClass.SwipeStack.SwipeStack;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each dialogue job from where the app opens it, through the real screens, on the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialoguesJobsTest extends DialoguesTestBase {

    /**
     * The two dialogues the stub serves for movie 1, in list order; 1001 is row 0.
     */
    static final String HINDI_1001 = "Paisa toh haath ka mail hai, dost dil ka mail hai.";
    static final String ENGLISH_1001 = "Money is the dirt of the hand, a friend is the bond of the heart.";
    static final String HINDI_1016 = "Aansoo bhi muft mein nahin milte, unki bhi keemat hai.";

    /**
     * Builds a fresh home screen, fires the drawer item, and returns the intent the app recorded
     * for cls.
     */
    Intent drawer(int item, Class<?> cls) {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return started(cls);
    }

    /** Movie 1's dialogues screen, opened from MovieInfo's dialogues button as the app does. */
    DialoguesActivity openMovieDialogues() throws Exception {
        // A complete Movie parcel, handed over the way the movie list passes one to the info page.
        Movie movie = new Movie();
        movie.MovieId = 1;
        movie.MovieName = "Rangeela Darzi";
        movie.Release_date = "1989-03-17";
        movie.Actors_Actresses = "Govinda, Harish Tandel, Ritika Bhasin, Mohan Vasudev";
        // The chained assignment gives all three dates the same value.
        movie.Modified_date = movie.Update_date = movie.Dialogues_uapdate_date = "2017-01-01 10:00:00";
        movie.Description = "A cheerful tailor gets pulled into a wedding mix-up.";
        movie.Diector = "Dinkar Saluja";
        movie.Writer = "Gopal Srivastav, Lalit Mohan Rathi";
        movie.Language = "Hindi";
        movie.Country = "India";
        movie.Awards = "1 win";
        movie.Rated = "U";
        movie.Runtime = "140 min";
        movie.Gener = "Comedy, Romance";
        movie.Metascore = "N/A";
        movie.ImdbRating = "5.0";
        movie.ImdbVotes = "200";
        movie.WikiLink = "Rangeela_Darzi";
        Intent intent = new Intent(app, MovieInfoActivity.class);
        intent.putExtra("Movie_Id", 1);
        intent.putExtra("MovieList", movie);
        final MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        // The dialogues button is polled until it becomes visible, and is clicked only after that.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.findViewById(R.id.fab_dialogues).getVisibility() == View.VISIBLE;
            }
        });
        info.findViewById(R.id.fab_dialogues).performClick();
        DialoguesActivity screen = Robolectric.buildActivity(DialoguesActivity.class, started(DialoguesActivity.class)).setup().get();
        // Returns only after both of movie 1's dialogues are listed.
        waitUntil(rows((ListView) screen.findViewById(R.id.lv_dialog), 2));
        return screen;
    }

    // ---- the jobs ----

    @Test
    public void movieInfoDialoguesButtonShowsThatMoviesDialogues() throws Exception {
        DialoguesActivity screen = openMovieDialogues();
        picture(screen, "dialogues_of_movie");
        ListView list = (ListView) screen.findViewById(R.id.lv_dialog);
        assertEquals("Rangeela Darzi", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        assertEquals(HINDI_1001, ((TextView) row(list, 0).findViewById(R.id.tv_dialogues_hindi)).getText().toString());
        // The screen also cached both dialogues for movie 1.
        assertEquals(2, new MySQLiteHelper(app).GetDialogByMovieId(1).size());
    }

    @Test
    public void drawerDialoguesByActorPicksAnActorAndPagesTheirDialogues() throws Exception {
        // A page size of 10 splits Govinda's 18 dialogues into pages of 10 and 8.
        Constant.DATA_LIMIT = 10;
        final DialoguesByActorActivity screen = Robolectric.buildActivity(DialoguesByActorActivity.class,
                drawer(R.id.nav_dialogues_by_actor, DialoguesByActorActivity.class)).setup().get();
        ListView pinned = (ListView) screen.findViewById(R.id.pin_listview);
        waitUntil(rows(pinned, 6));
        View first = pinned.getAdapter().getView(0, null, pinned);
        assertEquals("Govinda", ((TextView) first.findViewById(R.id.tv_single_raw)).getText().toString());
        // The count beside each actor is their dialogue total in brackets.
        assertEquals("(18)", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        picture(screen, "dialogues_actor_list");

        EditText search = (EditText) screen.findViewById(R.id.et_search);
        // "kulk" matches "Tara Kulkarni", so the filter is a case-insensitive substring match.
        type(search, "kulk");
        assertEquals("Tara Kulkarni", ((AllNamePinHeaderAdapter) pinned.getAdapter()).Get_Value(0).getName());
        assertEquals(1, pinned.getAdapter().getCount());
        // Robolectric runs a Filter at once, so the pick's own clearing of the search would reach
        // the list before the pick reads it (on a device it lands later): pick from the full list.
        type(search, "");
        // Position 5 of the full list is Tara Kulkarni, which the header check confirms.
        pinned.performItemClick(null, 5, 5);
        ListView list = (ListView) screen.findViewById(R.id.lv_song);
        waitUntil(rows(list, 4));
        assertEquals("Tara Kulkarni", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());

        // Back on the same activity swaps from the dialogue list back to the name list and its
        // hint, instead of finishing.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_hint_list).getVisibility());
        pinned.performItemClick(null, 0, 0);
        // The first page holds 10 rows, and scrolling to the end loads the remaining 8.
        waitUntil(rows(list, 10));
        scrollToEnd(list);
        waitUntil(rows(list, 18));
        assertEquals(18, new MySQLiteHelper(app).GetDialoguesByActorName("Govinda").size());
    }

    @Test
    public void actorProfileDialoguesShowsEveryPage() throws Exception {
        Constant.DATA_LIMIT = 10;
        Intent intent = new Intent(app, ActorProfileActivity.class);
        intent.putExtra("Actor_name", "Govinda");
        ActorProfileActivity profile = Robolectric.buildActivity(ActorProfileActivity.class, intent).setup().get();
        profile.findViewById(R.id.tv_dialogues).performClick();
        ActorDialoguesActivity screen = Robolectric.buildActivity(ActorDialoguesActivity.class,
                started(ActorDialoguesActivity.class)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_movie_list);
        waitUntil(rows(list, 10));
        scrollToEnd(list);
        waitUntil(rows(list, 18));
        assertEquals("Govinda", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        picture(screen, "dialogues_of_actor");
    }

    @Test
    public void drawerDialoguesByCategoryPicksACategoryAndPagesItsDialogues() throws Exception {
        // A page size of 2 makes Life's 5 dialogues arrive as pages of 2, 2 and 1, so the two
        // scrolls check a full and a partial last page.
        Constant.DATA_LIMIT = 2;
        DialoguesByCategoryActivity screen = Robolectric.buildActivity(DialoguesByCategoryActivity.class,
                drawer(R.id.nav_dialogues_by_category, DialoguesByCategoryActivity.class)).setup().get();
        final GridView grid = (GridView) screen.findViewById(R.id.gv_category_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the categories load, hence the check.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 25;
            }
        });
        assertEquals(25, new MySQLiteHelper(app).GetRecentSearch_Category().size());
        picture(screen, "dialogues_category_grid");

        EditText search = (EditText) screen.findViewById(R.id.et_search);
        type(search, "lif");
        assertEquals(1, grid.getAdapter().getCount());
        type(search, "");
        // Position 9 of the full grid is Life.
        grid.performItemClick(null, 9, 9);
        ListView list = (ListView) screen.findViewById(R.id.lv_dialogues);
        waitUntil(rows(list, 2));
        assertEquals("Life", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        scrollToEnd(list);
        waitUntil(rows(list, 4));
        scrollToEnd(list);
        waitUntil(rows(list, 5));
    }

    @Test
    public void dialogueRowCopiesSharesMakesAPhotoAndOpensThePager() throws Exception {
        DialoguesActivity screen = openMovieDialogues();
        View row = row((ListView) screen.findViewById(R.id.lv_dialog), 0);

        row.findViewById(R.id.iv_copy).performClick();
        // Copy puts the Hindi line, ".\n", then the English line.
        assertEquals(HINDI_1001 + ".\n" + ENGLISH_1001, clipboard(screen));
        assertEquals(screen.getString(R.string.copy_message), ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a text intent carrying only the Hindi line in a chooser.
        assertEquals(HINDI_1001, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.iv_whatsapp_share).performClick();
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());
        row.findViewById(R.id.iv_facebook_share).performClick();
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(HINDI_1001, facebook.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.iv_photo).performClick();
        AlertDialog chooserDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the photo dialog is the English line cut to its first 60 characters plus an
        // ellipsis. The full line still goes to the photo screen.
        assertEquals(ENGLISH_1001.substring(0, 60) + "\u2026", chooserDialog.getListView().getAdapter().getItem(1).toString());
        shadowOf(chooserDialog).clickOnItem(1);
        Intent photo = started(PhotoActivity.class);
        assertEquals(ENGLISH_1001, photo.getStringExtra("selected_dialogue"));
        // Row 0's photo passes colour position 0.
        assertEquals(0, photo.getIntExtra("position_for_color", -1));

        row(((ListView) screen.findViewById(R.id.lv_dialog)), 1).findViewById(R.id.ll_dialog_box).performClick();
        Intent pager = started(ViewPagerActivity.class);
        // Opening row 1 passes its index, the movie name as the category, and the whole list of 2.
        assertEquals(1, pager.getIntExtra("Selected_position", -1));
        assertEquals("Rangeela Darzi", pager.getStringExtra("Selected_category"));
        ArrayList<DialogModel> passed = pager.getParcelableArrayListExtra("Parcel_key_of_intent");
        assertEquals(2, passed.size());
    }

    @Test
    public void pagerMovesByArrowsAndSwipesSharesAndOpensTheCardStack() throws Exception {
        DialoguesActivity list = openMovieDialogues();
        row((ListView) list.findViewById(R.id.lv_dialog), 0).findViewById(R.id.ll_dialog_box).performClick();
        ViewPagerActivity screen = Robolectric.buildActivity(ViewPagerActivity.class, started(ViewPagerActivity.class)).setup().get();
        picture(screen, "dialogues_pager");
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        View left = screen.findViewById(R.id.iv_left_arrow);
        View right = screen.findViewById(R.id.iv_right_arrow);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, left.getVisibility());

        right.performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        // Dragging rightwards turns back to page 0, after which only the right arrow shows.
        drag(pager, 0.1f, 0.8f, 0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        // With page 0 current, the pager's first child is that page.
        View page = pager.getChildAt(0);
        page.findViewById(R.id.iv_copy).performClick();
        assertEquals(HINDI_1001 + ".\n" + ENGLISH_1001, clipboard(screen));
        page.findViewById(R.id.iv_whatsapp_share).performClick();
        assertEquals(HINDI_1001, shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.iv_photo).performClick();
        // Item 0 of the dialog is the Hindi line, so the photo screen gets it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(HINDI_1001, started(PhotoActivity.class).getStringExtra("selected_dialogue"));

        page.findViewById(R.id.ll_dialog_box).performClick();
        Intent stack = started(SwipeStackActivity.class);
        assertEquals(0, stack.getIntExtra("Selected_position", -1));
        // The card stack receives the page's index and the full list, the same as the pager did.
        assertEquals(2, stack.getParcelableArrayListExtra("Parcel_key_of_intent").size());
    }

    @Test
    public void cardStackSwipesCardsAwayStartsAgainAndActsOnACard() throws Exception {
        DialoguesActivity list = openMovieDialogues();
        row((ListView) list.findViewById(R.id.lv_dialog), 0).findViewById(R.id.ll_dialog_box).performClick();
        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, started(ViewPagerActivity.class)).setup().get();
        ((ViewPager) pager.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.ll_dialog_box).performClick();
        SwipeStackActivity screen = Robolectric.buildActivity(SwipeStackActivity.class, started(SwipeStackActivity.class)).setup().get();
        settle();
        picture(screen, "dialogues_card_stack");
        SwipeStack stack = (SwipeStack) screen.findViewById(R.id.swipeStack);
        assertEquals(HINDI_1001, topText(stack));

        // Dragging the top card away leaves 1016 on top as the only card.
        drag(stack, 0.2f, 0.9f, 0);
        assertEquals(HINDI_1016, topText(stack));
        assertEquals(1, stack.getChildCount());
        // Swiping the last card empties the stack, and it starts over with both cards and 1001 on
        // top.
        drag(stack, 0.8f, 0.1f, 0);
        assertEquals(2, stack.getChildCount());
        assertEquals(HINDI_1001, topText(stack));

        // The top card is the stack's last child.
        View card = stack.getChildAt(stack.getChildCount() - 1);
        card.findViewById(R.id.iv_copy).performClick();
        // Cards join Hindi and English with ". ", unlike the list's ".\n".
        assertEquals(HINDI_1001 + ". " + ENGLISH_1001, clipboard(screen));
        card.findViewById(R.id.iv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        // The card's photo control opens the same chooser, and item 1 passes the English line.
        card.findViewById(R.id.tv_photo_dialogues).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(ENGLISH_1001, started(PhotoActivity.class).getStringExtra("selected_dialogue"));
    }
}
