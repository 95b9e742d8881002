// Stand-in for the lb.library PinnedHeaderListView (pinned-header list library), written for this
// app from the way its code calls it. It is not the library's code.
// A ListView that draws the header view given by setPinnedHeaderView over its top edge, showing the
// section of the first visible row. Its SearchablePinnedHeaderListViewAdapter, set as the scroll
// listener, updates the header as the list scrolls; when the next section reaches the top the header
// is pushed up (and fades, if transparency changes are enabled).
package lb.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    private View headerView;
    private boolean headerShown;
    private boolean transparencyChanges;
    private int headerAlpha = 255;
    private SearchablePinnedHeaderListViewAdapter<?> pinnedAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The view is drawn by this list, not added to it as a child.
    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerShown = false;
        requestLayout();
    }

    public void setEnableHeaderTransparencyChanges(boolean enable) {
        transparencyChanges = enable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        pinnedAdapter = adapter instanceof SearchablePinnedHeaderListViewAdapter
                ? (SearchablePinnedHeaderListViewAdapter<?>) adapter : null;
        headerShown = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureHeader();
        }
    }

    // Full list width (unless the header asks for less) and only as tall as its content, even
    // when its layout says match_parent.
    private void measureHeader() {
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        int widthSpec;
        if (lp.width >= 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        int heightSpec = lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    // Called by the adapter's onScroll and after each layout with the first visible row.
    void configureHeaderView(int firstVisibleItem) {
        if (headerView == null || pinnedAdapter == null) {
            headerShown = false;
            return;
        }
        int position = firstVisibleItem - getHeaderViewsCount();
        int state = pinnedAdapter.getPinnedHeaderState(position);
        if (state == SearchablePinnedHeaderListViewAdapter.PINNED_HEADER_GONE) {
            if (headerShown) {
                headerShown = false;
                invalidate();
            }
            return;
        }
        pinnedAdapter.configurePinnedHeader(headerView, position);
        if (headerView.isLayoutRequested() || headerView.getMeasuredHeight() == 0) {
            measureHeader();
        }
        int height = headerView.getMeasuredHeight();
        int offset = 0;
        int alpha = 255;
        if (state == SearchablePinnedHeaderListViewAdapter.PINNED_HEADER_PUSHED_UP && height > 0) {
            View first = getChildAt(0);
            if (first != null) {
                int bottom = first.getBottom() - getPaddingTop();
                if (bottom < height) {
                    offset = bottom - height;
                    alpha = Math.max(0, 255 * (height + offset) / height);
                }
            }
        }
        headerAlpha = transparencyChanges ? alpha : 255;
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + height);
        headerShown = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerShown && headerView != null) {
            int saveCount;
            if (headerAlpha < 255) {
                saveCount = canvas.saveLayerAlpha(headerView.getLeft(), headerView.getTop(),
                        headerView.getRight(), headerView.getBottom(), headerAlpha);
            } else {
                saveCount = canvas.save();
            }
            canvas.translate(headerView.getLeft(), headerView.getTop());
            canvas.clipRect(0, 0, headerView.getWidth(), headerView.getHeight());
            headerView.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
