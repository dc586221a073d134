package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the interstitial load callback. */
public abstract class InterstitialAdLoadCallback {
    /** Loaded. */
    public abstract void onAdLoaded(InterstitialAd ad);

    /** Failed to load. */
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
