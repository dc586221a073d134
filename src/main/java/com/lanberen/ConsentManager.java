package com.lanberen;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Handles all consent related operations for this app. */
public class ConsentManager {

    /** Callback invoked when a consent request or form has finished. */
    public interface ConsentCallback {
        /**
         * Method in this callback that is invoked when consent has been obtained.
         * @param error (could be null)
         * */
        void onResult(FormError error);
    }

    // This class is a singleton.
    private static ConsentManager instance = null;

    /**
     * The first caller's context creates the instance; contexts passed on later calls are ignored.
     */
    public static ConsentManager getInstance(Context context){
        if (instance==null){
            instance= new ConsentManager(context);
        }
        return instance;

    }
    // Consent information of the User Messaging Platform.
    private final ConsentInformation consentInformation;

    /** Private constructor. */
    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /** Returns true if the SDK is ready to request ads. */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /** Returns true if a privacy options entry point is required. */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * The form result goes straight to the caller's callback without passing through
     * ConsentCallback.
     */
    public void showPrivacyForm(Activity activity, ConsentForm.OnConsentFormDismissedListener callback) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, callback);
    }

    /** Requests consent information and loads and shows a consent form if necessary. */
    public void requestConsentInfo(Activity activity, ConsentCallback consentCallback) {
        // Debug settings are built from the activity alone, with nothing set.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings).build();

        // Exactly one path reaches the caller. On success a consent form is loaded and its result
        // is reported; on failure the update error is reported directly.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> loadConsentForm(activity, consentCallback),
                consentError -> notifyUpdateResult(consentCallback, consentError));
    }

    private static void notifyUpdateResult(ConsentCallback callback, FormError consentError) {
        callback.onResult(consentError);
    }

    private static void loadConsentForm(Activity activity, ConsentCallback consentCallback) {
        // The callback receives formError, which ConsentCallback allows to be null.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                formError -> notifyFormResult(consentCallback, formError));
    }

    /**
     * Shares ConsentCallback with update errors, so the caller cannot tell a form error from an
     * update error.
     */
    private static void notifyFormResult(ConsentCallback callback, FormError formError) {
        callback.onResult(formError);
    }
}
