package com.google.android.ump;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): the consent form. */
public class ConsentForm {

    /** Hears that a form was dismissed; the error is null when it closed normally. */
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
