// Stand-in for the AdMob InterstitialAd, written for this app from the way its code calls it. It is
// not the library's code. No ad ever loads: isLoaded() is always false and show() does nothing, so
// the app's taps go straight to the next screen and onAdClosed is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The request is accepted and dropped; there is no ad service to load from.
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false, unlike AdMob, where it turns true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    // Nothing is loaded, so there is nothing to show and no close callback follows.
    public void show() {
    }
}
