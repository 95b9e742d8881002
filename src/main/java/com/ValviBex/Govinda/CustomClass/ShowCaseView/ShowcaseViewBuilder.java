package com.ValviBex.Govinda.CustomClass.ShowCaseView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Help overlay for one activity. The builder keeps its settings between steps: a step sets the
 * target view and the description layout, show() puts the overlay over the whole window, and
 * hide() takes it away again, after which the same builder can show the next step.
 *
 * The overlay dims the window with the background colour, leaves a round hole over the target view
 * and draws a ring of the ring colour and width around it; drawableLeftMargin is the gap between
 * the target's edge and the ring. The description layout is placed in the overlay by its gravity,
 * with customViewMargin on every side.
 *
 * A touch outside the description ends the step when hideOnTouchOutside is true, and always goes
 * to the outside touch listener. When the overlay is gone after the listener, the listener's
 * return value decides whether the touch is consumed; a false lets it reach the screen below.
 */
public class ShowcaseViewBuilder
{
    private final Activity activity;
    private View targetView;
    private View customView;
    private int customViewGravity = Gravity.CENTER;
    private int customViewMargin = 0;
    /**
     * Colours are ARGB; alpha 0xCC (204 of 255) leaves the screen below partly visible.
     */
    private int backgroundOverlayColor = 0xCC000000;
    private int ringColor = 0xCCFFFFFF;
    private float ringWidth = 10;
    private float drawableLeftMargin = 10;
    private boolean hideOnTouchOutside = false;
    private View.OnTouchListener outSideTouchListener;

    private OverlayView overlay;
    private ViewGroup decorView;
    private Runnable pendingAdd;

