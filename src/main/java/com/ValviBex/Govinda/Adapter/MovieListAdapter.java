/*
 * Supplies rows for a list of movies, each showing its one-based number, the name with the release
 * year, and the actors, and opens a song list or an info screen when tapped. The constructor
 * prepares an interstitial ad and loads it once. A row tap shows the ad if it has loaded and
 * records the tapped index in clickedPosition, so the ad's close handler can open the song list
 * for that row; otherwise the song list opens at once. getFilter narrows MovieList from a snapshot
 * kept in orig and publishes non-empty matches into both MovieList and Constant.MOVIE_LIST. On the
 * first row, a one-time showcase highlights the info icon, gated by two shared-preference flags.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ValviBex.Govinda.Activity.MovieInfoActivity;
import com.ValviBex.Govinda.Activity.SongListActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.ShowCaseView.ShowcaseViewBuilder;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends BaseAdapter {

    /**
     * Snapshot of the unfiltered list, filled from MovieList on the first filtering pass; later
     * filters search it rather than the narrowed MovieList.
     */
    public List<Movie> orig;
    /**
     * List currently shown; the filter replaces it with result lists, so the indices used in
     * getView and in the ad handler refer to this list.
     */
    public List<Movie> MovieList;
    public Context context;
    public Utill utillcalss;
    /**
     * Row index saved when the ad is shown for a tap; onAdClosed reads it to pick the movie to
     * open.
     */
    public int clickedPosition;
    /**
     * Scratch values rewritten by each getView call, so they only ever hold the last bound row's
     * year and number.
     */
    String lineNumber,year;
    InterstitialAd interstitialAd;
    private ShowcaseViewBuilder showcaseViewBuilder;

    public MovieListAdapter(List<Movie> list, Context context)
    {
        MovieList = list;
        this.context = context;
        utillcalss = new Utill(context);
        // The context is cast to Activity here, so the adapter has to be built with an Activity as
        // its context.
        showcaseViewBuilder = ShowcaseViewBuilder.init((Activity)context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        // When the ad closes, the next ad is requested and the song list for the row saved in
        // clickedPosition is opened, so navigation only happens after the ad is dismissed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

                Intent i = new Intent(context,SongListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("MovieList", MovieList.get(clickedPosition));
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });
        // The first ad load happens at construction; each later load happens in
        // requestNewInterstitial after an ad closes.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }



    @Override
    public int getCount() {
        return MovieList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each call inflates a fresh row instead of reusing convertView, so the listeners below
        // are attached to a new view every time.
        View v = layoutInflater.inflate(R.layout.single_raw_movie_list,parent,false);
        TextView movie_name = (TextView)v.findViewById(R.id.tv_single_raw);
        TextView artist = (TextView)v.findViewById(R.id.tv_artist_year);
        TextView lineNumberView = (TextView)v.findViewById(R.id.tv_line_number);
        ImageView infoIcon = (ImageView)v.findViewById(R.id.iv_information);

        year = utillcalss.getYear_yyyy_mm_dd(MovieList.get(position).getRelease_date());
        // Row numbers are one-based: position 0 shows "1".
        lineNumber = String.valueOf(position+1);
        lineNumberView.setText(lineNumber);
        movie_name.setText(MovieList.get(position).getMovieName()+" ("+year+")");
        artist.setText(MovieList.get(position).getActors_Actresses());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is ready, navigation waits for onAdClosed; otherwise the song list
                // opens directly with the same "MovieList" extra.
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    clickedPosition = position;
                }
                else
                {
                    Intent i = new Intent(context,SongListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MovieList", MovieList.get(position));
                    i.putExtras(bundle);
                    context.startActivity(i);
                }
            }
        });

        infoIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The info screen gets the movie twice, as its id under "Movie_Id" and as the
                // parcelable "MovieList" bundle entry.
                Intent movieInfo = new Intent(context,MovieInfoActivity.class);
                movieInfo.putExtra("Movie_Id",MovieList.get(position).getMovieId());
                Bundle bundle = new Bundle();
                bundle.putParcelable("MovieList", MovieList.get(position));
                movieInfo.putExtras(bundle);
                context.startActivity(movieInfo);
            }
        });

        // show Case View Implementation
        if(position == 0 && SaveSharedPreference.GetIsNavigationShowHelp(context) && !SaveSharedPreference.GetIsMovieAdapterShowHelp(context))
        {
            // The flag is stored before showing, so the showcase appears at most once even if row
            // 0 is bound again; it only runs once the navigation help flag is already set.
            SaveSharedPreference.SetIsMovieAdapterShowHelp(context,true);
            // Ring width, drawable margin and custom view margin are given in dp (5, 8 and 24) and
            // converted to pixels with the display metrics.
            showcaseViewBuilder.setTargetView(infoIcon).setBackgroundOverlayColor(0xEE4D4D4D).setRingColor(0xCC8E8E8E)
                    .setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()))
                    .setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8,context.getResources().getDisplayMetrics()))
                    .addCustomView(R.layout.description_info, Gravity.CENTER).setHideOnTouchOutside(true).setCustomViewMargin((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,context.getResources().getDisplayMetrics())))
                    .setOutSideTouchHideListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false leaves the outside touch unconsumed.
                            return false;
                        }
                    });
            // The OK button inside the description_info layout closes the showcase.
            showcaseViewBuilder.setClickListenerOnView(R.id.tv_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showcaseViewBuilder.hide();
                }
            });
            showcaseViewBuilder.show();
        }

        return v;
    }

    public Filter getFilter(){
        Filter filter = new Filter() {


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Empty match sets are not published, so when nothing matches, the list keeps
                // showing its previous rows.
                List<Movie> result = (List<Movie>) results.values;
                if(result.size()>0)
                {
                    MovieList = (List<Movie>) results.values;
                    // Constant.MOVIE_LIST is given the same list object as MovieList.
                    Constant.MOVIE_LIST = MovieList;
                    notifyDataSetChanged();
                }


            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Movie> filteredArrayData = new ArrayList<Movie>();
                // orig is taken once, from whatever MovieList holds on the first call;
                // publishResults only assigns new result lists to MovieList, so orig keeps the
                // full set.
                if (orig == null)
                orig = MovieList;

                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final Movie g : orig) {
                            // Both the stored names and dates and the constraint are lowercased,
                            // so matching ignores letter case.
                            if (g.getMovieName().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getRelease_date().toLowerCase().contains(constraint.toString().toLowerCase()))
                                filteredArrayData.add(g);
                        }

                    }



                    // results.values is set only when a constraint is given; with a null
                    // constraint it stays unset.
                    results.values = filteredArrayData;
                }




                return results;
            }
        };


        return filter;
    }

    /**
     * Loads a fresh ad into the same InterstitialAd; onAdClosed calls this so that a later tap can
     * show an ad again.
     */
    public void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


}
