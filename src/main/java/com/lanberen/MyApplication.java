package com.lanberen;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import e1.b_2;
import e1.c_2;

public class MyApplication extends Application {

    /**
     * A static field keeps the manager referenced for the life of the process; its constructor
     * registers the lifecycle callbacks.
     */
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.b(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);

    }

}
