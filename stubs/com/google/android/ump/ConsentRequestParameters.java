package com.google.android.ump;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): consent request parameters. */
public class ConsentRequestParameters {

    /** Builder of request parameters. */
    public static class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
