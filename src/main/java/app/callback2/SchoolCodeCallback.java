/*
 * Checks a school code lookup. A body marked valid is flagged verified, stored as the current
 * school, saved, and the repository is reloaded, all before the listener hears success. An invalid
 * body, a missing body and a network failure all give the same invalid-code message, so the caller
 * cannot tell them apart.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.School;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolCodeCallback implements Callback<School> {

    public final Repository app;
    public final Repository.ActionCallback listener;

    public SchoolCodeCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<School> call, Response<School> response) {
        if (response.body() != null) {
            if (response.body().isValid()) {
                response.body().setVerified(true);
                this.app.data.setSchool(response.body());
                this.app.save();
                this.app.reload();
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onError(this.app.context.getString(R.string.invalid_school_code));
            }
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.invalid_school_code));
        }
    }

    @Override
    public void onFailure(Call<School> call, Throwable t) {
        if (listener != null) listener.onError(this.app.context.getString(R.string.invalid_school_code));
    }
}
