package t2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): the consent information, unknown until an update succeeds. */
public class c_2 {

    /** Privacy options status. */
    public enum c_3 { UNKNOWN, REQUIRED, NOT_REQUIRED }

    /** Hears that an update succeeded. */
    public interface b_3 {
        void a();
    }

    /** Hears that an update failed. */
    public interface a_3 {
        void a(e_2 error);
    }

    private boolean canRequestAds;
    private c_3 privacyOptions = c_3.UNKNOWN;

    /** The privacy options status. */
    public c_3 a() {
        return privacyOptions;
    }

    /** Whether ads may be requested. */
    public boolean b() {
        return canRequestAds;
    }

    /** Requests an update; it answers later on the main looper. */
    public void c(Activity activity, d_2 params, b_3 success, a_3 failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            canRequestAds = true;
            privacyOptions = c_3.REQUIRED;
            Log.d("Consent", "consent information updated: ads allowed, privacy options required");
            success.a();
        });
    }
}
