package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): an ad request. */
public class AdRequest {

    /** Builder of an ad request. */
    public static class Builder {
        /**
         * Builds an empty request; the SDK's builder also takes keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
