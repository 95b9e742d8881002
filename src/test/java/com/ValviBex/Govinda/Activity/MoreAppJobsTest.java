/*
 * Robolectric tests for the more-apps screen. Each test starts a stub server, optionally on
 * another data file named by the stub.data system property, opens the home screen, waits until the
 * app list is in the database, and then builds MoreAppActivity from the Intent the drawer item
 * starts. Native graphics mode gives real pixels, so the test can check that Picasso drew the
 * server's icon and clipped it round. The tests cover paging of the grid, the fixed-card layout
 * for five or fewer apps, pull to refresh and the Play Store Intent. tearDown waits for background
 * work before it stops the server and clears the property, so the next test starts fresh.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer's other apps, from the server through the database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by showMoreApps and stopped in tearDown. The refresh test replaces it with a second
     * server.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        // Lets pending background tasks finish before the server they talk to is stopped.
        AppTestSupport.waitForBackgroundWork();
        server.stop();
        // Clears the data file choice, so later tests get the default stub data.
        System.clearProperty("stub.data");
    }

    /** From the start (the home screen stores the list) through the drawer to the more-apps screen. */
    private Activity openMoreApps(String data) throws Exception {
        // Passing null keeps the default stub data.
        if (data != null) {
            System.setProperty("stub.data", data);
        }
        return showMoreApps(AppTestSupport.startServer());
    }

    /** The same, on a stub server already started. */
    private Activity showMoreApps(StubServer started) throws Exception {
        server = started;
        NavigationActivity home = NavigationDrawerJobsTest.startHome();
        final MySQLiteHelper db = new MySQLiteHelper(app);
        // The home screen stores the list. Opening the screen before the rows are in the database
        // would show an incomplete grid.
        assertTrue(AppTestSupport.waitFor(() -> db.GetAllMoreAppList().size() > 0));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_more_app, 0);
        // The drawer action only starts an Intent, so the activity is built from the Intent the
        // shadow recorded.
        Activity screen = Robolectric.buildActivity(MoreAppActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        layout(screen);
        return screen;
    }

    /**
     * Measures and lays out the window at a fixed 480x800. The RecyclerView binds view holders
     * only after layout, so without this findViewHolderForAdapterPosition and scrolling would have
     * nothing to work on. The final idle runs any work that layout posted.
     */
    private static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Counts the recorded server requests that contain the given substring.
     */
    private int requests(String part) {
        int n = 0;
        for (String request : server.getRequests()) {
            n += request.contains(part) ? 1 : 0;
        }
        return n;
    }

    /** Waits until Picasso has put the server's icon (a solid colour from the stub) in the view. */
    private static Bitmap icon(final ImageView view, String name) throws Exception {
        // The expected centre colour is opaque alpha ORed with the low 24 bits of the name's
        // hashCode. For example, a hash of 0x12345678 gives 0xFF345678.
        final int colour = 0xFF000000 | (name.hashCode() & 0xFFFFFF);
        assertTrue(name, AppTestSupport.waitFor(() -> {
            // Picasso's dispatcher hands results over after a 200 ms wait of the (paused) clock
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            Drawable drawable = view.getDrawable();
            if (!(drawable instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Checks the centre pixel, which round clipping leaves untouched.
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == colour;
        }));
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void gridShowsTheStoredAppsWithRoundServerIconsAndOpensTheStore() throws Exception {
        Activity screen = openMoreApps(null);
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_more_app);
        // seven apps of this package in stubs/data.json, read from the database: no second request
        assertEquals(7, grid.getAdapter().getItemCount());
        // Exactly one list request means the grid was filled from the database rows the home
        // screen stored.
        assertEquals(1, requests("/GetAssignAppRecords?"));
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("Old Melodies Lyrics", ((TextView) first.itemView.findViewById(R.id.tv_app_name)).getText().toString());

        Bitmap round = icon((ImageView) first.itemView.findViewById(R.id.iv_app_image), "oldmelodies.png");
        assertTrue(requests("/Appicon/Originalimage/oldmelodies.png") > 0);
        assertEquals(round.getWidth(), round.getHeight());
        // A transparent top-left and bottom-right corner on a square bitmap shows the icon was
        // clipped to a circle.
        assertEquals(0, round.getPixel(0, 0) >>> 24);
        assertEquals(0, round.getPixel(round.getWidth() - 1, round.getHeight() - 1) >>> 24);

        first.itemView.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.oldmelodies", store.getDataString());
    }

    @Test
    public void gridLoadsTheNextPagesAtItsEndUntilThePageIsEmpty() throws Exception {
        // The twelve-app file gives a first page of 10.
        Activity screen = openMoreApps("src/test/resources/stub/twelve_apps.json");
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_more_app);
        assertEquals(10, grid.getAdapter().getItemCount());

        // A very large scroll reaches the end of the grid, which should fetch offset 10 and add
        // the remaining 2 apps.
        grid.scrollBy(0, 100000);
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 12));
        assertEquals(1, requests("offset=10&limit=10"));
        // The new page is also stored, so the database holds all 12.
        assertEquals(12, new MySQLiteHelper(app).GetAllMoreAppList().size());

        layout(screen);
        grid.scrollBy(0, 100000);
        // The next page, at offset 12, is asked for once. With 12 apps in the data it returns no
        // apps.
        assertTrue(AppTestSupport.waitFor(() -> requests("offset=12&limit=10") == 1));
        layout(screen);
        // Scrolls away and back to the end again. The real 300 ms sleep gives any background
        // request time to appear, yet no second offset 12 request may be made after the empty
        // page.
        grid.scrollBy(0, -500);
        grid.scrollBy(0, 100000);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, requests("offset=12&limit=10"));
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void fiveOrFewerAppsFillTheFixedCards() throws Exception {
        // This data file has five or fewer apps, so the grid is hidden and the fixed cards are
        // filled instead.
        Activity screen = openMoreApps("src/test/resources/stub/update.json");
        assertEquals(View.GONE, screen.findViewById(R.id.swipe_refresh_layout).getVisibility());
        assertEquals("App One", ((TextView) screen.findViewById(R.id.tv_app_name_1)).getText().toString());
        assertEquals("Second", ((TextView) screen.findViewById(R.id.tv_app_description_2)).getText().toString());
        assertEquals("App Three", ((TextView) screen.findViewById(R.id.tv_app_name_3)).getText().toString());
        icon((ImageView) screen.findViewById(R.id.iv_app_image_3), "three.png");

        // Each fixed card opens its own app's store page.
        screen.findViewById(R.id.card_2).performClick();
        assertEquals("market://details?id=com.example.two", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** A pull on the two cards that brings three apps shows the three-card layout with the three names. */
    @Test
    public void aRefreshFromTwoToThreeAppsShowsTheThreeCards() throws Exception {
        JSONObject data = AppTestSupport.stubData();
        JSONArray apps = data.getJSONArray("more_apps");
        // Serves only the first two apps. served is kept, and data still holds that same array, so
        // adding to it later changes what the next server gets.
        JSONArray served = new JSONArray().put(apps.get(0)).put(apps.get(1));
        Activity screen = showMoreApps(AppTestSupport.startServer(data.put("more_apps", served)));
        assertEquals("Dance Steps Guide", ((TextView) screen.findViewById(R.id.tv_app_name_2)).getText().toString());
        // The two-card layout has no third name view.
        assertEquals(null, screen.findViewById(R.id.tv_app_name_3));

        // Restarts the server with three apps in the served array.
        server.stop();
        served.put(apps.get(2));
        server = AppTestSupport.startServer(data);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_more_app);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertTrue(AppTestSupport.waitFor(() -> new MySQLiteHelper(app).GetAllMoreAppList().size() == 3));
        // Lays out again, so the layout chosen for three apps is in place before its views are
        // looked up.
        layout(screen);
        TextView third = (TextView) screen.findViewById(R.id.tv_app_name_3);
        assertTrue("the three-card layout is shown", third != null);
        assertEquals("Old Melodies Lyrics", ((TextView) screen.findViewById(R.id.tv_app_name_1)).getText().toString());
        assertEquals("Filmy Quotes", third.getText().toString());
    }
}
