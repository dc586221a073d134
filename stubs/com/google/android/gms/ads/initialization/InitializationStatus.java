package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the initialisation status. */
public class InitializationStatus {
}
