/*
 * Lists audio items by title, one row per entry in AudioList. getView inflates a new row on every
 * call, ignoring convertView, and sets its text view to the item's title. getCount tracks the
 * list's current size. getItem and getItemId return null and 0.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.AudioModel;
import com.ValviBex.Govinda.R;

import java.util.ArrayList;

public class AudioListAdapter extends BaseAdapter {

   /**
    * Public and read on each call, so outside changes show up once the list view asks again.
    */
   public ArrayList<AudioModel> AudioList;
    public Context context;

    public AudioListAdapter(Context context,ArrayList<AudioModel> audioList) {
        super();
        this.context=context;
        this.AudioList=audioList;
    }
    @Override
    public int getCount() {
        return AudioList.size();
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
        // The row reuses the single_raw_dialog layout and fills only its tv_single_raw text view.
        View rowView= LayoutInflater.from(context).inflate(R.layout.single_raw_dialog,parent,false);
        TextView textView=(TextView)rowView.findViewById(R.id.tv_single_raw);
        textView.setText(AudioList.get(position).getAudioTitle());
        return rowView;
    }
}
