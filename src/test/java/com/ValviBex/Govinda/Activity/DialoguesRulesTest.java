package com.ValviBex.Govinda.Activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.MyAsyncTask.DialoguesByCategoryServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules, branches and error paths the dialogue screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DialoguesRulesTest extends DialoguesTestBase {

    /**
     * Integer values are stored as int extras and every other value is cast to String, so any
     * other type throws ClassCastException.
     */
    static Intent with(Intent intent, String key, Object value) {
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        return intent;
    }

    static String header(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString();
    }

    /**
     * Dialogue ids in list order, so cache contents can be compared as a whole.
     */
    static List<Integer> ids(List<DialogModel> dialogues) {
        List<Integer> ids = new ArrayList<Integer>();
        for (DialogModel dialogue : dialogues) {
            ids.add(dialogue.getDia_Id());
        }
        return ids;
    }

    @Test
    public void movieDialoguesComeFromTheCacheFirstAndAPullReplacesTheCache() throws Exception {
        MySQLiteHelper db = new MySQLiteHelper(app);
        // A cached row for movie 1 with an old name, so the test can tell cached data from served
        // data.
        db.AddDialogues(999, 1, "Old Name", "Purana", "Old", "Govinda", "Life", "2016-01-01", "1989-03-17");
        DialoguesActivity screen = Robolectric.buildActivity(DialoguesActivity.class,
                with(new Intent(app, DialoguesActivity.class), "DialoguesList", 1)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_dialog);
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Old Name", header(screen));
        // The cache was enough: no request was made on open.
        assertTrue(requests("GetDialiguesByMovieID").isEmpty());

        pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_dialogues));
        waitUntil(rows(list, 2));
        assertEquals(1, requests("GetDialiguesByMovieID").size());
        assertEquals("Rangeela Darzi", header(screen));
        // The pull replaced the cache: row 999 is gone and only the served 1001 and 1016 remain.
        assertEquals(java.util.Arrays.asList(1001, 1016), ids(db.GetDialogByMovieId(1)));
    }

    @Test
    public void aFailedRefreshKeepsTheMoviesDialoguesAndReportsOnce() throws Exception {
        MySQLiteHelper db = new MySQLiteHelper(app);
        DialoguesActivity screen = Robolectric.buildActivity(DialoguesActivity.class,
                with(new Intent(app, DialoguesActivity.class), "DialoguesList", 2)).setup().get();
        waitUntil(rows((ListView) screen.findViewById(R.id.lv_dialog), 2));
        // The last successful load is another movie's.
        waitUntil(rows((ListView) Robolectric.buildActivity(DialoguesActivity.class,
                with(new Intent(app, DialoguesActivity.class), "DialoguesList", 1)).setup().get().findViewById(R.id.lv_dialog), 2));
        // Movie 2's cached ids, compared after the failed refresh.
        List<Integer> cached = ids(db.GetDialogByMovieId(2));
        server.stop();
        // In the server's place, a listener that counts the connections and answers none.
        final ServerSocket down = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"));
        final AtomicInteger asked = new AtomicInteger();
        // accept throws once `down` is closed, which ends the loop and lets join return.
        Thread listener = new Thread(() -> {
            try {
                while (true) {
                    Socket connection = down.accept();
                    asked.incrementAndGet();
                    connection.setSoLinger(true, 0); // a reset leaves the port free for the server again
                    connection.close();
                }
            } catch (Exception closed) {
            }
        });
        listener.start();
        GreenMail mail = AppTestSupport.startMail();
        try {
            pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_dialogues));
            // The error mail is what shows that the failure was handled.
            waitUntil(() -> mail.getReceivedMessages().length == 1);
            settle();
            assertTrue(GreenMailUtil.getBody(mail.getReceivedMessages()[0]).contains("Method Name: OnErrorResult"));
            // Up to 4 connections, one request plus three retries, still counts as a single
            // attempt.
            assertTrue("one request, which the HTTP client may try again three times", asked.get() <= 4);
            // The failure left movie 2's cache and its two shown rows as they were.
            assertEquals(cached, ids(db.GetDialogByMovieId(2)));
            assertEquals(2, ((ListView) screen.findViewById(R.id.lv_dialog)).getAdapter().getCount());
        } finally {
            mail.stop();
            down.close();
            listener.join(); // the port is free once its accept has ended
            server = AppTestSupport.startServer();
        }
    }

    @Test
    public void aMovieWithoutDialoguesShowsTheEmptyStateWhoseOkLeaves() throws Exception {
        final DialoguesActivity screen = Robolectric.buildActivity(DialoguesActivity.class,
                with(new Intent(app, DialoguesActivity.class), "DialoguesList", 5)).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE;
            }
        });
        // The empty state replaces the list area instead of sitting on top of it.
        assertEquals(View.GONE, screen.findViewById(R.id.swipe_refresh_dialogues).getVisibility());
        // A single request: the empty answer is not retried.
        assertEquals(1, requests("GetDialiguesByMovieID").size());
        screen.findViewById(R.id.btn_okay).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A movie whose dialogues come back as an empty array shows the empty state after one request. */
    @Test
    public void anEmptyDialogueArrayShowsTheEmptyStateAfterOneRequest() throws Exception {
        server.stop();
        // In the server's place, one that answers every request with an empty array and counts the movie's.
        final AtomicInteger asked = new AtomicInteger();
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 50);
        empty.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/GetDialiguesByMovieID")) {
                asked.incrementAndGet();
            }
            // The body is a JSON string whose content is [], not a bare array.
            byte[] body = "\"[]\"".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            DialoguesActivity screen = Robolectric.buildActivity(DialoguesActivity.class,
                    with(new Intent(app, DialoguesActivity.class), "DialoguesList", 5)).setup().get();
            View noRecord = screen.findViewById(R.id.ll_no_record);
            // The wait also ends if a second request comes in, so a retry loop fails quickly
            // instead of running until the timeout.
            waitUntil(() -> noRecord.getVisibility() == View.VISIBLE || asked.get() > 1);
            settle();
            assertEquals(1, asked.get());
            assertEquals(View.VISIBLE, noRecord.getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.swipe_refresh_dialogues).getVisibility());
        } finally {
            empty.stop(0);
            server = AppTestSupport.startServer();
        }
    }

    @Test
    public void offlineEachScreenShowsWhatTheCacheHolds() throws Exception {
        MySQLiteHelper db = new MySQLiteHelper(app);
        // The category columns are comma-separated lists. Two cached rows contain "Money", and
        // those are the two rows the category screen later shows.
        db.AddDialogues(1001, 1, "Rangeela Darzi", "Paisa", "Money", "Govinda", "Money, Friendship", "d", "1989-03-17");
        db.AddDialogues(1002, 2, "Chalu Chaiwala", "Gareeb", "Poor", "Govinda", "Money, Life", "d", "1996-01-01");
        db.AddDialogues(1003, 3, "Baraat", "Waqt", "Late", "Nandita Sehgal", "Time", "d", "1992-01-01");
        db.AddAllName(1, "Govinda", -1, 18, 10, "null", "null", "", "", "ActorByDialogues");
        db.AddRecentSearch("Money", "Category");
        // From here on the app sees no network.
        offline();

        DialoguesActivity movie = Robolectric.buildActivity(DialoguesActivity.class,
                with(new Intent(app, DialoguesActivity.class), "DialoguesList", 7)).setup().get();
        settle();
        // Movie 7 has nothing cached, so the no-internet message is shown.
        assertTrue(showsText(movie.getWindow().getDecorView(), movie.getString(R.string.no_internet)));

        ActorDialoguesActivity actor = Robolectric.buildActivity(ActorDialoguesActivity.class,
                with(new Intent(app, ActorDialoguesActivity.class), "Actor_name", "Govinda")).setup().get();
        // Govinda's two cached dialogues, 1001 and 1002.
        waitUntil(rows((ListView) actor.findViewById(R.id.lv_movie_list), 2));

        DialoguesByActorActivity byActor = Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get();
        ListView names = (ListView) byActor.findViewById(R.id.pin_listview);
        // The one cached name is the only entry.
        assertEquals(1, names.getAdapter().getCount());
        names.performItemClick(null, 0, 0);
        waitUntil(rows((ListView) byActor.findViewById(R.id.lv_song), 2));

        DialoguesByCategoryActivity byCategory = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        GridView grid = (GridView) byCategory.findViewById(R.id.gv_category_list);
        // The one recent search, "Money", is the whole grid.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        waitUntil(rows((ListView) byCategory.findViewById(R.id.lv_dialogues), 2));

        // Nothing at all reached the server while offline.
        assertTrue(server.getRequests().toString(), server.getRequests().isEmpty());
    }

    @Test
    public void aFailedCategoryRequestSaysNoMatchAndMailsTheError() throws Exception {
        new MySQLiteHelper(app).AddRecentSearch("Money", "Category");
        // With this flag set and "Money" cached, the grid has an item 0 to click while the server
        // is down.
        SaveSharedPreference.SetIsCategoryHintNameStore(app, true);
        // The task keeps the last body in a static field; a fresh start has none left over.
        ReflectionHelpers.setStaticField(DialoguesByCategoryServiceCallTask.class, "responseText", "");
        GreenMail mail = AppTestSupport.startMail();
        server.stop();
        try {
            final DialoguesByCategoryActivity screen = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
            ((GridView) screen.findViewById(R.id.gv_category_list)).performItemClick(null, 0, 0);
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return showsText(screen.getWindow().getDecorView(), screen.getString(R.string.no_match_record_found));
                }
            });
            assertTrue(mail.waitForIncomingEmail(10000, 1));
            MimeMessage sent = mail.getReceivedMessages()[0];
            // The subject joins the error prefix, "5 " and the package name.
            assertEquals(Constant.EMAIL_SUBJECT_ERROR + "5 " + app.getPackageName(), sent.getSubject());
            String body = GreenMailUtil.getBody(sent);
            // The body names the failing callback and carries the client's connection-refused
            // message.
            assertTrue(body, body.contains("Method Name: OnErrorOccure") && body.contains("Connection to http://api.example refused"));
        } finally {
            mail.stop();
            server = AppTestSupport.startServer();
        }
    }

    @Test
    public void actorDialoguesStopPagingAfterTheLastPageAndAPullStartsOver() throws Exception {
        Constant.DATA_LIMIT = 10;
        ActorDialoguesActivity screen = Robolectric.buildActivity(ActorDialoguesActivity.class,
                with(new Intent(app, ActorDialoguesActivity.class), "Actor_name", "Govinda")).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_movie_list);
        waitUntil(rows(list, 10));
        scrollToEnd(list);
        // With 10 per page, the first two requests bring in all 18 rows.
        waitUntil(rows(list, 18));
        scrollToEnd(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The third request asks for the page after the last one and gets nothing back.
                return requests("GetDialoguesbyActorName").size() == 3;
            }
        });
        settle();
        scrollToEnd(list);
        // A further scroll after the empty page sends no new request.
        settle();
        List<String> asked = requests("GetDialoguesbyActorName");
        assertEquals(3, asked.size());
        // The third request asked from offset 18.
        assertTrue(asked.get(2).endsWith("&Offset=18"));

        pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout));
        waitUntil(rows(list, 10));
        // The pull's request, the fourth, starts again from offset 0.
        assertTrue(requests("GetDialoguesbyActorName").get(3).endsWith("&Offset=0"));
    }

    @Test
    public void actorNamesAreFetchedOnceAndAgainWhenAMonthOld() throws Exception {
        ListView names = (ListView) Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get()
                .findViewById(R.id.pin_listview);
        waitUntil(rows(names, 6));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SaveSharedPreference.GetIsActorByDialoguesStore(app);
            }
        });
        // The first open makes two requests and then marks the names as stored.
        assertEquals(2, requests("GetActorsDialoguesCountByMovieType").size());

        names = (ListView) Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get()
                .findViewById(R.id.pin_listview);
        settle();
        assertEquals(6, names.getAdapter().getCount());
        // The second open uses the stored names and makes no new request.
        assertEquals(2, requests("GetActorsDialoguesCountByMovieType").size());

        Calendar monthAgo = Calendar.getInstance();
        // 31 days back is older than a month.
        monthAgo.add(Calendar.DAY_OF_YEAR, -31);
        // The date is stored as text in this pattern. A "yyy" year field prints the full year.
        SaveSharedPreference.SetActorByDialogueHintServiceCallDate(app,
                new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(monthAgo.getTime()));
        Robolectric.buildActivity(DialoguesByActorActivity.class).setup();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stale date makes a later open fetch again, bringing the total to 4.
                return requests("GetActorsDialoguesCountByMovieType").size() == 4;
            }
        });
    }

    @Test
    public void categoriesAreFetchedOnceGetTheirIconsAndANoMatchFilterKeepsTheGrid() throws Exception {
        final GridView first = (GridView) Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get()
                .findViewById(R.id.gv_category_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getAdapter() != null && first.getAdapter().getCount() == 25;
            }
        });
        // One recent search added after the first load.
        new MySQLiteHelper(app).AddRecentSearch("Comedy", "Category");

        DialoguesByCategoryActivity screen = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gv_category_list);
        settle();
        // 26 items, the 25 loaded plus the recent search, without a second fetch.
        assertEquals(26, grid.getAdapter().getCount());
        assertEquals(1, requests("GetAllDialogueCategory").size());
        View life = grid.getAdapter().getView(9, null, grid);
        assertEquals("Life", ((TextView) life.findViewById(R.id.tv_single_raw)).getText().toString());
        // Life's icon is the heartbeat glyph.
        assertEquals(screen.getString(R.string.ic_heartbeat), ((TextView) life.findViewById(R.id.tv_font_image)).getText().toString());
        View comedy = grid.getAdapter().getView(25, null, grid);
        // The added Comedy entry is last, at 25, with its own icon.
        assertEquals(screen.getString(R.string.ic_empire), ((TextView) comedy.findViewById(R.id.tv_font_image)).getText().toString());

        EditText search = (EditText) screen.findViewById(R.id.et_search);
        // Upper-case "LIFE" still finds Life, so the filter ignores case.
        type(search, "LIFE");
        assertEquals(1, grid.getAdapter().getCount());
        type(search, "zzz");
        // A query with no match leaves the grid at 1 item instead of 0.
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void pagerArrowsHideAtTheEndsAndForASingleDialogue() throws Exception {
        ViewPagerActivity one = Robolectric.buildActivity(ViewPagerActivity.class,
                dialoguesIntent(ViewPagerActivity.class, 0, dialogue(1, "Ek", "One"))).setup().get();
        assertEquals(View.GONE, one.findViewById(R.id.iv_left_arrow).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.iv_right_arrow).getVisibility());

        // Opened at the last of three, index 2.
        ViewPagerActivity last = Robolectric.buildActivity(ViewPagerActivity.class, dialoguesIntent(ViewPagerActivity.class, 2,
                dialogue(1, "Ek", "One"), dialogue(2, "Do", "Two"), dialogue(3, "Teen", "Three"))).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) last.findViewById(R.id.viewpager);
        View left = last.findViewById(R.id.iv_left_arrow);
        View right = last.findViewById(R.id.iv_right_arrow);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        right.performClick();
        settle();
        // Right at the last page does not move the pager.
        assertEquals(2, pager.getCurrentItem());
        left.performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        // Moving back from the end brings the right arrow back.
        assertEquals(View.VISIBLE, right.getVisibility());
        // The header is the category name carried by the intent that dialoguesIntent builds.
        assertEquals("Test", header(last));
    }
}
