package app.callback2;

/**
 * The session under the name most screens use: the same one instance as Repository.getInstance().
 */
public class AppSession extends Repository {

    /** A listener that both the result callbacks and the object callbacks take. */
    public interface ObjectListener extends Repository.ResultListener {
    }

    /** FetchCallback under the session's name. */
    public static class FetchCallback extends app.callback2.FetchCallback {
        public FetchCallback(Repository app, Repository.ResultListener listener) {
            super(app, listener);
        }
    }

    public static AppSession getInstance() {
        // This creates an AppSession when none exists yet, so both getInstance methods return the
        // one same object.
        Repository.getInstance();
        return instance;
    }
}
