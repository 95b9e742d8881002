/*
 * Gives dialogue tests a shared Robolectric harness. Before each test a stub server is running and
 * the app's database check has run; after it, background work is drained, the page size is
 * restored and the server stops. Static helpers drive views and settle the main looper after each
 * input, then read back list rows, the top stack card, the clipboard and shown text. Instance
 * helpers read the server's request log, the application's queue of started activities and its
 * connectivity, so subclasses can assert both what the screen shows and what was sent or started.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.Utility.Constant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogue tests' start: stub server up, the app's first-start DB check done; shared steps. */
public abstract class DialoguesTestBase {

    /**
     * Set anew before each test and stopped after it; requests() reads its log.
     */
    protected StubServer server;
    protected Application app;
    /**
     * Constant.DATA_LIMIT as it was before the test, so a test that changes the page size does not
     * carry it into the next test.
     */
    private int pageSize;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Saved before anything else runs so that stopServer can put it back.
        pageSize = Constant.DATA_LIMIT;
        server = AppTestSupport.startServer();
        AppTestSupport.checkDatabase(app);
    }

    @After
    public void stopServer() throws Exception {
        // Drained first so that requests still under way are answered before the server goes away.
        AppTestSupport.waitForBackgroundWork();
        Constant.DATA_LIMIT = pageSize;
        server.stop();
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Turns a false result from AppTestSupport.waitFor into a failed assertion instead of a
        // silent return.
        assertTrue(AppTestSupport.waitFor(condition));
    }

    /** Rows the list shows, not counting its loading footer. */
    public static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter's count includes footers: 30 rows plus a loading footer count 31,
                // and minus 1 footer gives 30. A null adapter gives false, so waiting goes on
                // until the adapter is set.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == count;
            }
        };
    }

    /** Lets posted layout passes, scroll callbacks and animations run. */
    public static void settle() {
        // idleFor moves the looper's clock on by 300 ms and runs everything due in that span,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public static void scrollToEnd(ListView list) {
        // The last adapter position, footer included, brings the list's end into view so that its
        // scroll callbacks see it.
        list.setSelection(list.getAdapter().getCount() - 1);
        settle();
    }

    public static View row(ListView list, int position) {
        // A fresh view with no recycled view passed in, so it shows the item's data whether or not
        // the row is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    public static void type(EditText field, String text) {
        field.setText(text);
        // Lets work that text watchers posted run before the test reads the result.
        settle();
    }

    /** What a pull on the list starts. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    public void offline() {
        // A null active network makes connectivity checks see no connection, while the stub server
        // keeps running.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The requests made to one operation, in order. */
    public List<String> requests(String operation) {
        List<String> found = new ArrayList<String>();
        for (String request : server.getRequests()) {
            // The leading "/" and trailing "?" bound the name, so "/GetSongs?" does not match a
            // request to "/GetSongsByActorName?".
            if (request.contains("/" + operation + "?")) {
                found.add(request);
            }
        }
        return found;
    }

    /** The next started activity of the given class, skipping any others started before it. */
    public Intent started(Class<?> cls) {
        Intent next;
        do {
            // Each call removes one intent from the queue, so intents skipped here are also gone
            // for later calls.
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(cls.getName()));
        // Null here means the queue ran out without an activity of the class.
        assertNotNull(cls.getSimpleName() + " started", next);
        return next;
    }

    /** The Intent a dialogue list's box tap builds for the pager (and the pager's for the stack). */
    public Intent dialoguesIntent(Class<?> cls, int position, DialogModel... dialogues) {
        Intent intent = new Intent(app, cls);
        intent.putExtra("Selected_category", "Test");
        intent.putExtra("Selected_position", position);
        // The varargs are copied into an ArrayList because putParcelableArrayListExtra takes one;
        // with no dialogues the extra is an empty list.
        intent.putParcelableArrayListExtra("Parcel_key_of_intent", new ArrayList<DialogModel>(java.util.Arrays.asList(dialogues)));
        return intent;
    }

    public static DialogModel dialogue(int id, String hindi, String english) {
        DialogModel model = new DialogModel();
        model.Dia_Id = id;
        model.MovieId = 1;
        model.MovieName = "Rangeela Darzi";
        model.Dia_Hindi = hindi;
        model.Dia_English = english;
        model.Star = "Govinda";
        model.Category = "Life";
        model.ReleaseDate = "1989-03-17";
        model.DialogUpdateDate = "2017-01-01 10:00:00";
        return model;
    }

    /** The Hindi text of the card on top of a SwipeStack. */
    public static String topText(ViewGroup stack) {
        // The last child is drawn last, so it is the card on top.
        View top = stack.getChildAt(stack.getChildCount() - 1);
        return ((TextView) top.findViewById(com.ValviBex.Govinda.R.id.tv_dialogues_hindi)).getText().toString();
    }

    public static String clipboard(Context context) {
        // getPrimaryClip returns null when nothing was copied, so this only works after a copy.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Whether some shown TextView (a snackbar's, for one) reads the text. */
    public static boolean showsText(View view, String text) {
        // isShown also needs every ancestor to be visible, so text in a hidden panel does not
        // count; the search is depth-first and stops at the first match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger drag across the view between two fractions of its width (dy: a fraction of its height). */
    public static void drag(View view, float fromX, float toX, float dy) {
        long down = SystemClock.uptimeMillis();
        // With width 400, fromX 0.8 and toX 0.1, the finger goes from 320 to 40; ten moves 30 ms
        // apart each cover a tenth of the way (292, 264, … 40), and the up comes at 330 ms.
        float x0 = view.getWidth() * fromX;
        float x1 = view.getWidth() * toX;
        float y0 = view.getHeight() / 2f;
        float y1 = y0 + view.getHeight() * dy;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    /** Draws the screen as a user would see it into target/screens/NAME.png. */
    public static void picture(Activity activity, String name) throws Exception {
        settle();
        // At the window's own size: a new size would make lists rebuild their rows.
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();
        // Measured at exactly the current size so that the later layout keeps every child's
        // bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens, relative to the working directory, when it is missing.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
