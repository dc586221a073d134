package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the banner view; once loaded it is a plain grey box of its size. */
public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Loads a banner; it answers later on the main looper. */
    public void loadAd(AdRequest request) {
        // Ignores the request and, after a looper post, draws a grey box; the SDK fetches an ad
        // over the network and reports through an AdListener.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.d("Ads", "banner failed to load: no ad unit id");
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinWidth((int) (adSize.widthDp * density));
            setMinHeight((int) (adSize.heightDp * density));
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.LTGRAY);
            setTextColor(Color.BLACK);
            setText("Ad");
            Log.d("Ads", "banner loaded: " + adUnitId + " " + adSize.widthDp + "x" + adSize.heightDp + " dp");
        });
    }
}
