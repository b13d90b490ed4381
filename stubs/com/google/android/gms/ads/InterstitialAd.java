/*
 * Stand-in for the ad SDK's InterstitialAd, which no reachable registry serves. loadAd marks the
 * ad loaded at once and show() shows no ad; no ad server is contacted.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
