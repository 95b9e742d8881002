/*
 * Lists actor names as clickable rows and opens an actor profile screen for the tapped name. It
 * may show an interstitial ad first. The constructor starts loading an ad. A tap shows the ad when
 * one is loaded and records the row; otherwise it opens the profile at once. Closing the ad loads
 * a new one and opens the profile for the recorded row. Names that also appear in the stored array
 * are drawn in red.
 */
package com.ValviBex.Govinda.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ValviBex.Govinda.Activity.ActorProfileActivity;
import com.ValviBex.Govinda.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;

public class ActorNameAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    private String[] list;
    private String[] stored_name;
    InterstitialAd interstitialAd;
    /**
     * Set on a tap that shows the ad, and read when that ad closes, to choose which name the
     * profile opens.
     */
    public int clickedPosition;

    public ActorNameAdapter(final Activity activity, LayoutInflater inflater, final String[] name, String[] stored) {
        this.activity = activity;
        this.inflater = inflater;
        this.list = name;
        this.stored_name = stored;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
        // Profile navigation for ad taps happens only here, on close, using the name array passed
        // to the constructor.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent intent = new Intent(activity, ActorProfileActivity.class);
                intent.putExtra("Actor_name", name[clickedPosition]);
                activity.startActivity(intent);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load the interstitial ad.
        interstitialAd.loadAd(adRequest);


    }

    @Override
    public int getCount() {
        return list.length;
    }

    /**
     * Returns null and 0 for every position; rows are built straight from the arrays.
     */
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
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own holder and listener.
        View rowView = inflater.inflate(R.layout.single_raw_actor_name, parent, false);
        ViewHolder viewHolder = new ViewHolder(rowView);
        viewHolder.nameText.setText(list[position]);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Recording the row right after show() still comes before the close callback,
                    // because closing needs user action.
                    clickedPosition = position;
                } else {
                    Intent intent = new Intent(activity, ActorProfileActivity.class);
                    intent.putExtra("Actor_name", list[position]);
                    activity.startActivity(intent);
                }
            }
        });
        // Membership is an exact, case-sensitive equals test against stored_name, rebuilt as a
        // list on each call.
        List<String> stlist = Arrays.asList(stored_name);
        if (stlist.contains(list[position])) {
            viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.border_red));
        }
        return rowView;
    }

    /**
     * Called after each close, so the next tap can show a fresh ad.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    static class ViewHolder {
        @Bind(R.id.tv_actor_name)
        TextView nameText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
