// Stand-in for the lb.library SearchablePinnedHeaderListViewAdapter (pinned-header list library),
// written for this app from the way its code calls it. It is not the library's code.
// A list adapter over getOriginalList() that filters it through doFilter(item, constraint), indexes
// it in sections (setSectionIndexer), shows a section header on the first row of each section (the
// helper a(...)) and tells a PinnedHeaderListView, as its scroll listener, which header to pin.
// Section headers are shown only while headers are visible and no filter text is active, because the
// section index describes the whole original list.
package lb.library;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter
        implements Filterable, SectionIndexer, AbsListView.OnScrollListener {

    // States of the pinned header for the first visible row, read by PinnedHeaderListView.
    static final int PINNED_HEADER_GONE = 0;
    static final int PINNED_HEADER_VISIBLE = 1;
    static final int PINNED_HEADER_PUSHED_UP = 2;

    private SectionIndexer sectionIndexer;
    // Rows shown after the last filter; null shows getOriginalList() as it is.
    private List<T> filteredList;
    private boolean filterActive;
    private boolean headerViewVisible = true;
    private boolean hasPinnedHeaderTextColor;
    private int pinnedHeaderTextColor;
    private boolean hasPinnedHeaderBackgroundColor;
    private int pinnedHeaderBackgroundColor;
    private Filter filter;

    public abstract ArrayList<T> getOriginalList();

    public abstract boolean doFilter(T item, CharSequence constraint);

    public abstract CharSequence getSectionTitle(int sectionIndex);

    private List<T> shownList() {
        if (filteredList != null) {
            return filteredList;
        }
        List<T> original = getOriginalList();
        return original != null ? original : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return shownList().size();
    }

    @Override
    public T getItem(int position) {
        return shownList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // A new index means new data: any earlier filter result is dropped and the whole list shows.
    public void setSectionIndexer(SectionIndexer indexer) {
        this.sectionIndexer = indexer;
        filteredList = null;
        filterActive = false;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer != null ? sectionIndexer.getSections() : new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndexer != null ? sectionIndexer.getPositionForSection(sectionIndex) : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer != null ? sectionIndexer.getSectionForPosition(position) : 0;
    }

    public void setPinnedHeaderTextColor(int color) {
        pinnedHeaderTextColor = color;
        hasPinnedHeaderTextColor = true;
    }

    public void setPinnedHeaderBackgroundColor(int color) {
        pinnedHeaderBackgroundColor = color;
        hasPinnedHeaderBackgroundColor = true;
    }

    // Turns the row section headers and the pinned header on or off.
    public void setHeaderViewVisible(boolean visible) {
        headerViewVisible = visible;
        notifyDataSetChanged();
    }

    private boolean headersShown() {
        return headerViewVisible && !filterActive && sectionIndexer != null;
    }

    // Index of the section that starts at this position, or -1 if none does.
    private int sectionStartingAt(int position) {
        if (!headersShown() || position < 0 || position >= getCount()) {
            return -1;
        }
        int section = getSectionForPosition(position);
        if (section < 0 || section >= getSections().length) {
            return -1;
        }
        return getPositionForSection(section) == position ? section : -1;
    }

    // Row header helper for getView: shows the section title on the first row of a section, keeps
    // the letter column empty (INVISIBLE) on the other rows so names stay aligned, and removes it
    // (GONE) while headers are off.
    public void a(TextView headerView, View unused, int position) {
        if (headerView == null) {
            return;
        }
        int section = sectionStartingAt(position);
        if (section >= 0) {
            headerView.setText(getSectionTitle(section));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(headersShown() ? View.INVISIBLE : View.GONE);
        }
    }

    int getPinnedHeaderState(int position) {
        if (!headersShown() || position < 0 || position >= getCount()) {
            return PINNED_HEADER_GONE;
        }
        int section = getSectionForPosition(position);
        int sectionCount = getSections().length;
        if (section < 0 || section >= sectionCount) {
            return PINNED_HEADER_GONE;
        }
        if (section + 1 < sectionCount && getPositionForSection(section + 1) == position + 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    // Puts the title of the section holding this position, and the pinned colours, on the header.
    void configurePinnedHeader(View header, int position) {
        TextView text = headerText(header);
        if (text != null) {
            text.setText(getSectionTitle(getSectionForPosition(position)));
            if (hasPinnedHeaderTextColor) {
                text.setTextColor(pinnedHeaderTextColor);
            }
        }
        if (hasPinnedHeaderBackgroundColor) {
            header.setBackgroundColor(pinnedHeaderBackgroundColor);
        }
    }

    // The header's text view: the header itself, its first TextView, or one added to an empty group.
    private static TextView headerText(View header) {
        TextView found = findTextView(header);
        if (found == null && header instanceof ViewGroup) {
            found = new TextView(header.getContext());
            ((ViewGroup) header).addView(found, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return found;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    private static class Matches<T> {
        final List<T> source;
        final List<T> items;

        Matches(List<T> source, List<T> items) {
            this.source = source;
            this.items = items;
        }
    }

    private class ItemFilter extends Filter {

        // Runs on the filter's worker thread over a copy of the original list.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<T> source = getOriginalList();
            List<T> items = new ArrayList<>();
            if (source != null) {
                for (T item : new ArrayList<>(source)) {
                    if (doFilter(item, constraint)) {
                        items.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = new Matches<>(source, items);
            results.count = items.size();
            return results;
        }

        // Runs on the thread that called filter(). A result for a list that setData has replaced
        // since is dropped.
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Matches<T> matches = (Matches<T>) results.values;
            if (matches == null || matches.source != getOriginalList()) {
                return;
            }
            filteredList = matches.items;
            filterActive = !TextUtils.isEmpty(constraint);
            notifyDataSetChanged();
        }
    }
}
