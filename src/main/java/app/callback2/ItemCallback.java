/*
 * Handles the reply to a meeting request. A body with no error text is stored in the repository's
 * meetings and saved before the listener hears success. Error text in the body is passed on as it
 * is, and HTTP failures give a generic error.
 */
package app.callback2;

import android.text.TextUtils;

import com.fennevan.mbhsgoa.R;

import app.model.Meeting;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemCallback implements Callback<Meeting> {
    public final Repository app;
    public final Repository.ActionCallback listener;

    public ItemCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Meeting> call, Response<Meeting> response) {
        if (response.isSuccessful() && response.body() != null) {

            if (TextUtils.isEmpty((response.body()).getError())) {
                // When the server sends no id, the current time in milliseconds, as text, becomes
                // the key; a meeting whose id is already present is put under that same key.
                app.data.getMeetings().put(TextUtils.isEmpty(response.body().getId()) ? "" + System.currentTimeMillis() : response.body().getId()
                        , response.body());
                app.save();
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onError(response.body().getError());
            }
        } else {
            if (listener != null) listener.onError(app.context.getString(R.string.error));
        }
    }

    @Override
    public void onFailure(Call<Meeting> call, Throwable t) {
        if (listener != null) {
            // Passes on the throwable's message, which may be null.
            listener.onError(t.getMessage());
        }
    }
}
