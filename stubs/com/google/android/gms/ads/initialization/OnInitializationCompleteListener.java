package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the initialisation listener. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
