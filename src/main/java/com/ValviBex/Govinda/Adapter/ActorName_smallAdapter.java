/*
 * Shows actor names in compact rows with no click handling. getView inflates a fresh row for each
 * position and puts the name in it. It colors the name red when the same string appears in
 * storedNames. getCount follows the names array, and getItem and getItemId carry no data.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.R;

import java.util.Arrays;
import java.util.List;

public class ActorName_smallAdapter extends BaseAdapter {

    LayoutInflater inflater;
    String[] names;
    String[] storedNames;
    Activity activity;
    MySQLiteHelper dbHelper;

    public ActorName_smallAdapter(Activity activity, LayoutInflater inflater, String[] names, String[] storedNames){
        this.inflater=inflater;
        this.names=names;
        this.storedNames=storedNames;
        this.activity=activity;
        dbHelper=new MySQLiteHelper(activity);
    }
    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds and binds a new row.
        View rowView=inflater.inflate(R.layout.single_raw_actor_name_small,parent,false);
        ViewHolder viewHolder=new ViewHolder(rowView);
        viewHolder.nameText.setText(names[position]);
        // The match is exact and case-sensitive: with storedNames {"A"}, the name "a" keeps its
        // default color.
        List<String> stlist = Arrays.asList(storedNames);
        if (stlist.contains(names[position])) {
            viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.border_red));
        }
        return rowView;
    }
    static class ViewHolder {
        @Bind(R.id.tv_actor_name)
        TextView nameText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
