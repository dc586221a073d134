package y0;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): an ad size in dp; an adaptive banner is 50 dp high. */
public class g_2 {
    final int widthDp;
    final int heightDp;

    private g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The adaptive banner size for the given width. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, 50);
    }
}
