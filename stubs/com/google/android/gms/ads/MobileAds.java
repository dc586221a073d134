package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the SDK entry point. */
public class MobileAds {

    /** The SDK version. */
    public static String getVersion() {
        return "stand-in 1.0";
    }

    /** Initialises the SDK; the listener hears of it later on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("Ads", "MobileAds initialised");
            listener.onInitializationComplete(new InitializationStatus());
        });
    }

    /** Sets the request configuration. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // Only logs the test device ids; the SDK applies the configuration to later ad requests.
        Log.d("Ads", "request configuration: test devices " + configuration.testDeviceIds);
    }
}
