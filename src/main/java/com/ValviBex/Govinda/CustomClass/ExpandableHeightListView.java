package com.ValviBex.Govinda.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that, once expanded, measures every row and takes their full height, so it can sit
 * inside a scrolling page without a scroll of its own.
 */
public class ExpandableHeightListView extends ListView
{
    private boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
        // The new height mode takes effect at the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (expanded) {
            // AT_MOST with the largest size makes ListView add up the heights of all rows.
            int fullHeightSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, fullHeightSpec);
        } else {
            // Not expanded: an ordinary ListView that scrolls within the height it is given.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
