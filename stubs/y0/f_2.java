package y0;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): an ad request. */
public class f_2 {

    /** Builder of an ad request. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
