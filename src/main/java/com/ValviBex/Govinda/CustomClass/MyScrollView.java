package com.ValviBex.Govinda.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling is switched by setScrolling. It starts switched off, so touches on a
 * short card pass on to the parent (the swipe stack); the card adapter turns it on only when its
 * text is taller than the view.
 */
public class MyScrollView extends ScrollView
{
    private boolean scrollable = false;

    public MyScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setScrolling(boolean scrollable)
    {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return scrollable && super.onTouchEvent(ev);
    }
}
