/*
 * Supplies rows for a list of categories, each showing the category name, an icon glyph chosen by
 * matching that exact name, and a colored circle whose color cycles by row position. The row count
 * and row contents come from categoryList. The filter built by getFilter can swap categoryList for
 * a narrowed list. orig keeps the list held when filtering first ran, so each later search starts
 * from the full set again.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ValviBex.Govinda.CustomClass.FontAwesomeTextView;
import com.ValviBex.Govinda.GetterSetter.RecentSearch;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

public class DialoguesCategoryAdapter extends BaseAdapter {
    /**
     * Unfiltered source list. It is null until the first performFiltering call, which points it at
     * the categoryList held at that moment. Later searches read from it, so one search never
     * narrows the results of the previous one.
     */
    public List<RecentSearch> orig;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * List currently shown, which getCount and getView index into. The filter assigns a new list
     * here rather than editing this one, so it does not change the list passed to the constructor.
     */
    public ArrayList<RecentSearch> categoryList;

    public  DialoguesCategoryAdapter(Context context, ArrayList<RecentSearch> categoryList){
         this.context = context;
         this.categoryList = categoryList;
        // Fetched once here and reused by every getView call.
        layoutInflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A new Filter is built on each call, but orig lives on the adapter, so all these filters
     * share the same unfiltered source.
     */
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {
                // An empty match list is not published, so the adapter keeps the previous rows
                // instead of clearing them. Searching for text that no category name contains
                // leaves the last list on screen.
                if (((ArrayList<RecentSearch>) results.values).size() > 0) {
                    categoryList = (ArrayList<RecentSearch>) results.values;
                    notifyDataSetChanged();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                final List<RecentSearch> list = new ArrayList<>();
                // Captured lazily, so the snapshot is the list held when searching begins; this
                // must happen before publishResults replaces categoryList.
                if (orig == null){
                    orig = categoryList;
                }

                // Only a non-null constraint produces a result list. An empty constraint matches
                // every item, because every string contains the empty string.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final RecentSearch recentSearch : orig) {
                            // Both the item name and the constraint are lowercased,
                            // so matching ignores letter case.
                            final String item = recentSearch.getItemName().toLowerCase();
                            // For example, the constraint "MA" becomes "ma", which matches both
                            // "Animals & Birds" and "Romance".
                            if (item.contains(constraint.toString().toLowerCase())) {
                                list.add(recentSearch);
                            }
                        }
                    }
                    results.values = list;
                }
                return results;
            }
        };
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         // A new row is inflated for every position and the convertView argument is overwritten,
         // so the Holder only groups this call's view lookups.
         Holder holder = new Holder();
        convertView = layoutInflater.inflate(R.layout.single_raw_dialogues_category, parent, false);
        holder.textView = (TextView) convertView.findViewById(R.id.tv_single_raw);
        holder.iconTextView = (FontAwesomeTextView) convertView.findViewById(R.id.tv_font_image);
        holder.imageView = (ImageView)convertView.findViewById(R.id.iv_single_raw);
        
        LayerDrawable circularDrawable = (LayerDrawable) ContextCompat.getDrawable(context,R.drawable.circle_blue);
        GradientDrawable gradientDrawable = (GradientDrawable) circularDrawable.findDrawableByLayerId(R.id.my_circle_blue);
        // The fill color is picked by position modulo the color list length, so colors repeat in a
        // cycle; with five colors, row 7 takes the color at index 2.
        gradientDrawable.setColor(ContextCompat.getColor(context,Constant.COLOR_LIST.get(position%Constant.COLOR_LIST.size())));
        holder.imageView.setImageDrawable(gradientDrawable);

        holder.textView.setText(categoryList.get(position).getItemName());

        // The icon is chosen by an exact, case-sensitive match on the category name. Any name not
        // listed, including a differently cased one, falls to the default icon.
        switch (categoryList.get(position).getItemName()){
            case "Animals & Birds":holder.iconTextView.setText(context.getResources().getString(R.string.ic_animal));break;

            case "Food & Drinks":holder.iconTextView.setText(context.getResources().getString(R.string.ic_spoon));break;

            case "Village":holder.iconTextView.setText(context.getResources().getString(R.string.ic_piped_picker));break;

            case "House":holder.iconTextView.setText(context.getResources().getString(R.string.ic_home));break;

            case "Money":holder.iconTextView.setText(context.getResources().getString(R.string.ic_rupees));break;

            case "Women":holder.iconTextView.setText(context.getResources().getString(R.string.ic_female));break;

            case "Police":holder.iconTextView.setText(context.getResources().getString(R.string.ic_police));break;

            case "Death":holder.iconTextView.setText(context.getResources().getString(R.string.ic_death));break;

            case "Religion & God":holder.iconTextView.setText(context.getResources().getString(R.string.ic_religion));break;

            case "Men":holder.iconTextView.setText(context.getResources().getString(R.string.ic_male));break;

            case "Friendship":holder.iconTextView.setText(context.getResources().getString(R.string.ic_handshak));break;

            case "Life":holder.iconTextView.setText(context.getResources().getString(R.string.ic_heartbeat));break;

            case "Education":holder.iconTextView.setText(context.getResources().getString(R.string.ic_book));break;

            case "Romance":holder.iconTextView.setText(context.getResources().getString(R.string.ic_heart));break;

            case "Thief & Criminal":holder.iconTextView.setText(context.getResources().getString(R.string.ic_thief));break;

            case "Technology & Science":holder.iconTextView.setText(context.getResources().getString(R.string.ic_gear));break;

            case "Time":holder.iconTextView.setText(context.getResources().getString(R.string.ic_time));break;

            case "Dreams":holder.iconTextView.setText(context.getResources().getString(R.string.ic_dream));break;

            case "Enemy":holder.iconTextView.setText(context.getResources().getString(R.string.ic_enemy));break;

            case "World & Universe":holder.iconTextView.setText(context.getResources().getString(R.string.ic_world));break;

        case "Sports & Games":holder.iconTextView.setText(context.getResources().getString(R.string.ic_gamepad));break;

            case "Music":holder.iconTextView.setText(context.getResources().getString(R.string.ic_music));break;

            case "Sadness":holder.iconTextView.setText(context.getResources().getString(R.string.ic_sadness));break;

            case "Happiness":holder.iconTextView.setText(context.getResources().getString(R.string.ic_happiness));break;

            case "Transportation":holder.iconTextView.setText(context.getResources().getString(R.string.ic_truck));break;

            default:holder.iconTextView.setText(context.getResources().getString(R.string.ic_empire));break;
        }


        return convertView;
    }

    /**
     * Groups the three views of one row; getView creates a fresh Holder on each call.
     */
    private class Holder {
        TextView textView;
        FontAwesomeTextView iconTextView;
        ImageView imageView;

    }


}
