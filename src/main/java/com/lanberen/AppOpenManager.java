package com.lanberen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Loads app open ads and shows them when the app comes to the foreground. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so the flag is shared by every instance. It is set when full-screen content is shown
     * and cleared on dismissal, which keeps a second ad from starting while one is up.
     */
    private static boolean isShowingAd = false;

    /** Application Context. */
    private final MyApplication application;

    /* current activity.*/
    private Activity currentActivity;

    /** Constructor. */
    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not for each activity. The activity callbacks registered above keep currentActivity
        // current.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // adUnitId is static and is only assigned here, so loadAd relies on at least one activity
        // having started.
        adUnitId = activity.getString(R.string.admob_openad);
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Each return to the foreground either shows a cached ad or, when none is ready, starts a
        // load. The ad from that load is shown on a later foregrounding.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");

    }

    /** Ad unit id. **/
    private static String adUnitId;

    /** Ad. */
    private AppOpenAd appOpenAd = null;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;


    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private long loadTime = 0;

    /** Builds an ad request. */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private boolean isLoadedWithin(long numHours) {
        // If no ad was ever loaded, loadTime is 0 and the difference is the whole epoch time, so
        // the check fails. With numHours 4 the limit is 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    /** Request an ad. */
    public void loadAd() {
        // Do not load an ad if a fresh one is already available.
        if (isAdAvailable()) {
            // Keeps one fresh cached ad from being replaced by a second request.
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                // Stamped only on a successful load, so the age check measures from the last ad
                // actually received.
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failure leaves appOpenAd unchanged. The next onStart tries loading again.
                Log.d("AppOpenManager","error in loading");
            }
        };
        AdRequest request = buildAdRequest();
        // Loading is asynchronous. appOpenAd stays unchanged until onAdLoaded above runs, so a show
        // attempted right after this call finds nothing new.
        AppOpenAd.load(
                this.application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    /* Check if ad exists and is not expired.
    */
    public boolean isAdAvailable() {
        // An ad older than 4 hours counts as unavailable even though it is still referenced.
        return appOpenAd != null && isLoadedWithin(4);
    }

    /* Show the ad if one isn't already showing.
    */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;

                            // appOpenAd is cleared first so isAdAvailable is false here and loadAd
                            // really requests instead of returning early.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // An ad that failed to show is dropped, as on dismissal, and another
                            // is loaded.
                            AppOpenManager.this.appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                        }
                    };
            // Attached before show so that the shown and dismissed events update isShowingAd and
            // trigger the reload.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity is whichever activity started or resumed most recently.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");

            // Also reached while an ad is showing. loadAd returns at once if a fresh ad is already
            // cached.
            loadAd();
        }
    }
}
