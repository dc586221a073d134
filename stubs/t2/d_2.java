package t2;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): consent request parameters. */
public class d_2 {

    /** Builder of request parameters. */
    public static class a_2 {
        public a_2 b(t2.a_2 debugSettings) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
