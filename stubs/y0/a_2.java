package y0;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): an ad error. */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
