/*
 * Checks the home song list through the app's real start. startHome builds the launcher activity,
 * idles the main looper until it starts NavigationActivity, opens that activity and waits for rows
 * or the no-internet panel. Helpers read rows from freshly built row views and simulate scrolling,
 * taps and a full pull-down gesture. songRequests cuts the stub server's log down to
 * GetSongsByActorName query strings, so each test can assert both what the list shows and which
 * pages were asked for. Within one test, later startHome calls see rows that earlier ones cached
 * through MySQLiteHelper.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.StubServerTest;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home song list (paging, filter, pull to refresh, offline cache, refresh interval). */
@RunWith(RobolectricTestRunner.class)
public class HomeSongListJobsTest extends StubServerTest {
    /** The app's start: the launcher activity, its DB check and 2 s wait, then the screen it opens. */
    static NavigationActivity startHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, so the launcher does its work and schedules the
        // move to the home screen.
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        final NavigationActivity home = (NavigationActivity) open(next(NavigationActivity.class));
        // Either result ends the wait: rows from the server or the cache, or the panel when
        // neither gave any.
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() > 0 || home.findViewById(R.id.ll_nointernet).isShown()));
        return home;
    }

    /** Idles the main looper (its clock too) until an activity of the type is started; its Intent. */
    static Intent next(Class<?> type) throws Exception {
        // Up to 500 rounds of 100 ms looper time, which is 50 s on the looper's clock, with a real
        // 20 ms sleep in each round.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents for other activities are taken off the queue and dropped.
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
            // Idling moves only the looper's clock, so a real sleep gives background threads time
            // to deliver their results.
            Thread.sleep(20);
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    static Activity open(Intent intent) throws Exception {
        // The class is resolved from the intent's component, so the activity is built with the
        // very intent that started it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Picks a drawer item; the Intent it starts. */
    static Intent drawer(NavigationActivity home, int item, Class<?> type) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(type);
    }

    /** A tap; the looper then runs what it posted (ButterKnife's click listeners stay off until then). */
    static void click(View view) {
        view.performClick();
        // idle runs the tasks that are already due without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The song names the list shows, read from its row views (the loading footer left out). */
    static List<String> rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> names = new ArrayList<String>();
        // A null adapter gives an empty list; the footer rows at the end are not read.
        for (int i = 0; list.getAdapter() != null && i < list.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_single_raw)).getText().toString());
        }
        return names;
    }

    static List<String> rows(NavigationActivity home) {
        return rows(home, R.id.lv_main);
    }

    private static void scrollToEnd(ListView list) {
        // With the loading footer last, count - 2 is the last song row; 100 ms lets the scroll
        // callbacks run.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger pulls the list down from its top and lets go; the spinner's animation then ends. */
    static void pullDown(NavigationActivity home) throws Exception {
        ((ListView) home.findViewById(R.id.lv_main)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup swipe = (ViewGroup) home.findViewById(R.id.swipe_refresh_activity_song);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Moves from y 60 to 600 in 20 px steps, 28 events and a 550 px pull, long enough that the
        // layout starts refreshing, as the assert below checks.
        for (int y = 60; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        // Robolectric draws no frames, so the spinner (child 1) never reaches View.onAnimationEnd,
        // where it tells the layout to call its refresh listener: end it as the last frame would
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(1));
    }

    private List<String> songRequests() {
        List<String> found = new ArrayList<String>();
        for (String request : server.getRequests()) {
            if (request.contains("/GetSongsByActorName?")) {
                // Keeps the query string from '?' on, so the asserts can match limit and offset
                // with endsWith.
                found.add(request.substring(request.indexOf('?')));
            }
        }
        return found;
    }

    @Test
    public void firstPageThenNextPagesFromTheRowsHeldUntilTheServerHasNoMore() throws Exception {
        NavigationActivity home = startHome();
        assertEquals(30, rows(home).size());
        assertEquals("Baarish Dole Pardesi", rows(home).get(0));
        // The first page asks for 30 rows at offset 0 and shows all 30.
        assertTrue(songRequests().get(0), songRequests().get(0).contains("searchTerm=Govinda&MovieType=Bollywood&Language=Hindi&limit=30&Offset=0"));

        ListView list = (ListView) home.findViewById(R.id.lv_main);
        scrollToEnd(list);
        // The second page at offset 30 brings 18 rows, fewer than the 30 asked for.
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 48));
        // A set as large as the list shows that no song repeats across pages.
        assertEquals(48, new HashSet<String>(rows(home)).size());
        assertTrue(songRequests().get(1).endsWith("limit=30&Offset=30"));

        scrollToEnd(list);
        assertTrue(AppTestSupport.waitFor(() -> songRequests().size() == 3));
        // The offset is the number of rows held (48), not pages times 30 (60); this request gets
        // nothing back.
        assertTrue(songRequests().get(2).endsWith("limit=30&Offset=48"));
        scrollToEnd(list);
        assertEquals(48, rows(home).size());
        // After an empty page, further scrolling sends nothing.
        assertEquals("no request after the server had no more", 3, songRequests().size());
    }

    @Test
    public void typingInTheSearchBarFiltersTheRows() throws Exception {
        NavigationActivity home = startHome();
        click(home.findViewById(R.id.iv_search));
        assertTrue(home.findViewById(R.id.ll_search).isShown());
        EditText search = (EditText) home.findViewById(R.id.et_search);
        search.setText("Shehar");
        // Three rows match "Shehar"; the filter works on the rows already loaded.
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 3));
        search.setText("no such song");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("a query with no match keeps the rows", 3, rows(home).size());
        click(home.findViewById(R.id.iv_search_canclce));
        // Cancelling the search brings back the full first page of 30.
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 30));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        NavigationActivity home = startHome();
        scrollToEnd((ListView) home.findViewById(R.id.lv_main));
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 48));

        pullDown(home);
        assertTrue(AppTestSupport.waitFor(() -> songRequests().size() == 3 && rows(home).size() == 30));
        // The pull sends a third request at offset 0, and the list drops from 48 rows to 30.
        assertTrue(songRequests().get(2).endsWith("limit=30&Offset=0"));
        // The table then holds just those 30 rows for the actor, so a refresh replaces the cache
        // instead of adding to it.
        assertEquals(30, new MySQLiteHelper(home).getSongByActor("Govinda").size());
    }

    @Test
    public void whenTheServerCannotBeReachedTheCachedRowsShowAndWithNoCacheTheNoInternetPanel() throws Exception {
        NavigationActivity home = startHome();
        scrollToEnd((ListView) home.findViewById(R.id.lv_main));
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 48));
        // With the server stopped, the pull's request cannot be answered.
        server.stop();

        pullDown(home);
        assertTrue(AppTestSupport.waitFor(() -> !((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_activity_song)).isRefreshing()));
        // Once the spinner stops, the 48 rows shown before the pull are still there.
        assertEquals(48, rows(home).size());

        // With an empty table and no server, the next start has nothing to show and falls back to
        // the panel.
        new MySQLiteHelper(home).DeleteSongTable();
        NavigationActivity empty = startHome();
        assertTrue(empty.findViewById(R.id.ll_nointernet).isShown());
        assertTrue(!empty.findViewById(R.id.swipe_refresh_activity_song).isShown());

        // The field is replaced, so songRequests now reads the new server's log.
        server = AppTestSupport.startServer();
        click(empty.findViewById(R.id.btn_refresh));
        // The refresh button's retry fills the list with a first page of 30 and hides the panel.
        assertTrue(AppTestSupport.waitFor(() -> rows(empty).size() == 30));
        assertTrue(!empty.findViewById(R.id.ll_nointernet).isShown());
    }

    @Test
    public void theRefreshIntervalChosenInSettingsDecidesWhenAFullReloadRuns() throws Exception {
        NavigationActivity home = startHome();
        scrollToEnd((ListView) home.findViewById(R.id.lv_main));
        assertTrue(AppTestSupport.waitFor(() -> rows(home).size() == 48));
        MySQLiteHelper db = new MySQLiteHelper(home);
        // Two days before now, in the pattern the test writes into setting row 1 as its time
        // stamp.
        String twoDaysAgo = new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        db.UpdateSettingTABLE(1, twoDaysAgo);

        // every week (the default): two days are not enough, the rows come from the cache
        assertEquals(48, rows(startHome()).size());
        // Still two requests: this start sent none, so its 48 rows came from the cache.
        assertEquals(2, songRequests().size());

        // Choosing the every-day option makes the two-day-old stamp overdue at the next start.
        click(open(drawer(home, R.id.nav_setting, SettingActivity.class)).findViewById(R.id.radio_every_day));
        final NavigationActivity again = startHome();
        assertTrue(AppTestSupport.waitFor(() -> songRequests().size() == 3));
        // The reload asks for limit=40 at offset 0, unlike the paging requests' limit of 30.
        assertTrue(songRequests().get(2), songRequests().get(2).endsWith("limit=40&Offset=0"));
        // The stamp changes once the reload has been recorded, which shows the reload ran to its
        // end.
        assertTrue(AppTestSupport.waitFor(() -> !db.getSettingByID(1).get(0).getTime().equals(twoDaysAgo)));
        assertEquals(48, rows(again).size());
        assertEquals("the fresh page meets the cached rows without doubles", 48, new HashSet<String>(rows(again)).size());
    }
}
