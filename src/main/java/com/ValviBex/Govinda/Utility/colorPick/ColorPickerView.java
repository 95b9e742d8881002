package com.ValviBex.Govinda.Utility.colorPick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Colour wheel of dots: the angle gives the hue and the distance from the centre the saturation,
 * over density rings, at full brightness. CIRCLE draws all dots the same size; FLOWER makes them
 * grow towards the rim. A touch selects the dot nearest to it, which is marked with a ring.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private TextView colorEdit;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        // At least 2, so density - 1 is never zero in the divisions below.
        this.density = Math.max(2, density);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    // A colour chosen on the wheel is also written to this field as #AARRGGBB.
    public void setColorEdit(TextView colorEdit) {
        this.colorEdit = colorEdit;
    }

    private float RingGap() {
        // E.g. a 300 px view at density 10 gives a 15 px gap. It is 0 before layout.
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    // Dots on ring i (ring 0 is the single centre dot), spaced about one ring gap apart.
    private static int DotCount(int ring) {
        // A ring of radius r gaps has a circumference of 2πr gaps: ring 1 has 6 dots, ring 2 has
        // 13.
        return ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
    }

    private int DotColor(int ring, int dot) {
        // Dot 0 sits at angle 0, hue 0.
        hsv[0] = 360f * dot / DotCount(ring);
        // The centre dot has saturation 0 (white) and the outer ring density - 1 has full
        // saturation.
        hsv[1] = ring / (density - 1f);
        hsv[2] = 1f;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the given width (300dp when unbounded), no taller than the given height.
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = RingGap();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int ring = 0; ring < density; ring++) {
            // FLOWER grows from 0.3 to 0.8 gaps centre to rim; CIRCLE is 0.4 everywhere.
            float radius = wheelType == WHEEL_TYPE.FLOWER
                    ? gap * (0.3f + 0.5f * ring / (density - 1f))
                    : gap * 0.4f;
            int dots = DotCount(ring);
            for (int dot = 0; dot < dots; dot++) {
                double angle = 2 * Math.PI * dot / dots;
                dotPaint.setColor(DotColor(ring, dot));
                // y is subtracted because screen y grows downward, so hue runs counter-clockwise.
                // onTouchEvent flips dy to match.
                canvas.drawCircle(cx + (float) (ring * gap * Math.cos(angle)), cy - (float) (ring * gap * Math.sin(angle)), radius, dotPaint);
            }
        }

        // Placed from the colour's own hue and saturation, so a typed colour lying between dots is
        // marked between them.
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * (density - 1) * gap;
        // Wheel colours all have brightness 1 and get a black ring; only a typed dark colour gets
        // white.
        markPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy - (float) (distance * Math.sin(angle)), gap * 0.5f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float gap = RingGap();
        // Before layout the gap is 0 and the division below would fail.
        if (gap <= 0) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = getHeight() / 2f - event.getY();
        // Touches beyond the rim pick the outer ring.
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / gap));
        double turn = Math.atan2(dy, dx) / (2 * Math.PI);
        int dots = DotCount(ring);
        // turn is in [0, 1); rounding can reach dots, and the modulo wraps it to dot 0. E.g. 6
        // dots at turn 0.95 gives round(5.7) = 6, which becomes 0.
        int dot = (int) ((Math.round((turn < 0 ? turn + 1 : turn) * dots)) % dots);
        setSelectedColor(DotColor(ring, dot));
        if (colorEdit != null) {
            // %X prints a negative int as its two's complement, so alpha FF appears as FF.
            colorEdit.setText(String.format("#%08X", selectedColor));
        }
        return true;
    }
}
