package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the interstitial ad. */
public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial; the callback hears later on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Ignores context and request and loads whenever the id is non-empty; the SDK fetches over
        // the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.d("Ads", "interstitial failed to load: no ad unit id");
                loadCallback.onAdFailedToLoad(new LoadAdError("no ad unit id"));
            } else {
                Log.d("Ads", "interstitial loaded: " + adUnitId);
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad once, which the user closes at once: shown, then dismissed; a spent ad fails to show. */
    public void show(Activity activity) {
        if (shown) {
            Log.d("Ads", "interstitial failed to show: already shown");
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("already shown"));
            }
            return;
        }
        shown = true;
        Log.d("Ads", "interstitial shown: " + adUnitId);
        if (callback != null) {
            // Both callbacks fire inside show; the SDK reports dismissal only when the user closes
            // the ad.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
