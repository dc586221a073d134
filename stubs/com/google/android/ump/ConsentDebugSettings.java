package com.google.android.ump;

import android.content.Context;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): debug settings. */
public class ConsentDebugSettings {

    /** Builder of debug settings. */
    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * No debug geography or test devices, unlike the UMP builder.
         */
        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
