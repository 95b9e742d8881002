package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.Adapter.SearchSongListAdapter;
import com.ValviBex.Govinda.Adapter.SongListAdapter;
import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;

import butterknife.internal.DebouncingOnClickListener;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the song-list job tests share: the stub server, the start's DB check, the drawer, pictures. */
public abstract class SongJobsBase {

    /**
     * Robolectric's own Filter shadow publishes results inside filter(); a device publishes them
     * later on the main looper. Test classes name this one in @Config to get the device's order.
     */
    @Implements(Filter.class)
    public static class DeviceFilter {
    }

    protected Application app;
    protected StubServer server;

    @Before
    public void startApp() throws Exception {
        // ButterKnife lets one click through and re-enables clicks in a posted runnable; a test that
        // ended right after a click never ran it, which would swallow this test's clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        // The start's database check, as the splash screen runs it.
        AppTestSupport.checkDatabase(app);
    }

    @After
    public void stopServer() throws Exception {
        // Background loads finish before the server stops, so none reaches a stopped server.
        AppTestSupport.waitForBackgroundWork();
        server.stop();
    }

    /** The Intent the home screen's drawer item starts. */
    protected Intent drawerIntent(int itemId) {
        // The drawer belongs to the home screen, so home is built first.
        Activity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        Intent next;
        // Skips any Intent home started for itself and returns the first that goes to another
        // screen.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && !next.getComponent().getClassName().equals(NavigationActivity.class.getName())) {
                return next;
            }
        }
        throw new AssertionError("drawer item started nothing");
    }

    protected static void offline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screens take their offline path and show the no-internet
        // message.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return AppTestSupport.waitFor(condition);
    }

    protected static Callable<Boolean> rows(final ListView list, final int atLeast) {
        // False while the adapter is unset, so waiting can start before the first load ends.
        return () -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast;
    }

    /** The songs the list's adapter shows (its footer not counted). */
    protected static List<Song> shown(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // With a footer the ListView wraps the adapter; unwrapping keeps the footer out of the
        // list.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter == null) {
            return new ArrayList<Song>();
        }
        // Only the two song adapters are expected here; any other type fails the cast.
        return adapter instanceof SongListAdapter ? ((SongListAdapter) adapter).dataList : ((SearchSongListAdapter) adapter).dataList;
    }

    /** The text of the newest snackbar on the screen, or null. */
    protected static String snackbar(Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return lastSnackbar(activity.getWindow().getDecorView());
    }

    private static String lastSnackbar(View view) {
        String found = null;
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            found = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String inner = lastSnackbar(((ViewGroup) view).getChildAt(i));
                // A later match replaces an earlier one, so the last snackbar in view order wins.
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** True once an error report about a request to PART (its URL is in the report) has arrived. */
    protected static Callable<Boolean> reported(GreenMail mail, String part) {
        return () -> {
            for (MimeMessage message : mail.getReceivedMessages()) {
                if (GreenMailUtil.getBody(message).contains(part)) {
                    return true;
                }
            }
            return false;
        };
    }

    /** Requests the stub server received whose path contains PART. */
    protected int requests(String part) {
        int n = 0;
        for (String request : server.getRequests()) {
            n += request.contains(part) ? 1 : 0;
        }
        return n;
    }

    /** Lays the screen out at phone size so list rows exist. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // 480 × 800 px is the phone size every picture and tap here relies on.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Scrolls the list to its end (the loading footer), which is where the screens ask for the next page. */
    protected static void scrollToEnd(Activity activity, ListView list) {
        layout(activity);
        // The second layout applies the selection, so the end rows exist and the screen sees the
        // list's end.
        list.setSelection(list.getAdapter().getCount() - 1);
        layout(activity);
    }

    /** Taps song row POSITION (its clickable inner layout) and returns the Intent it started. */
    protected Intent tapSong(Activity activity, ListView list, int position) {
        layout(activity);
        list.setSelection(position);
        layout(activity);
        // Child indexes count from the first visible row, not from the adapter's start.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        row.findViewById(R.id.ll_main_single_raw).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lays the screen out at phone size and draws it to target/screens/NAME.png. */
    protected static void picture(Activity activity, String name) throws Exception {
        layout(activity);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
