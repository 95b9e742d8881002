package com.ValviBex.Govinda.Service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Singleton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertTrue;

/** Shared by the settings, notification and alarm tests: start state, the wall-clock hour, pictures. */
public final class NotifyTestSupport {
    /**
     * Taken once, when the class loads, before any test changes the default zone. startState and
     * finish put it back.
     */
    private static final TimeZone REAL_ZONE = TimeZone.getDefault();
    /**
     * This must load before a splash screen installs the app's handler, or it would keep that
     * handler instead of the JVM's.
     */
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    private NotifyTestSupport() {
    }

    /** The app's start check (tables), and the process-wide flags a previous test may have left. */
    public static void startState(Context app) throws Exception {
        Constant.IsTaskRunning = false;
        Constant.MOVIE_LIST = null;
        Singleton.GetInstance().SetIsDeleteData(false);
        // An earlier atHour call may have left its test zone as the default.
        TimeZone.setDefault(REAL_ZONE);
        AppTestSupport.checkDatabase(app);
    }

    /**
     * The code reads the hour through Calendar.getInstance(): rather than depend on the real time
     * of day, the default zone is set to the one in which the wall clock now reads hour:30 of
     * today's UTC date (so the date stays the same whatever the hour).
     */
    public static void atHour(int hour) {
        // Minutes since UTC midnight, 0 to 1439. Example: at 10:00 UTC (600) with hour 7, the
        // offset is 450 - 600 = -150 minutes, so the wall clock reads 07:30. The :30 leaves half
        // an hour before the hour read changes.
        int utcMinute = (int) ((System.currentTimeMillis() / 60000L) % 1440);
        TimeZone.setDefault(new SimpleTimeZone((hour * 60 + 30 - utcMinute) * 60000, "test"));
    }

    /** The real zone, and the JVM's crash handler in place of the app's (the splash installs one that exits). */
    public static void finish() {
        TimeZone.setDefault(REAL_ZONE);
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
    }

    /** Draws the screen into target/NAME to look at. */
    public static void snap(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A fixed 720x1280 screen, so every picture has the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the file throws.
        FileOutputStream out = new FileOutputStream(new File("target", name));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
