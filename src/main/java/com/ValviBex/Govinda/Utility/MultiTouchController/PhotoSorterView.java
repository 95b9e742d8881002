package com.ValviBex.Govinda.Utility.MultiTouchController;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one Drawable that the user moves with one finger and moves, scales and rotates with two.
 * While the user drags, the image's last position and scale are kept in my_positionandscale,
 * the last touch point in my_pointinfo and the touched image in my_multitouchentity; they stay
 * set after removeImages, so SetPosition can put a newly loaded image where the old one was.
 */
public class PhotoSorterView extends View {

    /** Centre of the image in view pixels, its scale and its rotation in degrees. */
    public static class PositionAndScale {
        public final float centerX;
        public final float centerY;
        public final float scale;
        public final float angle;

        public PositionAndScale(float centerX, float centerY, float scale, float angle) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.scale = scale;
            this.angle = angle;
        }
    }

    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10f;
    // Two fingers closer than this give no reliable span or angle, so they only move the image.
    private static final float MIN_SPAN = 10f;

    public PositionAndScale my_positionandscale;
    public PointF my_pointinfo;
    public Drawable my_multitouchentity;

    private Drawable image;
    private float centerX, centerY, scale = 1f, angle;

    // Touch reference {x, y, span, angle, pointers} and image state taken whenever the set of
    // fingers changes; moves are applied relative to them.
    private float[] startTouch;
    private PositionAndScale startImage;

    public PhotoSorterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImages(Context context, Drawable drawable, int cx, int cy) {
        image = drawable;
        SetPosition(new PositionAndScale(cx, cy, 1f, 0f));
    }

    public void removeImages() {
        image = null;
        invalidate();
    }

    public void SetPosition(PositionAndScale positionAndScale) {
        // Null is ignored, so passing my_positionandscale before any drag changes nothing.
        if (positionAndScale == null) {
            return;
        }
        centerX = positionAndScale.centerX;
        centerY = positionAndScale.centerY;
        scale = positionAndScale.scale;
        angle = positionAndScale.angle;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            // Returning false means the view gets no further events of this gesture.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A finger added re-anchors the gesture, so the image does not jump to the new
                // midpoint.
                StartGesture(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger still appears in this event, so it is left out.
                StartGesture(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                MoveImage(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void StartGesture(MotionEvent event, int skipIndex) {
        startTouch = TouchReference(event, skipIndex);
        startImage = new PositionAndScale(centerX, centerY, scale, angle);
    }

    private void MoveImage(MotionEvent event) {
        float[] touch = TouchReference(event, -1);
        // The finger count changed without a DOWN or POINTER_UP being seen, or no anchor exists
        // yet. Re-anchoring avoids a jump.
        if (startTouch == null || touch[4] != startTouch[4]) {
            StartGesture(event, -1);
            return;
        }
        // Applied relative to the anchor rather than step by step, so rounding does not
        // accumulate.
        centerX = startImage.centerX + touch[0] - startTouch[0];
        centerY = startImage.centerY + touch[1] - startTouch[1];
        // Scale and rotation come only from exactly two fingers. E.g. span 100 growing to 150
        // takes scale 1 to 1.5, clamped to 0.1..10.
        if (touch[4] == 2 && startTouch[2] > MIN_SPAN && touch[2] > MIN_SPAN) {
            scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startImage.scale * touch[2] / startTouch[2]));
            // Crossing atan2's ±180 changes angle by 360, which draws the same.
            angle = startImage.angle + touch[3] - startTouch[3];
        }
        // Kept after the drag so SetPosition can restore it for a later image.
        my_positionandscale = new PositionAndScale(centerX, centerY, scale, angle);
        my_pointinfo = new PointF(touch[0], touch[1]);
        my_multitouchentity = image;
        invalidate();
    }

    // {x, y, span, angle in degrees, pointer count} of the first two pointers other than
    // skipIndex: the point itself for one finger, the midpoint of two.
    private static float[] TouchReference(MotionEvent event, int skipIndex) {
        float[] x = new float[2];
        float[] y = new float[2];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != skipIndex) {
                x[count] = event.getX(i);
                y[count] = event.getY(i);
                count++;
            }
        }
        if (count < 2) {
            // One finger, or none when the only pointer is the skipped one, which gives x = y = 0.
            return new float[]{x[0], y[0], 0f, 0f, count};
        }
        float dx = x[1] - x[0];
        float dy = y[1] - y[0];
        return new float[]{(x[0] + x[1]) / 2, (y[0] + y[1]) / 2, (float) Math.hypot(dx, dy),
                (float) Math.toDegrees(Math.atan2(dy, dx)), count};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        // Drawables without an intrinsic size take the view's size.
        int width = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() : getWidth();
        int height = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() : getHeight();
        // Centred on the origin. Odd sizes stay exact: 101 gives -50..51.
        image.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
        canvas.save();
        // Translate, then rotate, then scale, so the image turns and grows about its own centre.
        canvas.translate(centerX, centerY);
        canvas.rotate(angle);
        canvas.scale(scale, scale);
        image.draw(canvas);
        canvas.restore();
    }
}
