/*
 * Feeds a searchable list with pinned alphabet headers, where each row shows a name and one of
 * three counts. setData keeps the model list as the source that filtering starts from. It also
 * builds an alphabet section indexer from the names in list order. getView fills recycled rows,
 * and typeOfDisplay picks which count follows the name. doFilter decides which items match the
 * typed text.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.AllNameModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import java.util.ArrayList;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

public class AllNamePinHeaderAdapter extends SearchablePinnedHeaderListViewAdapter<AllNameModel> {

    Context context;
    /**
     * Returned by getOriginalList, so replacing it through setData changes what filtering starts
     * from.
     */
    public ArrayList<AllNameModel> hintList;
    /**
     * Set once in the constructor; a value matching none of the Constant display codes leaves the
     * count text untouched.
     */
    private int typeOfDisplay;
    private LayoutInflater mInflater;

    public AllNamePinHeaderAdapter(Context context, ArrayList<AllNameModel> list, LayoutInflater mInflater, int typeOfDisplay) {
        this.context = context;
        this.mInflater = mInflater;
        this.typeOfDisplay = typeOfDisplay;
        setData(list);
    }

    public AllNameModel Get_Value(int position) {
        return getItem(position);
    }

    @Override
    public ArrayList<AllNameModel> getOriginalList() {
        return hintList;
    }

    /**
     * An empty constraint matches everything. Otherwise the match is a case-insensitive substring
     * test in the default locale, so "abc" matches "xABCy". Items with an empty or null name never
     * match a non-empty constraint.
     */
    @Override
    public boolean doFilter(AllNameModel item, CharSequence constraint) {
        if (!TextUtils.isEmpty(constraint)) {
            String title = item.getName();
            if (!TextUtils.isEmpty(title))
                return title.toLowerCase(Locale.getDefault()).contains(
                        constraint.toString().toLowerCase(Locale.getDefault()));
            return false;
        } else {
            return true;
        }


    }


    /**
     * The indexer gets the names in the same order as the models, so its sections line up with the
     * list positions.
     */
    public void setData(ArrayList<AllNameModel> nameModels) {
        this.hintList = nameModels;
        String[] names = generateNames(nameModels);
        setSectionIndexer(new StringArrayAlphabetIndexer(names, true));
    }

    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        // Assumes every entry from getSections is an AlphaBetSection, which the indexer set in
        // setData provides.
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex]).getName();
    }

    @NonNull
    private String[] generateNames(ArrayList<AllNameModel> models) {
        ArrayList<String> strings = new ArrayList<>();
        // A null list yields an empty array rather than failing.
        if (models != null)
            for (int i = 0; i < models.size(); i++) {
                strings.add(models.get(i).getName());
            }
        return strings.toArray(new String[strings.size()]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag, so the three text views are
        // looked up only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.single_raw_hint, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_single_raw);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_count);
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AllNameModel model = getItem(position);

        holder.nameText.setText(model.getName());
        // 1: songs, 2: movies, 3: dialogues
        switch (typeOfDisplay) {
            case Constant.DISPLAY_SONG_COUNT:
                holder.countText.setText("(" + model.getSongCount() + ")");
                break;
            case Constant.DISPLAY_MOVIE_COUNT:
                holder.countText.setText("(" + model.getMovieCount() + ")");
                break;
            case Constant.DISPLAY_DIALOGUE_COUNT:
                holder.countText.setText("(" + model.getDialogueCount() + ")");
                break;
            // The count text keeps whatever a recycled row last showed.
            default:
                break;

        }
        a(holder.headerText, null, position);
        return convertView;
    }

    private static class ViewHolder {
        TextView nameText, countText, headerText;

    }
}