    private ShowcaseViewBuilder(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Only creates the builder; nothing is shown until show().
     */
    public static ShowcaseViewBuilder init(Activity activity)
    {
        return new ShowcaseViewBuilder(activity);
    }

    public ShowcaseViewBuilder setTargetView(View targetView)
    {
        this.targetView = targetView;
        return this;
    }

    public ShowcaseViewBuilder setBackgroundOverlayColor(int color)
    {
        backgroundOverlayColor = color;
        return this;
    }

    public ShowcaseViewBuilder setRingColor(int color)
    {
        ringColor = color;
        return this;
    }

    public ShowcaseViewBuilder setRingWidth(float ringWidth)
    {
        this.ringWidth = ringWidth;
        return this;
    }

    public ShowcaseViewBuilder setDrawableLeftMargin(float margin)
    {
        drawableLeftMargin = margin;
        return this;
    }

    public ShowcaseViewBuilder setCustomViewMargin(int margin)
    {
        customViewMargin = margin;
        return this;
    }

    public ShowcaseViewBuilder setHideOnTouchOutside(boolean hideOnTouchOutside)
    {
        this.hideOnTouchOutside = hideOnTouchOutside;
        return this;
    }

    public ShowcaseViewBuilder setOutSideTouchHideListener(View.OnTouchListener listener)
    {
        outSideTouchListener = listener;
        return this;
    }

    /**
     * Inflates the description layout for the next show(), replacing the previous one.
     */
    public ShowcaseViewBuilder addCustomView(int layoutResId, int gravity)
    {
        // Inflating against a detached FrameLayout gives the root its layout_* params as
        // FrameLayout.LayoutParams, which show() then reuses.
        customView = LayoutInflater.from(activity).inflate(layoutResId, new FrameLayout(activity), false);
        customViewGravity = gravity;
        return this;
    }

    /**
     * Binds the listener to a view inside the description layout added last.
     */
    public ShowcaseViewBuilder setClickListenerOnView(int viewId, View.OnClickListener listener)
    {
        if (customView != null) {
            View view = customView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * The overlay is added in a posted runnable, so show() may be called while a list is laying
     * out its rows (from Adapter.getView) or before the window is attached.
     */
    public void show()
    {
        // A builder has one overlay at a time, so an earlier one, shown or still pending, goes
        // first.
        hide();
        final OverlayView view = new OverlayView(activity);
        if (customView != null) {
            // A view can have only one parent; the description may still sit somewhere else.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            FrameLayout.LayoutParams params;
            // Width, height and other params from the layout file are kept; only gravity and
            // margins are overwritten.
            if (customView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                params = (FrameLayout.LayoutParams) customView.getLayoutParams();
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.gravity = customViewGravity;
            params.setMargins(customViewMargin, customViewMargin, customViewMargin, customViewMargin);
            view.addView(customView, params);
        }
        overlay = view;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        pendingAdd = new Runnable() {
            @Override
            public void run() {
                pendingAdd = null;
                // Adds only if no hide() or later show() has replaced this overlay in the
                // meantime.
                if (overlay == view && view.getParent() == null) {
                    decorView.addView(view, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        };
        decorView.post(pendingAdd);
    }

    /**
     * Removes the overlay, or cancels one still waiting to be added. Safe to call when hidden.
     */
    public void hide()
    {
        if (pendingAdd != null) {
            // decorView is set whenever pendingAdd is, so it is not null here.
            decorView.removeCallbacks(pendingAdd);
            pendingAdd = null;
        }
        if (overlay != null) {
            OverlayView view = overlay;
            // Cleared first, so a posted add that still runs sees a different overlay and does
            // nothing.
            overlay = null;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Frees the description view, so the next show() can put it in a new overlay.
            view.removeAllViews();
        }
    }

    /**
     * The full-window view that dims the screen around the target and holds the description.
     */
    private class OverlayView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int[] targetLocation = new int[2];
        private final int[] ownLocation = new int[2];

        OverlayView(Context context)
        {
            super(context);
            // A FrameLayout skips onDraw unless told otherwise, and the dim and the ring are drawn
            // there.
            setWillNotDraw(false);
            ringPaint.setStyle(Paint.Style.STROKE);
            // EVEN_ODD turns the circle inside the rectangle into a hole, whatever the directions.
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            // The listener is added on attach and removed on detach, so an overlay that is gone no
            // longer redraws.
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        protected void onDetachedFromWindow()
        {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            super.onDetachedFromWindow();
        }

        /**
         * The target may move or get its size after the overlay is shown, so the ring is
         * redrawn after each layout of the window.
         */
        @Override
        public void onGlobalLayout()
        {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            backgroundPaint.setColor(backgroundOverlayColor);
            // Without a shown, laid-out target the whole window is dimmed, with no hole.
            if (targetView == null || !targetView.isAttachedToWindow() || !targetView.isShown()
                    || targetView.getWidth() == 0 || targetView.getHeight() == 0) {
                canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
                return;
            }
            targetView.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            // Both locations are in window coordinates, so their difference places the target
            // inside the overlay; e.g. target at x 100, width 60, overlay at x 0 gives centerX
            // 130.
            float centerX = targetLocation[0] - ownLocation[0] + targetView.getWidth() / 2f;
            float centerY = targetLocation[1] - ownLocation[1] + targetView.getHeight() / 2f;
            // The radius covers the longer side; e.g. 60 x 40 with a margin of 10 gives 40.
            float radius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2f + drawableLeftMargin;

            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
            canvas.drawPath(path, backgroundPaint);

            if (ringWidth > 0) {
                ringPaint.setColor(ringColor);
                ringPaint.setStrokeWidth(ringWidth);
                // A stroke is centred on its circle, so adding half the width puts the ring's
                // inner edge on the edge of the hole.
                canvas.drawCircle(centerX, centerY, radius + ringWidth / 2f, ringPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            // Touches on the description that its views do not take stay with the overlay.
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN || IsOnCustomView(event)) {
                return true;
            }
            // Only the down of a touch outside the description gets here; the rest of that gesture
            // is taken above.
            if (hideOnTouchOutside) {
                hide();
            }
            // This runs after hide(), so with hideOnTouchOutside the listener sees the overlay
            // already removed.
            boolean consumed = outSideTouchListener != null && outSideTouchListener.onTouch(this, event);
            // While this overlay is still up it keeps the touch, so the screen below stays covered.
            return getParent() == null ? consumed : true;
        }

        private boolean IsOnCustomView(MotionEvent event)
        {
            if (getChildCount() == 0) {
                return false;
            }
            // The description is the overlay's only child.
            View child = getChildAt(0);
            return event.getX() >= child.getLeft() && event.getX() < child.getRight()
                    && event.getY() >= child.getTop() && event.getY() < child.getBottom();
        }
    }
}
