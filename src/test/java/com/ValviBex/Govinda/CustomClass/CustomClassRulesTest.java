/*
 * Drives the app's custom helpers and widgets through the real screens under Robolectric and
 * checks what each screen relies on: the email send, the rating prompt, the help tour, the swipe
 * card stack, the expanded cast list and the colour strip. Tests that need the network start the
 * stub server first and stop it in a finally block, and three of them run the database check
 * before they launch anything. Launches and synthetic touches are followed by idling the main
 * looper, so posted work, dialogs and overlays have settled before each assertion. The private
 * helpers at the end build tap and drag event sequences, find the help overlay, collect visible
 * rating dialogs and read the top card's text.
 */
package com.ValviBex.Govinda.CustomClass;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.MovieInfoActivity;
import com.ValviBex.Govinda.Activity.NavigationActivity;
import com.ValviBex.Govinda.Activity.PhotoActivity;
import com.ValviBex.Govinda.Activity.SwipeStackActivity;
import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Singleton;
import com.ValviBex.Govinda.Utility.Utill;
import com.icegreen.greenmail.util.GreenMail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.mail.internet.MimeMessage;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the CustomClass classes, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class CustomClassRulesTest {
    /**
     * The Robolectric application, used as the context for intents, the rating preferences and the
     * clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** RequestLyricsActivity and SendEmailTask rely on the constructor alone: it sends, or throws. */
    @Test
    public void emailRequestDeliversSubjectAndBodyAndThrowsWhenTheServerIsDown() throws Exception {
        // The mail server must be running before the constructor, because the send happens during
        // construction; the message is then read back as the first one received.
        GreenMail mail = AppTestSupport.startMail();
        try {
            new EmailRequest("Song Request - 5 | " + app.getPackageName(), "Song: Mann Khile Sajna\nMovie: Rangeela Darzi");
            MimeMessage message = mail.getReceivedMessages()[0];
            assertEquals("Song Request - 5 | " + app.getPackageName(), message.getSubject());
            // The body's "\n" arrives as "\r\n" because mail text uses CRLF line endings, and trim
            // drops any trailing line terminator added on the way.
            assertEquals("Song: Mann Khile Sajna\r\nMovie: Rangeela Darzi", ((String) message.getContent()).trim());
            assertEquals(Constant.SENDER_EMAIL, message.getFrom()[0].toString());
            assertEquals(Constant.RECIPEANT_EMAIL, message.getAllRecipients()[0].toString());
        } finally {
            // Stopping the server here also sets up the second half of the test: with nothing
            // listening, the next send has to fail.
            mail.stop();
        }
        try {
            new EmailRequest("subject", "body");
            // fail throws an AssertionError, which is an Error and not an Exception, so the catch
            // below cannot swallow it and the test really fails if no exception is thrown.
            fail("a send with no server must throw, so the day's request count stays");
        } catch (Exception expected) {
            // the callers' catch
        }
    }

    /** NavigationActivity starts the rating check on each start and asks in onResume (also run again by the day/night toggle). */
    @Test
    public void ratingDialogShowsOnlyAfterEnoughLaunchesAndDaysAndOnlyOnce() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            // The database is prepared before the home screen is launched, as in the other
            // home-screen tests.
            checkDatabase();
            // Seeds the rating helper's own preference file: a launch count of 9, which the
            // assertion treats as enough, and a first-launch time of now, so zero days have
            // passed.
            rating().edit().putInt("launch_count", 9).putLong("first_launch_time", System.currentTimeMillis()).commit();
            startHome();
            assertEquals("enough launches, but not enough days", 0, ratingDialogs().size());

            // 4 * 24 * 3600 is computed as an int (345600) and only then widened by 1000L, giving
            // 345,600,000 ms, which is four days back without int overflow.
            rating().edit().putLong("first_launch_time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
            NavigationActivity home = startHome();
            assertEquals(1, ratingDialogs().size());
            ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0)
                    .findViewById(R.id.iv_nav_header_day_night_mode).performClick();
            // The day/night toggle runs onResume again; the count stays at one, so the rating
            // check does not open a second dialog over the first.
            assertEquals("the toggle's onResume does not stack a second prompt", 1, ratingDialogs().size());

            // Choosing the negative button is the "No, thanks" answer, and idling lets its handler
            // finish before the next launch.
            ratingDialogs().get(0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Launches and days still qualify on this start, so only the refusal can keep the
            // prompt away.
            startHome();
            assertEquals("\"No, thanks\" ends the prompt", 0, ratingDialogs().size());
        } finally {
            server.stop();
        }
    }

    /** NavigationActivity's three-step help: next, an outside touch, and the last step closing itself on an outside touch. */
    @Test
    public void helpTourMovesThroughItsStepsAndTheLastOneClosesOnAnOutsideTouch() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            checkDatabase();
            // The help overlays are attached as children of the window's decor view, so each step
            // is searched for there.
            NavigationActivity home = startHome();
            ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
            assertNotNull("step 1: the menu", overlay(decor).findViewById(R.id.tv_next));
            // Next moves the tour on; idling lets the next overlay be added before it is looked
            // up.
            overlay(decor).findViewById(R.id.tv_next).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The saved help flag is already set once the tour has moved past its first step.
            assertTrue("step 2: the search", SaveSharedPreference.GetIsNavigationShowHelp(home));
            assertNotNull(overlay(decor).findViewById(R.id.tv_skip));

            // A tap at (2, 2), near the top-left corner and away from the highlighted control,
            // counts as an outside touch and moves the tour to step 3.
            touchCorner(overlay(decor));
            View step3 = overlay(decor);
            assertNotNull("step 3: pull down", step3.findViewById(R.id.tv_ok));
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_activity_song);
            // The refresh is forced on so the test can see the last step's outside touch turn it
            // off again.
            refresh.setRefreshing(true);
            touchCorner(step3);
            // A null overlay means no matching child is left in the decor, so the last step has
            // removed itself.
            assertNull("the last step hides itself", overlay(decor));
            assertTrue(!refresh.isRefreshing());
        } finally {
            server.stop();
        }
    }

    /** SwipeStackActivity: a card goes only past the threshold, a tap still reaches the card, and an empty stack starts again. */
    @Test
    public void swipeStackTakesCardsPastTheThresholdAndStartsAgainWhenEmpty() throws Exception {
        // Three parcelable dialogue models go to the activity through its intent, so no server is
        // needed for this test.
        ArrayList<DialogModel> dialogues = new ArrayList<DialogModel>();
        for (int i = 0; i < 3; i++) {
            DialogModel model = new DialogModel();
            model.Dia_Hindi = "Hindi " + i;
            model.Dia_English = "English " + i;
            model.Star = "Govinda";
            model.MovieName = "Movie " + i;
            model.Category = "Life";
            model.ReleaseDate = "1990-01-01";
            dialogues.add(model);
        }
        Intent intent = new Intent(app, SwipeStackActivity.class);
        // These extra keys must be the ones the activity reads, or the stack opens empty.
        intent.putExtra("Selected_category", "Life");
        intent.putExtra("Selected_position", 0);
        intent.putParcelableArrayListExtra("Parcel_key_of_intent", dialogues);
        SwipeStackActivity activity = Robolectric.buildActivity(SwipeStackActivity.class, intent).setup().get();
        ViewGroup stack = (ViewGroup) activity.findViewById(R.id.swipeStack);
        // Idling lets the stack add its cards before the top one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The top card is the stack's last child, and it shows the first entry of the list.
        assertEquals("Hindi 0", top(stack));

        // The centre of the top card's copy button is converted from window coordinates to the
        // stack's own coordinates by subtracting the stack's origin.
        View copy = stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.iv_copy);
        int[] at = new int[2];
        int[] origin = new int[2];
        copy.getLocationInWindow(at);
        stack.getLocationInWindow(origin);
        // A dx of 0 sends only a down and an up at one point, which is a tap.
        drag(stack, at[0] - origin[0] + copy.getWidth() / 2, at[1] - origin[1] + copy.getHeight() / 2, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holding the first card's Hindi text shows that the stack let the tap
        // through to the card's own button.
        assertTrue("a tap reaches the card's own button", clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Hindi 0"));

        // A drag of one fifth of the width (80 px on a 400 px stack) stays under the swipe
        // threshold, so the card springs back.
        drag(stack, stack.getWidth() / 2, stack.getHeight() / 2, stack.getWidth() / 5);
        assertEquals("a short drag springs back", "Hindi 0", top(stack));
        // Half the width is past the threshold, so the top card leaves and the second becomes the
        // top.
        drag(stack, stack.getWidth() / 2, stack.getHeight() / 2, stack.getWidth() / 2);
        assertEquals("Hindi 1", top(stack));
        // A negative dx swipes to the left, which removes a card as well.
        drag(stack, stack.getWidth() / 2, stack.getHeight() / 2, -stack.getWidth() / 2);
        assertEquals("Hindi 2", top(stack));
        // Swiping the last card empties the stack, and the activity's refill brings back all three
        // cards with the first one on top.
        drag(stack, stack.getWidth() / 2, stack.getHeight() / 2, stack.getWidth() / 2);
        assertEquals("onStackEmpty resets the stack", "Hindi 0", top(stack));
        assertEquals(3, stack.getChildCount());
    }

    /** MovieInfoActivity's cast list sits in the scrolling page: expanded, it lays out every actor, each one tappable. */
    @Test
    public void expandedCastListShowsEveryActor() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            checkDatabase();
            Movie movie = new Movie();
            // Every public String field of the movie is set to "N/A", so none of them is null when
            // the screen binds them.
            for (Field field : Movie.class.getFields()) {
                if (field.getType() == String.class) {
                    field.set(movie, "N/A");
                }
            }
            movie.Release_date = "1991-08-09";
            // Six comma-separated names, so the expanded list should hold six rows.
            movie.Actors_Actresses = "Govinda, Ritika Bhasin, Payal Dhanraj, Kunal Ahuja, Harish Tandel, Mohan Vasudev";
            Intent intent = new Intent(app, MovieInfoActivity.class).putExtra("MovieList", movie);
            MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ViewGroup cast = (ViewGroup) info.findViewById(R.id.lv_actors);
            assertEquals(6, cast.getChildCount());
            // A height of at least six row heights shows that the list is laid out in full and not
            // clipped to a small scrolling box.
            assertTrue(cast.getHeight() >= 6 * cast.getChildAt(0).getHeight());
        } finally {
            server.stop();
        }
    }

    /** PhotoActivity's colour strip: a drag scrolls it without choosing, a tap chooses the swatch under the finger. */
    @Test
    public void colourStripScrollsOnADragAndChoosesOnATap() {
        Intent intent = new Intent(app, PhotoActivity.class);
        intent.putExtra("selected_dialogue", "Paisa toh haath ka mail hai");
        intent.putExtra("position_for_color", 0);
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // Clicking the colour button brings up the colour strip.
        photo.findViewById(R.id.tvColorChange).performClick();
        ViewGroup strip = (ViewGroup) photo.findViewById(R.id.hlv_color_list);
        // The strip gets a fixed 300 x 60 size, so the touch coordinates and scroll offsets below
        // are predictable.
        strip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 300, 60);
        int before = Singleton.GetInstance().GetColor();

        // Dragging left by 150 from x = 250 should scroll the content by about 150 px; the check
        // asks only for more than 100, which leaves room for touch slop.
        drag(strip, 250, 30, -150);
        assertEquals("a drag chooses nothing", before, Singleton.GetInstance().GetColor());
        assertTrue(strip.getScrollX() > 100);
        // Finds the child under x = 20 on screen, which is content position scrollX + 20; for
        // example, with scrollX 140 and 50 px swatches whose right edges are 50, 100, 150 and 200,
        // the loop stops at index 3.
        int under = 0;
        while (strip.getChildAt(under).getRight() <= strip.getScrollX() + 20) {
            under++;
        }
        drag(strip, 20, 30, 0);
        // The chosen colour must be the entry of the HSV colour list at that child's index, so the
        // strip's children follow the list order from index 0.
        assertEquals(Utill.HSVColors().get(under), Singleton.GetInstance().GetColor());
    }

    // ---- helpers ----

    private void checkDatabase() throws Exception {
        AppTestSupport.checkDatabase(app);
    }

    /**
     * setup takes the activity through create, start and resume, and the idle then runs anything
     * those steps posted.
     */
    private NavigationActivity startHome() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The rating helper's private preference file, read and written directly by the test.
     */
    private android.content.SharedPreferences rating() {
        return app.getSharedPreferences("EasyRatingDialog", Context.MODE_PRIVATE);
    }

    /**
     * Counts only AlertDialogs that are still showing and carry the rating title, because the
     * shadow's list of shown dialogs can also hold dialogs dismissed since.
     */
    private static ArrayList<AlertDialog> ratingDialogs() {
        ArrayList<AlertDialog> found = new ArrayList<AlertDialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "Rate this app".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                found.add((AlertDialog) dialog);
            }
        }
        return found;
    }

    /** The help overlay: the decor's child that holds a description layout. */
    private static ViewGroup overlay(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Matches on the class name, so the first decor child whose class name contains this
            // text is taken, and null is returned when there is none.
            if (decor.getChildAt(i).getClass().getName().contains("ShowcaseViewBuilder")) {
                return (ViewGroup) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void touchCorner(View overlay) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point with no move in between, so the overlay
        // sees a tap and not a drag.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Sends a horizontal gesture: a down at (x, y), then, if dx is not 0, moves to halfway and to
     * the full offset at 20 and 40 ms, and an up at x + dx; for example, x = 200 and dx = -100
     * gives moves at 150 and 100 and an up at 100.
     */
    private static void drag(ViewGroup view, float x, float y, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dx 0 there are no moves, so the gesture is a tap at (x, y).
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String top(ViewGroup stack) {
        // The last child is the card drawn on top of the stack.
        View card = stack.getChildAt(stack.getChildCount() - 1);
        return ((TextView) card.findViewById(R.id.tv_dialogues_hindi)).getText().toString();
    }
}
