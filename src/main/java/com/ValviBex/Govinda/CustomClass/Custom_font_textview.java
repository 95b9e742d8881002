package com.ValviBex.Govinda.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the lyrics text. It always draws with the asset font named in FONT_PATH.
 */
public class Custom_font_textview extends TextView
{
    static final String FONT_PATH = "fonts/lyrics_font.ttf";

    public Custom_font_textview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ApplyFont(context);
    }

    private void ApplyFont(Context context)
    {
        // The font is read from the assets again for every new view; the path is relative to the
        // assets folder.
        setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_PATH));
    }
}
