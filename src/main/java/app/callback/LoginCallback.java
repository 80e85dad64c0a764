/*
 * Completes a login attempt after hiding progress. Only a reply with a non-empty auth token and
 * user type "parent" (any case) is accepted. On success it stores and saves the account in the
 * session, stores the trimmed username and password through CredentialStore, and replaces the
 * login screen with the main screen. A null body, an empty token or any other user type all show
 * the same wrong-credentials toast, and a network failure shows a fetch error.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.LoginActivity;
import com.fennevan.schoolgoa.Activities.MainActivity;

import app.util.AppUtils;
import app.model.UserAccount;
import app.callback2.AppSession;
import app.school.client.data.CredentialStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<UserAccount> {
    private final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
        AppUtils.hideProgress();
        UserAccount userAccount = response.body();
        if (userAccount != null) {
            // An empty or missing token (getAuthToken gives "" for null) is treated as bad
            // credentials.
            if (!userAccount.getAuthToken().equals("")) {
                // Accounts of other types get the same message as bad credentials, and nothing is
                // stored for them.
                if (!userAccount.getUserType().equalsIgnoreCase("parent")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_username_or_password), Toast.LENGTH_LONG).show();
                } else {
                    // The session is saved before credentials are stored and before navigation, so
                    // MainActivity starts with the account already in place.
                    AppSession session = AppSession.getInstance();
                    session.data.setPersonData(userAccount);
                    session.save();
                    // Username and password are read from the fields when the reply arrives, so
                    // edits made while the request ran are what gets stored.
                    new CredentialStore(activity).save(activity.usernameField.getText().toString().trim(), activity.passwordField.getText().toString().trim());
                    Toast.makeText(activity, R.string.login_successful, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_username_or_password), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_username_or_password), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<UserAccount> call, Throwable t) {
        AppUtils.hideProgress();
        Toast.makeText(activity, R.string.unable_to_fetch_data, Toast.LENGTH_LONG).show();
    }
}
