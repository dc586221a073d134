package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): the consent information, unknown until an update succeeds. */
public class ConsentInformation {

    /** Privacy options status. */
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, REQUIRED, NOT_REQUIRED }

    /** Hears that an update succeeded. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Hears that an update failed. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private boolean canRequestAds;
    private PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;

    /** The privacy options status. */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptions;
    }

    /** Whether ads may be requested. */
    public boolean canRequestAds() {
        return canRequestAds;
    }

    /** Requests an update; it answers later on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            canRequestAds = true;
            privacyOptions = PrivacyOptionsRequirementStatus.REQUIRED;
            Log.d("Consent", "consent information updated: ads allowed, privacy options required");
            success.onConsentInfoUpdateSuccess();
        });
    }
}
