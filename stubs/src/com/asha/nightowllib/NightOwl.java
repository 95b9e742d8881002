// Stand-in for the NightOwl day/night skinning library, written for this app from the way its code
// calls it. It is not the library's code. It keeps one process-wide mode (0 = day, 1 = night) and
// shows it as the activity's window background: dark at night, the theme's light background by day.
package com.asha.nightowllib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Window;

public class NightOwl {

    private static final int MODE_DAY = 0;
    private static final int MODE_NIGHT = 1;

    // Window background used in night mode.
    private static final int NIGHT_BACKGROUND = 0xFF212121;

    private static int currentMode = MODE_DAY;

    private NightOwl() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static int owlCurrentMode() {
        return currentMode;
    }

    // Runs before super.onCreate: the window exists already, so the background is set on it and
    // the decor view takes it when it is created.
    public static void owlBeforeCreate(Activity activity) {
        applyMode(activity);
    }

    // May run before or after setContentView, and more than once; it only sets the background
    // for the current mode.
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
        int color = currentMode == MODE_NIGHT ? NIGHT_BACKGROUND : dayBackground(activity);
        // Sets the decor view's background if the decor exists, otherwise it is kept for it.
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    // The theme's colorBackground (the colour the app's pinned headers use by day), else white.
    private static int dayBackground(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.WHITE;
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
