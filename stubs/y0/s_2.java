package y0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the request configuration. */
public class s_2 {
    public final List<String> testDeviceIds;

    private s_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    /** Builder of a request configuration. */
    public static class a_2 {
        private List<String> testDeviceIds = new ArrayList<>();

        public a_2 b(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public s_2 a() {
            return new s_2(testDeviceIds);
        }
    }
}
