package t2;

import android.content.Context;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): debug settings. */
public class a_2 {

    /** Builder of debug settings. */
    public static class a_3 {
        public a_3(Context context) {
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
