package app.school.client.data;

import android.content.Context;

import app.callback2.Repository;
import app.school.client.models.SavedCredentials;

/**
 * Keeps the last successful login's credentials in the session data, so logging out (which
 * clears the data) forgets them.
 */
public class CredentialStore {

    public final Context context;

    public CredentialStore(Context context) {
        this.context = context;
    }

    /** The saved credentials, or null when none are saved. */
    public SavedCredentials getSaved() {
        // Read from the shared session data on every call, so it reflects a logout that cleared
        // the data.
        return Repository.getInstance().data.credentials;
    }

    /** Saves the credentials of a successful login. */
    public void save(String username, String password) {
        Repository.getInstance().data.credentials = new SavedCredentials(username, password);
        // Saved at once, so the credentials outlast the process until the session data is cleared.
        Repository.getInstance().save();
    }
}
