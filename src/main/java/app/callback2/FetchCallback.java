/*
 * Turns a Retrofit response carrying an ApiResponse into one listener call. The listener gets
 * onResult with the body when both the HTTP call and the body report success, and the body's own
 * message when the body reports failure. HTTP errors, empty bodies and network failures all get
 * one generic fetch-failed string. Nothing is stored.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.ApiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchCallback implements Callback<ApiResponse> {
    public final Repository app;
    public final Repository.ResultListener listener;

    public FetchCallback(Repository app, Repository.ResultListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful() && response.body() != null) {

            if ((response.body()).isSuccess()) {
                if (listener != null) listener.onResult(response.body());
            } else {
                if (listener != null) listener.onError(response.body().getMessage());
            }
            return;
        }
        if (listener != null) listener.onError(app.context.getString(R.string.unable_to_fetch_data));

    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        if (listener != null) listener.onError(app.context.getString(R.string.unable_to_fetch_data));
    }
}
