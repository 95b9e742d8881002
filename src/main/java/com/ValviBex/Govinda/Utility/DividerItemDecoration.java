/*
 * Draws the theme's list divider drawable between RecyclerView items: below each child in vertical
 * mode, or to the right of each child in horizontal mode. The constructor loads the drawable and
 * checks the orientation. getItemOffsets reserves space after every item, and onDraw paints the
 * divider into that space, so both branch on the same orientation value.
 */
package com.ValviBex.Govinda.Utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
    private Drawable mDivider;
    private int mOrientation;


    public DividerItemDecoration(Context context, int orientation) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // Index 0 selects the single entry of ATTRS, the listDivider attribute; it is an array
        // index, not an orientation. recycle() returns the TypedArray after the drawable has been
        // read.
        mDivider = styledAttributes.getDrawable(HORIZONTAL_LIST);
        styledAttributes.recycle();
        setOrientation(orientation);
    }


    public void setOrientation(int orientation) {
        // Only 0 or 1 is accepted, so the checks against 1 in getItemOffsets and onDraw cover
        // every stored value.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    public void drawHorizontal( Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider spans the parent's padded height and starts at the child's right edge
            // plus its right margin.
            int left = child.getRight() + params.rightMargin;
            int right = left + this.mDivider.getIntrinsicHeight();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(canvas);
        }
    }

    public void drawVertical( Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child with a bottom of 200, a bottom margin of 8 and a divider 2
            // pixels high gets a divider from y=208 to y=210 across the padded width.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.mDivider.getIntrinsicHeight();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Value 1 is VERTICAL_LIST, which adds the divider's height below each item; horizontal
        // mode adds its width on the right instead.
        if (this.mOrientation == 1) {
            outRect.set(0, 0, 0, this.mDivider.getIntrinsicHeight());
            return;
        }
        outRect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw( Canvas canvas, RecyclerView parent)
    {
        // Picks the same branch as getItemOffsets, so the painting falls into the space that was
        // reserved.
        if (this.mOrientation == 1) {
            drawVertical(canvas, parent);
            return;
        }
        drawHorizontal(canvas, parent);
    }
}
