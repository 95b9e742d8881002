/*
 * Adapts recent-search entries to a searchable list with pinned alphabetical section headers,
 * supplied by the lb.library base class. setData stores the list that getOriginalList hands to the
 * base class and builds a StringArrayAlphabetIndexer from the item names, which supplies the
 * section titles. doFilter decides for each item whether it matches the search text, and getView
 * fills a recycled row through a ViewHolder.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.RecentSearch;
import com.ValviBex.Govinda.R;

import java.util.ArrayList;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

public class NameHintPinHeaderAdapter extends SearchablePinnedHeaderListViewAdapter<RecentSearch> {

    private LayoutInflater mInflater;
    public ArrayList<RecentSearch> hintList;
    Context context;

    public NameHintPinHeaderAdapter(Context context,ArrayList<RecentSearch> hintList,LayoutInflater mInflater) {
        this.context = context;
        this.mInflater = mInflater;
        setData(hintList);
    }

    @NonNull
    private String[] generateNames(ArrayList<RecentSearch> hintList) {
        ArrayList<String> names = new ArrayList<>();
        if(hintList != null) {
            for(int i=0;i<hintList.size();i++) {
                names.add(hintList.get(i).getItemName());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public RecentSearch Get_Value(int position) {
        return getItem(position);
    }

    @Override
    public boolean doFilter(RecentSearch item, CharSequence constraint) {
        boolean filtered = true;
        if (!TextUtils.isEmpty(constraint)) {
            String searchName = item.getItemName();
            if (!TextUtils.isEmpty(searchName) && searchName.toLowerCase(Locale.getDefault())
                    .contains(constraint.toString().toLowerCase(Locale.getDefault()))) {
                filtered = true;
            }
            else {
                filtered = false;
            }
        }
        return filtered;
    }

    @Override
    public ArrayList<RecentSearch> getOriginalList() {
        return hintList;
    }

    @Override
    public CharSequence getSectionTitle(int position) {
        // Each section from the indexer is cast to its alphabet section type to read the header
        // name for the given section index.
        return ((StringArrayAlphabetIndexer.AlphaBetSection)getSections()[position]).getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a holder is created once per inflated view and kept in its tag, so
        // later binds skip the findViewById lookups.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.single_raw_hint, parent, false);
            viewHolder.itemText = (TextView) convertView.findViewById(R.id.tv_single_raw);
            viewHolder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecentSearch data = getItem(position);
        viewHolder.itemText.setText(data.getItemName());
        a(viewHolder.headerText,null,position);
        return convertView;
    }

    public void setData(ArrayList<RecentSearch> list) {
        hintList = list;
        String[] names = generateNames(list);
        // The section indexer is rebuilt from the new names each time the data is replaced; the
        // true flag goes straight to StringArrayAlphabetIndexer.
        setSectionIndexer(new StringArrayAlphabetIndexer(names,true));
    }

    private static class ViewHolder {
        TextView itemText;
        TextView headerText;
    }
}
