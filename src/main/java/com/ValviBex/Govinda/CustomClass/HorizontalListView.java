/*
 * Shows adapter rows side by side and scrolls them by moving the view's own scrollX, always
 * clamped between 0 and MaxScrollX. Any data change throws away every child and asks the adapter
 * for fresh views. onMeasure adds the rows' widths into contentWidth, and onLayout places the rows
 * from that measure. Drags move the scroll offset directly, while flings hand their velocity to
 * the OverScroller, which computeScroll steps once per frame. Taps are turned into content
 * coordinates and then matched against the laid-out rows.
 */
package com.ValviBex.Govinda.CustomClass;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list laid out in one row, scrolled sideways by dragging or flinging. Every row of the adapter
 * is a child (the lists shown here are short), placed left to right at its measured width. A tap
 * on a row calls the OnItemClickListener with that row's position. The listener may be set before
 * any adapter, and a null adapter shows nothing.
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
    private ListAdapter adapter;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private boolean scrolling = false;
    /**
     * Sum of the rows' measured widths, without padding, written by onMeasure; MaxScrollX is only
     * up to date after a measure.
     */
    private int contentWidth = 0;

    /**
     * The scroll offset survives a rebuild and is clamped again in onLayout.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            ResetRows();
        }

        @Override
        public void onInvalidated() {
            ResetRows();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling. Returning true is what lets the detector
                // deliver the later scroll and fling callbacks.
                scroller.forceFinished(true);
                scrolling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A gesture whose first move is mostly vertical is left to the parent, e.g.
                // distanceX 3 and distanceY 8 returns false. Once sideways scrolling has begun,
                // later vertical-heavy moves still scroll.
                if (!scrolling && Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                scrolling = true;
                if (getParent() != null) {
                    // Stops a vertically scrolling parent from taking over the rest of the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the previous x minus the current x, so moving the finger left gives
                // a positive value and reveals rows further right.
                ScrollToX(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because the content moves opposite to the finger; the
                // fling is bounded to 0..MaxScrollX. Invalidating makes computeScroll run on the
                // next frame.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, MaxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rows are laid out in content coordinates, so the scroll is added back, e.g. a
                // tap at x 50 with scrollX 300 tests content x 350.
                ClickRowAt(e.getX() + getScrollX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        scroller.forceFinished(true);
        // A new adapter always starts at the left edge.
        scrollTo(0, 0);
        ResetRows();
    }

    @Override
    public int getCount()
    {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView()
    {
        return null;
    }

    @Override
    public void setSelection(int position)
    {
    }

    private void ResetRows()
    {
        removeAllViewsInLayout();
        for (int position = 0; position < getCount(); position++) {
            // A null convertView means each row is newly inflated; no views are recycled.
            View row = adapter.getView(position, null, this);
            LayoutParams params = row.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // Adding in layout with no layout request per row leaves one requestLayout for the
            // whole batch.
            addViewInLayout(row, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // An explicit width is used exactly; WRAP_CONTENT or MATCH_PARENT rows get an
            // unbounded width and keep their natural size.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Only the view's own size is limited by the parent; contentWidth keeps the full width, so
        // scrolling can reach the last row.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // A shorter list after a data change must not stay scrolled past its end.
        ScrollToX(getScrollX());
    }

    private int MaxScrollX()
    {
        // E.g. contentWidth 900 with no padding in a 400-wide view gives 500; content narrower
        // than the view gives 0.
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private void ScrollToX(int x)
    {
        scrollTo(Math.max(0, Math.min(x, MaxScrollX())), 0);
    }

    @Override
    public void computeScroll()
    {
        if (scroller.computeScrollOffset()) {
            ScrollToX(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    private void ClickRowAt(float x, float y)
    {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // Children are added in adapter order from position 0, so the child index is the
                // adapter position.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }

    /**
     * Every touch goes through the gesture detector first, so a tap selects its row even when the
     * row's own views are clickable.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Claiming every event keeps the whole gesture coming to this view even when no row
        // handles the down.
        return true;
    }

    /**
     * Once a sideways drag has started the rows no longer get the touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // onScroll runs in dispatchTouchEvent before the children are dispatched to, so the first
        // sideways move is already intercepted and the rows get a cancel.
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return true;
    }
}
