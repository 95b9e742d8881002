/*
 * Shows a row of solid color swatches, one per entry in colors. getView inflates a fresh swatch
 * layout through the hosting activity's inflater. It paints the image view's background with the
 * int at that position, taken as a packed color value. getCount follows the list size, while
 * getItem and getItemId return null and 0.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ValviBex.Govinda.R;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {

    Context context;
    ArrayList<Integer> colors;

    /**
     * The context must be an Activity; getView casts it to get the layout inflater and would throw
     * a ClassCastException otherwise.
     */
    public ColorAdapter(Context context,ArrayList<Integer> colors){
        this.context=context;
        this.colors=colors;
    }
    @Override
    public int getCount() {
        return colors.size();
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
        LayoutInflater inflater=((Activity)context).getLayoutInflater();
        View view=inflater.inflate(R.layout.single_raw_color_list,parent,false);
        // The holder is filled but never stored as a tag, so nothing is reused between calls.
        MyHolder myHolder=new MyHolder();
        myHolder.colorImage=(ImageView)view.findViewById(R.id.iv_single_raw_color);
        myHolder.colorImage.setBackgroundColor(colors.get(position));
        return view;
    }
    static class MyHolder{
        ImageView colorImage;
    }
}
