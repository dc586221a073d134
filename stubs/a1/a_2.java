package a1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import y0.f_2;
import y0.k_2;
import y0.l_2;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the app-open ad. */
public class a_2 {
    private final String adUnitId;
    private k_2 callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an app-open ad; the callback hears later on the main looper. */
    public static void b(Context context, String adUnitId, f_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.d("Ads", "app open ad failed to load: no ad unit id");
                loadCallback.a(new l_2("no ad unit id"));
            } else {
                Log.d("Ads", "app open ad loaded: " + adUnitId);
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void c(k_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad, which the user closes at once: shown, then dismissed. */
    public void d(Activity activity) {
        Log.d("Ads", "app open ad shown: " + adUnitId);
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }

    /** The load callback. */
    public abstract static class a_3 {
        /** Loaded. */
        public abstract void b(a_2 ad);

        /** Failed to load. */
        public abstract void a(l_2 loadAdError);
    }
}
