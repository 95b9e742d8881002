/*
 * Shows recent-search names as plain text rows and filters them by a case-insensitive substring.
 * getFilter snapshots the first list it sees into orig and searches that snapshot on every later
 * pass, then replaces hintList with the matches and refreshes the rows.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.RecentSearch;
import com.ValviBex.Govinda.R;

import java.util.ArrayList;
import java.util.List;

public class NameHintAdapter extends BaseAdapter {

    Context context;
    /**
     * The list being shown; each published filter result replaces it.
     */
    public ArrayList<RecentSearch> hintList;
    /**
     * Full list taken on the first filtering pass; it stays whole because publishResults assigns
     * new lists to hintList rather than changing this one.
     */
    public List<RecentSearch> orig;

    public NameHintAdapter(Context context,ArrayList<RecentSearch> hintList)
    {
        this.context = context;
        this.hintList = hintList;
    }

    @Override
    public int getCount() {
        return hintList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call; the passed-in view is not reused.
        View v = layoutInflater.inflate(R.layout.single_raw_hint,viewGroup,false);
        TextView tv = (TextView)v.findViewById(R.id.tv_single_raw);

        tv.setText(hintList.get(i).getItemName());

        return v;
    }

    public Filter getFilter(){
        Filter filter = new Filter() {


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Any result, even an empty list, replaces hintList, so a search with no match
                // shows no rows.
                hintList = (ArrayList<RecentSearch>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<RecentSearch> filteredArrayData = new ArrayList<RecentSearch>();
                if (orig == null)
                orig = hintList;

                if (charSequence != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final RecentSearch g : orig) {
                            // The constraint is lowercased so that it matches the lowercased
                            // names.
                            if (g.getItemName().toLowerCase().contains(charSequence.toString().toLowerCase()))
                                filteredArrayData.add(g);
                        }

                    }



                    // Set only for a non-null constraint.
                    results.values = filteredArrayData;
                }





                return results;
            }
        };


        return filter;
    }
}
