/*
 * Reports whether a verification call succeeded and stores nothing. Success needs a body with its
 * success flag set. A false flag, a missing body and a network failure all give one generic
 * fetch-failed message, and the HTTP status is not checked separately.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.StatusResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCallback implements Callback<StatusResponse> {

    public final Repository app;
    public final Repository.ActionCallback listener;


    public VerifyCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        if (response.body() != null) {
            if (response.body().isSuccess()) {
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onError(this.app.context.getString(R.string.unable_to_fetch_data));
            }
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.unable_to_fetch_data));
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        if (listener != null) listener.onError(this.app.context.getString(R.string.unable_to_fetch_data));
    }
}
