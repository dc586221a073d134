package y0;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the full-screen content callback. */
public abstract class k_2 {
    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 adError) {
    }

    /** Shown. */
    public void e() {
    }
}
