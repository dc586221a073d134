package t2;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): the consent form. */
public class b_2 {

    /** Hears that a form was dismissed; the error is null when it closed normally. */
    public interface a_2 {
        void a(e_2 formError);
    }
}
