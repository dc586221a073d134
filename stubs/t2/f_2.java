package t2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): the forms, with the consent information of the running app. */
public class f_2 {
    private static Context application;
    private static c_2 information;

    /** The consent information of the app, new for each app (process). */
    public static c_2 a(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            information = new c_2();
        }
        return information;
    }

    /** Loads the consent form and shows it if required; the user closes it. */
    public static void b(Activity activity, b_2.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("Consent", "consent form dismissed");
            listener.a(null);
        });
    }

    /** Shows the privacy options form; it fails before the consent information has been updated. */
    public static void c(Activity activity, b_2.a_2 listener) {
        boolean updated = a(activity).a() != c_2.c_3.UNKNOWN;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updated) {
                Log.d("Consent", "privacy options form shown and dismissed");
                listener.a(null);
            } else {
                Log.d("Consent", "privacy options form failed: no consent information");
                listener.a(new e_2(1, "Consent information is not available yet"));
            }
        });
    }
}
