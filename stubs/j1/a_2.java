package j1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import y0.f_2;
import y0.l_2;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the interstitial ad. */
public class a_2 {
    private final String adUnitId;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial; the callback hears later on the main looper. */
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.d("Ads", "interstitial failed to load: no ad unit id");
                loadCallback.a(new l_2("no ad unit id"));
            } else {
                Log.d("Ads", "interstitial loaded: " + adUnitId);
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    /** Shows the ad. */
    public void e(Activity activity) {
        Log.d("Ads", "interstitial shown: " + adUnitId);
    }
}
