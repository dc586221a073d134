package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import e1.b_2;
import e1.c_2;
import y0.s_2;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the SDK entry point. */
public class MobileAds {

    /** The SDK version. */
    public static String a() {
        return "stand-in 1.0";
    }

    /** Initialises the SDK; the listener hears of it later on the main looper. */
    public static void b(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("Ads", "MobileAds initialised");
            listener.a(new b_2());
        });
    }

    /** Sets the request configuration. */
    public static void c(s_2 configuration) {
        Log.d("Ads", "request configuration: test devices " + configuration.testDeviceIds);
    }
}
