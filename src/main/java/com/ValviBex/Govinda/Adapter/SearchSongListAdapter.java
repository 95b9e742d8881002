/*
 * Lists song search results, each row showing its one-based number, the song name with its movie
 * and year, and the artist, and opens the lyrics screen when tapped. The constructor loads an
 * interstitial ad. A tap shows the ad if it is ready and stores the index in clickedPosition, so
 * the close handler can open the lyrics for that row; otherwise the lyrics open at once. getFilter
 * searches a snapshot in orig by song name or artist and publishes the matches into dataList and
 * Constant.SONG_LIST.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.LyricsActivity;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SearchSongListAdapter extends BaseAdapter {

    public List<Song> dataList;
    /**
     * Full list, taken from dataList on the first filtering pass and searched by every later one.
     */
    public List<Song> orig;
    public Context context;
    public Utill utillclass;
    /**
     * Index saved when the ad is shown; onAdClosed reads it to choose the song.
     */
    public int clickedPosition;
    public String year,posi;
    InterstitialAd interstitialAd;

    public SearchSongListAdapter(List<Song> ls,Context context)
    {
        dataList = ls;
        this.context = context;
        utillclass = new Utill(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading before navigating readies an ad for the next tap; the lyrics screen
                // gets the saved index as "Position" and the song as "SongList".
                requestNewInterstitial();

                Intent i = new Intent(context,LyricsActivity.class);
                i.putExtra("Position", clickedPosition);
                i.putExtra("SongList", dataList.get(clickedPosition));
                context.startActivity(i);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }



    @Override
    public int getCount() {
        int count = 0;
        // If dataList is null, the exception is caught and the list reports zero rows.
        try {
            count = dataList.size();
        }
        catch (Exception e) {}
        return count;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call rather than reusing the passed-in view.
        View v = layoutInflater.inflate(R.layout.single_raw_list_cell,viewGroup,false);
        LinearLayout ll = (LinearLayout)v.findViewById(R.id.ll_main_single_raw);
        TextView songName = (TextView)v.findViewById(R.id.tv_single_raw);
        TextView artist = (TextView)v.findViewById(R.id.tv_artist_year);
        TextView lineNumberView = (TextView)v.findViewById(R.id.tv_line_number);

        year = utillclass.getYear_yyyy_mm_dd(dataList.get(i).getRelease_date());
        // One-based row number: index 0 shows "1".
        posi = String.valueOf(i+1);
        lineNumberView.setText(posi);
        // Builds text of the form SongName(MovieName-year), with no space before the parenthesis.
        songName.setText(dataList.get(i).getSongName()+"("+dataList.get(i).getMovie_name()+"-"+year+")");
        artist.setText(dataList.get(i).getArtist());

        // The click listener is on the inner LinearLayout, not on the row's root view.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    clickedPosition = i;
                }
                else
                {
                    Intent intent = new Intent(context,LyricsActivity.class);
                    intent.putExtra("Position", i);
                    intent.putExtra("SongList", dataList.get(i));
                    context.startActivity(intent);
                }

            }
        });

        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On API 23 (Marshmallow) and later, a touch sets the theme's
                // selectableItemBackground as the row background; returning false leaves the touch
                // unconsumed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    v.setBackgroundResource(outValue.resourceId);
                }

                return false;
            }

        });



        return v;
    }

    public Filter getFilter(){
        Filter filter = new Filter() {


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                
                // Every result is published, including an empty list; with a null constraint
                // results.values is null, so dataList becomes null and getCount then reports zero
                // through its catch.
                dataList = (List<Song>) results.values;
                // Constant.SONG_LIST is given the same list object as dataList.
                Constant.SONG_LIST = dataList;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Song> filteredArrayData = new ArrayList<Song>();
                if (orig == null)
                orig = dataList;

                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final Song g : orig) {
                            // Matches the song name or the artist against the lowercased constraint.
                            if (g.getSongName().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getArtist().toLowerCase().contains(constraint.toString().toLowerCase()))
                                filteredArrayData.add(g);
                        }

                    }



                    // Set only when a constraint is given.
                    results.values = filteredArrayData;
                }




                return results;
            }
        };


        return filter;
    }

    /**
     * Loads the next ad into the existing InterstitialAd; onAdClosed calls this after each ad is
     * dismissed.
     */
    public void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
