package j1;

import y0.l_2;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the interstitial load callback. */
public abstract class b_2 {
    /** Loaded. */
    public abstract void b(a_2 ad);

    /** Failed to load. */
    public abstract void a(l_2 loadAdError);
}
