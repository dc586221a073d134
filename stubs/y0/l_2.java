package y0;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): an ad load error. */
public class l_2 extends a_2 {
    public l_2(String message) {
        super(message);
    }
}
