// Stand-in for the AdMob AdListener, written for this app from the way its code calls it. It is not
// the library's code. Callers subclass it and override onAdClosed only.
package com.google.android.gms.ads;

public class AdListener {

    // Called when a shown ad is closed. The stand-in never shows an ad, so it never calls this.
    public void onAdClosed() {
    }
}
