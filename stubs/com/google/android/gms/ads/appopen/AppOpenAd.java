package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the app-open ad. */
public class AppOpenAd {
    /** The orientation of a portrait app-open ad. */
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an app-open ad; the callback hears later on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        // Ignores context, request and orientation and loads whenever the id is non-empty; the SDK
        // fetches over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.d("Ads", "app open ad failed to load: no ad unit id");
                loadCallback.onAdFailedToLoad(new LoadAdError("no ad unit id"));
            } else {
                Log.d("Ads", "app open ad loaded: " + adUnitId);
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad, which the user closes at once: shown, then dismissed. */
    public void show(Activity activity) {
        Log.d("Ads", "app open ad shown: " + adUnitId);
        if (callback != null) {
            // Both callbacks fire inside show; the SDK reports dismissal only when the user closes
            // the ad.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** The load callback. */
    public abstract static class AppOpenAdLoadCallback {
        /** Loaded. */
        public abstract void onAdLoaded(AppOpenAd ad);

        /** Failed to load. */
        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }
}
