/*
 * Runs the app the way Android would, with Robolectric as the host. It starts the stub server and
 * GreenMail, launches the manifest's launcher activity and follows the activity that one starts.
 * It then waits for the home list, prints the header and each visible row, and saves the drawn
 * screen as target/home.png. Both servers are stopped at the end, even if a step fails.
 */
package com.ValviBex.Govinda;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, with Robolectric as the host: the stub server and GreenMail,
 * MyApplication, the manifest's launcher activity, then the activity it starts; prints the home
 * screen and saves it as target/home.png. Run: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * JUnitCore runs the test so that the Robolectric runner, rather than a plain JVM, hosts it.
     * The process exits with 1 if any failure was reported, after printing each trace.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        GreenMail mail = AppTestSupport.startMail();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = start(launch);
            Intent next = null;
            // Up to 500 polls, each advancing 100 ms of looper time with a 20 ms real sleep, so
            // the splash screen gets up to 50 s of simulated time to start its next activity.
            for (int i = 0; i < 500 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
                Thread.sleep(20);
            }
            System.out.println(app.getClass().getSimpleName() + " started " + splash.getClass().getSimpleName()
                    + ", which opened " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
            final Activity home = start(next);
            final ListView list = (ListView) home.findViewById(R.id.lv_main);
            // The wait's result is not checked, so the printout and screenshot proceed even if the
            // list never gets two items.
            AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
            View screen = home.getWindow().getDecorView();
            // 1080 by 1920 pixels matches the configured 360 dp by 640 dp screen at xxhdpi, which
            // is 3 pixels per dp.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            System.out.println("Header: " + ((TextView) home.findViewById(R.id.tv_header_name)).getText());
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Row: " + texts(list.getChildAt(i)).trim());
            }
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            mail.stop();
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The activity class is resolved from the intent's component name, so any started activity
        // can be built without naming its type here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects the text of a view tree depth-first, adding two spaces after each TextView. Views
     * that are neither a TextView nor a ViewGroup contribute an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "  ";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
