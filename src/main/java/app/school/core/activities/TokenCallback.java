package app.school.core.activities;

import android.util.Log;

import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.Repository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the push-token registration reply: a body of "true" marks the token sent, so it is not
 * registered again; anything else leaves it unsent for a later retry.
 */
public class TokenCallback implements Callback<String> {
    public final MainActivity activity;

    public TokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // HTTP success is not enough: the body must be exactly "true", or the token stays unsent.
        if (response.isSuccessful() && "true".equals(response.body())) {
            Repository.getInstance().data.setTokenSent(true);
            // Saved so the sent flag survives a restart.
            Repository.getInstance().save();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Only logs; the flag stays false, so the token is registered again later.
        Log.d("MainActivity", "token not registered: " + t.getMessage());
    }
}
