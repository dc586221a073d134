package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): the forms, with the consent information of the running app. */
public class UserMessagingPlatform {
    private static Context application;
    private static ConsentInformation information;

    /** The consent information of the app, new for each app (process). */
    public static ConsentInformation getConsentInformation(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            information = new ConsentInformation();
        }
        return information;
    }

    /** Loads the consent form and shows it if required; the user closes it. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("Consent", "consent form dismissed");
            listener.onConsentFormDismissed(null);
        });
    }

    /** Shows the privacy options form; it fails before the consent information has been updated. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        boolean updated = getConsentInformation(activity).getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updated) {
                Log.d("Consent", "privacy options form shown and dismissed");
                listener.onConsentFormDismissed(null);
            } else {
                Log.d("Consent", "privacy options form failed: no consent information");
                listener.onConsentFormDismissed(new FormError(1, "Consent information is not available yet"));
            }
        });
    }
}
