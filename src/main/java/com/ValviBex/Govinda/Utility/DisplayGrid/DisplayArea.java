package com.ValviBex.Govinda.Utility.DisplayGrid;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels with its density, copied from DisplayMetrics, and the grid column count
 * derived from them.
 */
public class DisplayArea {
    private int width;
    private int height;
    /**
     * Zero means no metrics yet; calColumn uses that to load them.
     */
    private int densityDpi;
    private float density;

    public void setUIParam(DisplayMetrics displayMetrics) {
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        densityDpi = displayMetrics.densityDpi;
        density = displayMetrics.density;
    }

    // One column per inch of width (width / densityDpi), never fewer than one. The metrics are
    // read from the context when setUIParam has not been called.
    public int calColumn(Context context) {
        if (densityDpi <= 0) {
            setUIParam(context.getResources().getDisplayMetrics());
        }
        // Integer division, e.g. 1080 px at 480 dpi gives 2 columns, and 400 px at 480 dpi gives
        // max(1, 0) = 1.
        return densityDpi > 0 ? Math.max(1, width / densityDpi) : 1;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    /**
     * A value of zero or less makes the next calColumn reload all metrics from the context,
     * overwriting width and height.
     */
    public void setDensityDpi(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    public float getDensity() {
        return density;
    }
}
