/*
 * Base for Robolectric screen tests. Each test gets a fresh stub server and the start's database
 * check. Afterwards, background work is drained, the server is stopped, and the static page sizes
 * in Constant go back to 30, 30 and 100, since tests change them and statics outlive a test. The
 * helpers open activities from intents or drawer items and tap past butterknife's debounce. They
 * also force list rows into layout, poll a condition until it holds, and read what the stub server
 * logged or the notification manager holds.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.GetterSetter.Movie;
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
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** What the movie and profile tests share: the stub server, the start's DB check, and ways to open screens and tap. */
@RunWith(RobolectricTestRunner.class)
public abstract class MovieScreensBase {
    StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        AppTestSupport.checkDatabase(app);
    }

    @After
    public void tearDown() throws Exception {
        // Background work is drained before the server stops, so no task is still talking to it
        // when it goes away.
        AppTestSupport.waitForBackgroundWork();
        server.stop();
        Constant.LIMIT = "30";
        Constant.DATA_LIMIT = 30;
        Constant.ACTOR_NAME_LIMIT = "100";
    }

    void offline() {
        // A null active network makes the app's connectivity checks see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The text of the snackbar on the screen. */
    static String snackbar(Activity screen) {
        // Idles the main looper first so a snackbar the screen posted is actually added. Returns
        // null when no snackbar shows.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) screen.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Requests the server received whose path holds the operation. */
    List<String> requests(String operation) {
        List<String> found = new ArrayList<>();
        for (String r : server.getRequests()) {
            // The slash and the question mark keep one operation name from matching another that
            // contains it, so "/GetMovie?" does not match "/GetMovieByActorName?".
            if (r.contains("/" + operation + "?")) {
                found.add(r);
            }
        }
        return found;
    }

    static void until(Callable<Boolean> condition) throws Exception {
        assertTrue(AppTestSupport.waitFor(condition));
    }

    /** The next started activity, skipping the home screen's own starts. */
    Intent next() {
        Intent i;
        // Drains the started-activity queue and drops NavigationActivity starts. It returns null
        // once the queue is empty.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (!i.getComponent().getClassName().equals(NavigationActivity.class.getName())) {
                return i;
            }
        }
        return null;
    }

    Intent fromDrawer(int itemId) throws Exception {
        // A fresh home screen is built on each call; its drawer item then starts the screen under
        // test.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return next();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails at once if the intent targets a different screen from the class being built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The laid-out row view at a position of the list. */
    static View row(ListView list, int position) {
        // A 1080 by 7680 area is measured and laid out so many rows become child views; laying out
        // can also make an adapter reach its footer and ask for the next page. getChildAt is
        // offset by the first visible position and gives null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A tap; butterknife ignores a tap until the frame after the last one, so that wait is skipped. */
    static void click(View view) throws Exception {
        // Reflection sets butterknife's static enabled flag, so a tap is accepted even right after
        // another one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Browses all movies once, which caches them, and returns the screen. */
    MovieSearchActivity browseMovies() throws Exception {
        MovieSearchActivity screen = open(MovieSearchActivity.class, fromDrawer(R.id.nav_movie_search));
        final ListView list = (ListView) screen.findViewById(R.id.lv_main);
        // 19 is the full count the paging tests reach with the stub data at the default page size.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 19);
        return screen;
    }

    /** The intent behind the last posted notification's tap. */
    Intent tapNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // A PendingIntent can hold several intents; the last one is the screen the tap lands on.
        Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }
}
