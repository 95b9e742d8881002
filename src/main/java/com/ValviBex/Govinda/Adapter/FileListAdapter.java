/*
 * Fills a list row for each FileModel with its name and an icon. Folders get the folder icon,
 * names that Utill.isAudio accepts get the music icon, and everything else gets the generic file
 * icon.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ValviBex.Govinda.GetterSetter.FileModel;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {

	Context context;
    ArrayList<FileModel> files;
    LayoutInflater inflater;
	
	
	public FileListAdapter(Context context, ArrayList<FileModel> files) {
		this.context=context;
		this.files=files;
		inflater = ( LayoutInflater )context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		// The row count follows the list that the caller passed in.
		return files.size();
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

		// A new row is inflated on every call, whatever convertView holds.
		convertView= inflater.inflate(R.layout.file_list_item, parent, false);
		TextView name = (TextView)convertView.findViewById(R.id.fname);
		name.setText(files.get(position).getName());
		ImageView image = (ImageView)convertView.findViewById(R.id.imgfile);

		// The folder check comes first, so a folder whose name looks like an audio file still
		// shows the folder icon.
		if(files.get(position).isfolder()){
			image.setImageResource(R.drawable.vac_folder);
		}
		else if(Utill.isAudio(files.get(position).getName())){
			image.setImageResource(R.drawable.vac_ic_music);
		}
		else {
			image.setImageResource(R.drawable.vac_file);

		}

		return convertView;
	}

}
