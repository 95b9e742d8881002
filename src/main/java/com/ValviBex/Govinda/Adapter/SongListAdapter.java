/*
 * Builds the song list, one freshly inflated row per song showing its 1-based number, song name,
 * and movie name with year. Tapping a row opens LyricsActivity with the row index and the Song. If
 * an interstitial ad is loaded, the ad is shown first and the lyrics screen opens from the
 * ad-closed listener instead, using the shared clickedPosition field. After each close another ad
 * is requested. getFilter narrows dataList by searching orig, which takes a copy of the full list
 * reference the first time a search runs.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.LyricsActivity;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends BaseAdapter {
    public Context context;
    public List<Song> dataList;
    /**
     * The unfiltered list. It stays null until the first search, then holds the list that every
     * later search scans.
     */
    public List<Song> orig;
    public String year;
    public Utill utillclass;
    public String posi;
    /**
     * Carries the tapped row index from the click handler to the ad-closed listener, which has no
     * other way to know which song was chosen.
     */
    public int clickedPosition;
    InterstitialAd interstitialAd;
    private int lastPosition = -1;
    public SongListAdapter(List<Song> songList, Context context) {
        this.dataList = songList;
        this.context = context;
        utillclass = new Utill(context);

        // One interstitial per adapter, loaded right away so it can be ready by the first tap.
        // Each close reloads it through requestNewInterstitial.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

                //When the ad closes, open the lyrics page of the clicked song
                Intent i = new Intent(context, LyricsActivity.class);
                // clickedPosition was set in the click handler just before show(), so it holds the row
                // that was tapped.
                i.putExtra("Position", clickedPosition);
                // The index points into the current dataList, so after a search it is the position
                // in the filtered list, not in the full one.
                i.putExtra("SongList", dataList.get(clickedPosition));
                context.startActivity(i);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * The search matches song name, movie name and release date as a substring of each lowercased
     * field; the query is lowercased as well.
     */
    public Filter getFilter() {


        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence cons) {
                FilterResults results = new FilterResults();
                final List<Song> list = new ArrayList<>();
                // Capturing orig only once matters because publishResults replaces dataList with
                // the filtered list. For example, with 10 songs a search for "a" may leave 3, and
                // a following search for "b" still scans all 10 songs instead of those 3.
                if (orig == null) {
                    orig = dataList;
                }
                if (cons != null) {
                    if (orig != null && orig.size() > 0) {
                        // The else-if chain adds a song at most once, even when the query matches
                        // its name, movie and date together.
                        for (final Song g : orig) {
                            if (g.getSongName().toLowerCase().contains(cons.toString().toLowerCase())) {
                                list.add(g);

                            } else if (g.getMovie_name().toLowerCase().contains(cons.toString().toLowerCase())) {
                                list.add(g);

                            } else if (g.getRelease_date().toLowerCase().contains(cons.toString().toLowerCase())) {
                                list.add(g);

                            }
                        }

                    }
                    results.values = list;
                }
                return results;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {

                // An empty result leaves dataList and the screen unchanged, so the rows from the
                // previous state stay visible.
                if (((List<Song>) results.values).size() > 0) {

                    dataList = (List<Song>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return dataList.size();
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

        // The recycled view argument is ignored and a new cell is inflated on every call, so
        // nothing from another row can carry over.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, viewGroup, false);

        final LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_main_single_raw);
        final TextView textView = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView ArtistTextview = (TextView) v.findViewById(R.id.tv_artist_year);
        TextView TextviewLine = (TextView) v.findViewById(R.id.tv_line_number);

        // A single field is reused for every row, so it only holds the year of the row built last.
        // The text comes from Utill's parsing of the release date.
        year = utillclass.getYear_yyyy_mm_dd(dataList.get(i).getRelease_date());
        // Row numbers start at 1 (i = 0 shows "1") and follow the current, possibly filtered,
        // list.
        posi = String.valueOf(i + 1);

        TextviewLine.setText(posi);
        String songName = dataList.get(i).getSongName();
        textView.setText(songName);
        ArtistTextview.setText(dataList.get(i).getMovie_name() + " (" + year + ")");

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an ad is ready, navigation is deferred to onAdClosed. Otherwise the lyrics
                // screen opens at once with the same two extras.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = i;
                } else {
                    Intent intent = new Intent(context, LyricsActivity.class);
                    intent.putExtra("Position",i);
                    intent.putExtra("SongList",dataList.get(i));
                    context.startActivity(intent);
                }
            }
        });

        return v;
    }

    /**
     * Called from onAdClosed, so a fresh ad can be ready for the next tap.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
