package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the full-screen content callback. */
public abstract class FullScreenContentCallback {
    /** Dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** Failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** Shown. */
    public void onAdShowedFullScreenContent() {
    }
}
