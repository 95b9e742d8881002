// Stand-in for the NightOwl day/night skinning library, written for this app from the way its code
// calls it. It is not the library's code. It keeps one process-wide mode (0 = day, 1 = night) and
// shows it on the activity's window: at night a translucent dark layer over the whole screen, which
// dims it while keeping its text readable; by day none.
package com.asha.nightowllib;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public class NightOwl {

    private static final int MODE_DAY = 0;
    private static final int MODE_NIGHT = 1;

    // Layer drawn over the screen in night mode.
    private static final int NIGHT_DIM = 0x80000000;

    private static int currentMode = MODE_DAY;

    private NightOwl() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static int owlCurrentMode() {
        return currentMode;
    }

    // Runs before super.onCreate, before the decor view exists: the later hooks show the mode.
    public static void owlBeforeCreate(Activity activity) {
        applyMode(activity);
    }

    // May run before or after setContentView, and more than once; it only sets the layer for the
    // current mode.
    public static void owlAfterCreate(Activity activity) {
        applyMode(activity);
    }

    public static void owlResume(Activity activity) {
        applyMode(activity);
    }

    // Switches day <-> night and shows the new mode on the given screen at once.
    public static void owlNewDress(Activity activity) {
        currentMode = currentMode == MODE_NIGHT ? MODE_DAY : MODE_NIGHT;
        applyMode(activity);
    }

    private static void applyMode(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.peekDecorView();
        if (decor != null) {
            decor.setForeground(currentMode == MODE_NIGHT ? new ColorDrawable(NIGHT_DIM) : null);
        }
    }

    public static class Builder {
        private int defaultMode = MODE_DAY;

        public Builder defaultMode(int mode) {
            this.defaultMode = mode;
            return this;
        }

        // Sets the starting mode. Called from Application.onCreate, so each app start begins in it.
        public void create() {
            currentMode = defaultMode == MODE_NIGHT ? MODE_NIGHT : MODE_DAY;
        }
    }
}
