package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): an ad load error. */
public class LoadAdError extends AdError {
    /**
     * Message only; the SDK's version also carries response info.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
