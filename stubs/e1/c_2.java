package e1;

/** Stand-in for the Google Mobile Ads SDK (no ad service is reached here; see README): the initialisation listener. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
