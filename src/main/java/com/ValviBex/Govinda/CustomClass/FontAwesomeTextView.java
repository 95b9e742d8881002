package com.ValviBex.Govinda.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows icon glyphs: its text is a FontAwesome character (the ic_* strings), drawn
 * with the icon font from the assets.
 */
public class FontAwesomeTextView extends TextView
{
    static final String FONT_PATH = "fonts/fontawesome-webfont.ttf";

    public FontAwesomeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ApplyFont(context);
    }

    private void ApplyFont(Context context)
    {
        // The ic_* characters have glyphs only in this font, which is read from the assets again
        // for every new view.
        setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_PATH));
    }
}
