/*
 * Lists font asset paths as rows, each showing the sample text "ABC" drawn in that font. Rows
 * alternate gray and white backgrounds by position.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ValviBex.Govinda.R;

public class FontAdapter extends BaseAdapter {

    Context context;
    /**
     * Each entry is a path inside the app's assets that Typeface.createFromAsset can load.
     */
    String[] fonts;

    public FontAdapter(final Context context, final String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        // The item and its id are both just the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast means the adapter must be built with an Activity context.
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_font, parent, false);
        final ViewHolder viewHolder =  new ViewHolder();
        viewHolder.text = (TextView) convertView.findViewById(R.id.tv_font);
        // The typeface is loaded from assets each time a row is built.
        Typeface face = Typeface.createFromAsset(context.getAssets(),fonts[position]);
        viewHolder.text.setTypeface(face);
        viewHolder.text.setText("ABC");
        // Even positions (0, 2, …) are gray and odd positions white.
        if (position % 2 == 0) {
            viewHolder.text.setBackgroundColor(context.getResources().getColor(R.color.cell_color_gray));
        }
        else {
            viewHolder.text.setBackgroundColor(context.getResources().getColor(R.color.cell_color_white));
        }
        return convertView;
    }


    public static class ViewHolder  {
        public TextView text;
    }
}
