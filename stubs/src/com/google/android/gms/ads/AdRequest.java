// Stand-in for the AdMob AdRequest, written for this app from the way its code calls it. It is not
// the library's code. A request carries nothing: the stand-in ad service never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
