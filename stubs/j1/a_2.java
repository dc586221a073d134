package j1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import y0.f_2;
import y0.k_2;
import y0.l_2;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the interstitial ad. */
public class a_2 {
    private final String adUnitId;
    private k_2 callback;
    private boolean shown;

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

    /** Sets the full-screen content callback. */
    public void c(k_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad once, which the user closes at once: shown, then dismissed; a spent ad fails to show. */
    public void e(Activity activity) {
        if (shown) {
            Log.d("Ads", "interstitial failed to show: already shown");
            if (callback != null) {
                callback.c(new y0.a_2("already shown"));
            }
            return;
        }
        shown = true;
        Log.d("Ads", "interstitial shown: " + adUnitId);
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
