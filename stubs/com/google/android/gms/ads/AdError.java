package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): an ad error. */
public class AdError {
    private final String message;

    public AdError(String message) {
        // Message only; the SDK's AdError also carries a code and domain.
        this.message = message;
    }

    /** The error's message. */
    public String getMessage() {
        return message;
    }
}
