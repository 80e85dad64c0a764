/*
 * Merges a save response into the repository's entries, saves, then reports success. A null body
 * gives the generic error, and a network failure passes on the throwable's message. The HTTP
 * status is not checked, so any body that is not null is merged.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.SaveResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveCallback implements Callback<SaveResponse> {

    public final Repository app;
    public final Repository.ActionCallback listener;

    public SaveCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<SaveResponse> call, Response<SaveResponse> response) {
        if (response.body() != null) {
            Repository.getInstance().data.getEntries().update(response.body());
            this.app.save();
            if (listener != null) listener.onSuccess();
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.error));
        }
    }

    @Override
    public void onFailure(Call<SaveResponse> call, Throwable t) {
        if (listener != null) listener.onError(t.getMessage());
    }
}
