// Stand-in for the Google Mobile Ads SDK, not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;
import android.util.Log;

public class InterstitialAd {
    String adUnitId;
    AdListener adListener;
    boolean loaded;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /**
     * This stub only logs under the tag "InterstitialAd", unlike the SDK, which displays a
     * full-screen ad.
     */
    public void show() { Log.i("InterstitialAd", "Interstitial shown: " + adUnitId); }
}
