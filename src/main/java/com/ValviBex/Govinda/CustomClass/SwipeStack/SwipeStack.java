package com.ValviBex.Govinda.CustomClass.SwipeStack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Card stack over an Adapter. The view of the current position lies on top and the next
 * STACK_SIZE - 1 positions peek out above it, each a little smaller. The top card follows a
 * sideways drag; let go beyond a third of the stack's width it is removed and the listener hears
 * the side and its position, otherwise it springs back. After the last card the listener's
 * onStackEmpty is called; resetStack starts again from position 0.
 *
 * Only sideways drags beyond the touch slop are taken from the cards, so taps and clicks inside
 * a card, and vertical scrolling, still reach its views.
 */
public class SwipeStack extends ViewGroup
{
    /**
     * Receives the swipes. Positions are adapter positions.
     */
    public interface SwipeStackListener
    {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    static final int STACK_SIZE = 3;
    /**
     * Each card one deeper is 4% smaller: depths 0, 1 and 2 give 1.0, 0.96 and 0.92.
     */
    static final float SCALE_STEP = 0.04f;
    static final float SWIPE_ROTATION = 30f;
    /**
     * A swipe needs a drag of more than a third of the width; e.g. 900 px wide needs |dx| > 300.
     */
    static final float SWIPE_THRESHOLD = 1f / 3f;
    static final long RETURN_DURATION = 200;

    private Adapter adapter;
    private SwipeStackListener listener;
    private int currentIndex = 0;
    private final int stackOffset;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging = false;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A shorter data set may leave currentIndex past its end; the stack then starts again
            // from 0.
            if (currentIndex >= GetItemCount()) {
                currentIndex = 0;
            }
            RebuildStack();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public SwipeStack(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // 8 dp per peeking card, turned into pixels for this screen.
        stackOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the adapter's views from position 0. A null adapter, or one without items, leaves the
     * stack empty.
     */
    public void setAdapter(Adapter adapter)
    {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentIndex = 0;
        RebuildStack();
    }

    public void setListener(SwipeStackListener listener)
    {
        this.listener = listener;
    }

    /**
     * Starts the cards again from position 0.
     */
    public void resetStack()
    {
        currentIndex = 0;
        RebuildStack();
    }

    /**
     * SwipeStackAdapter's getCount throws on the null list its activity may hand it; that is
     * taken as no cards.
     */
    private int GetItemCount()
    {
        if (adapter == null) {
            return 0;
        }
        try {
            return adapter.getCount();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    private void RebuildStack()
    {
        dragging = false;
        // Every card is made anew from the adapter, and any drag in progress is dropped.
        removeAllViews();
        FillStack();
    }

    /**
     * Children are kept top card last: child (count - 1) shows currentIndex, the one below it
     * currentIndex + 1, and so on. Missing cards are added at the bottom.
     */
    private void FillStack()
    {
        // e.g. 10 items at index 8 gives 2 cards; an index at or past the end gives 0.
        int wanted = Math.min(STACK_SIZE, Math.max(0, GetItemCount() - currentIndex));
        while (getChildCount() < wanted) {
            // The next missing position is currentIndex plus the cards already there, and index 0
            // puts it under them.
            View card = adapter.getView(currentIndex + getChildCount(), null, this);
            addView(card, 0);
        }
        PositionCards();
    }

    private void PositionCards()
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View card = getChildAt(i);
            int depth = count - 1 - i;
            float scale = 1f - depth * SCALE_STEP;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(-depth * stackOffset);
            if (depth == 0) {
                // The top card takes every touch on it, so a card below never gets a tap
                // through the top card's empty areas.
                card.setClickable(true);
            } else {
                // Cards below the top never show a drag offset or a tilt.
                card.setTranslationX(0);
                card.setRotation(0);
            }
        }
    }

    private View TopCard()
    {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void SwipeTopCard(boolean toRight)
    {
        View top = TopCard();
        if (top == null) {
            return;
        }
        // Stops a spring-back still running on the card being removed.
        top.animate().cancel();
        removeView(top);
        int position = currentIndex;
        currentIndex++;
        // The stack is refilled before the listener runs, so the new top card is already in place.
        FillStack();
        if (listener != null) {
            if (toRight) {
                listener.onViewSwipedToRight(position);
            } else {
                listener.onViewSwipedToLeft(position);
            }
        }
        // For the last card this comes after its swipe callback.
        if (currentIndex >= GetItemCount() && listener != null) {
            listener.onStackEmpty();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (TopCard() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is only recorded, not taken, so the card's own views still get their
                // taps.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Stops a spring-back, so a card can be caught halfway back.
                TopCard().animate().cancel();
                return false;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken from the cards as soon as a sideways drag starts.
                return StartDragIfSideways(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        View top = TopCard();
        if (top == null) {
            return false;
        }
        // dx is measured from the down point, not from the last move.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                top.animate().cancel();
                // Returning true on the down keeps the rest of the gesture here when no view in
                // the card took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (StartDragIfSideways(ev)) {
                    top.setTranslationX(dx);
                    // The tilt grows with the drag: a dx of the full width gives 30 degrees.
                    // Math.max avoids dividing by 0 before layout.
                    top.setRotation(SWIPE_ROTATION * dx / Math.max(1, getWidth()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a drag that started sideways can swipe; anything else springs back.
                if (dragging && Math.abs(dx) > getWidth() * SWIPE_THRESHOLD) {
                    dragging = false;
                    SwipeTopCard(dx > 0);
                } else {
                    dragging = false;
                    ReturnCard(top);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                ReturnCard(top);
                return true;
            default:
                return true;
        }
    }

    private boolean StartDragIfSideways(MotionEvent ev)
    {
        if (!dragging) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // Sideways means beyond the touch slop and more horizontal than vertical.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void ReturnCard(View card)
    {
        card.animate().translationX(0).rotation(0).setDuration(RETURN_DURATION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Room above the cards for STACK_SIZE - 1 offsets; e.g. 2 * 8 dp = 16 dp.
        int reserved = (STACK_SIZE - 1) * stackOffset;
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cards are measured with that reserved height taken out of the space.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, reserved);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom() + reserved;
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * Cards are centred sideways below the space kept for the peeking cards. The top card turns
     * about its bottom centre; the cards below shrink towards their top edge.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int reserved = (STACK_SIZE - 1) * stackOffset;
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = getPaddingLeft() + lp.leftMargin
                    + (innerWidth - width - lp.leftMargin - lp.rightMargin) / 2;
            int top = getPaddingTop() + reserved + lp.topMargin;
            child.layout(left, top, left + width, top + height);
            child.setPivotX(width / 2f);
            // The top card turns about its bottom centre; the cards below shrink towards their top
            // edge, so they stick out above the top card.
            child.setPivotY(i == count - 1 ? height : 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        // Adapter cards without params fill the stack.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p)
    {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p)
    {
        // onMeasure and onLayout cast to MarginLayoutParams, so other params are converted through
        // generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
