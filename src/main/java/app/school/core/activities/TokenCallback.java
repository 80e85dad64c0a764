package app.school.core.activities;

import android.util.Log;

import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.Repository;
import q.b;
import q.d_2;
import q.e0;

/**
 * Handles the push-token registration reply: a body of "true" marks the token sent, so it is not
 * registered again; anything else leaves it unsent for a later retry.
 */
public class TokenCallback implements d_2<String> {
    public final MainActivity activity;

    public TokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b<String> call, e0<String> response) {
        if (response.a() && "true".equals(response.b)) {
            Repository.getInstance().data.setTokenSent(true);
            Repository.getInstance().save();
        }
    }

    @Override
    public void a(b<String> call, Throwable t) {
        Log.d("MainActivity", "token not registered: " + t.getMessage());
    }
}
