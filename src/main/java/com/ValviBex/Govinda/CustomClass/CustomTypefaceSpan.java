package com.ValviBex.Govinda.CustomClass;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws its range with a given Typeface object (for example one loaded from the assets),
 * which a plain TypefaceSpan built from a family name cannot do. The family is kept only as the
 * TypefaceSpan's name; the typeface decides the drawing and the measuring.
 */
public class CustomTypefaceSpan extends TypefaceSpan
{
    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type)
    {
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        ApplyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint)
    {
        ApplyCustomTypeFace(paint, newType);
    }

    /**
     * A bold or italic style already on the paint that the new typeface lacks is kept by faking
     * it, so the span changes the font without dropping the style.
     */
    private static void ApplyCustomTypeFace(Paint paint, Typeface tf)
    {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as normal style, so nothing is faked.
        int oldStyle = (old == null) ? 0 : old.getStyle();
        // fake holds the style bits the old paint had and tf lacks; e.g. old BOLD_ITALIC (3) over
        // a BOLD face (1) gives 3 & ~1 = 2, so only italic is faked.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew leans the glyphs to the right, like italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
