package com.lanberen;

import android.app.Activity;
import android.content.Context;

import t2.b_2;
import t2.c_2;
import t2.d_2;
import t2.e_2;
import t2.f_2;

/** Handles all consent related operations for this app. */
public class ConsentManager {

    /** Callback invoked when a consent request or form has finished. */
    public interface ConsentCallback {
        /**
         * Method in this callback that is invoked when consent has been obtained.
         * @param error (could be null)
         * */
        void onResult(e_2 error);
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
    private final c_2 consentInformation;

    /** Private constructor. */
    private ConsentManager(Context context) {
        consentInformation = f_2.a(context);
    }

    /** Returns true if the SDK is ready to request ads. */
    public boolean canRequestAds() {
        return consentInformation.b();
    }

    /** Returns true if a privacy options entry point is required. */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.a() == c_2.c_3.REQUIRED;
    }

    /**
     * The form result goes straight to the caller's callback without passing through
     * ConsentCallback.
     */
    public void showPrivacyForm(Activity activity, b_2.a_2 callback) {
        f_2.c(activity, callback);
    }

    /** Requests consent information and loads and shows a consent form if necessary. */
    public void requestConsentInfo(Activity activity, ConsentCallback consentCallback) {
        // Request parameters are built from the activity alone, with no extra settings.
        t2.a_2 consentRequestParameters = new t2.a_2.a_3(activity)
                .a();

        d_2 params = new d_2.a_2()
                .b(consentRequestParameters).a();

        // Exactly one path reaches the caller. On success a consent form is loaded and its result
        // is reported; on failure the update error is reported directly.
        consentInformation.c(
                activity,
                params,
                () -> loadConsentForm(activity, consentCallback),
                consentError -> notifyUpdateResult(consentCallback, consentError));
    }

    private static void notifyUpdateResult(ConsentCallback callback, e_2 consentError) {
        callback.onResult(consentError);
    }

    private static void loadConsentForm(Activity activity, ConsentCallback consentCallback) {
        // The callback receives formError, which ConsentCallback allows to be null.
        f_2.b(activity,
                formError -> notifyFormResult(consentCallback, formError));
    }

    /**
     * Shares ConsentCallback with update errors, so the caller cannot tell a form error from an
     * update error.
     */
    private static void notifyFormResult(ConsentCallback callback, e_2 formError) {
        callback.onResult(formError);
    }
}
