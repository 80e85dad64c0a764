/*
 * Adapts a Retrofit callback for a raw ApiResponse to the repository's listener, checking two
 * levels of failure: the HTTP layer and the API's own success flag.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;
import app.model.ApiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listener gets the ApiResponse itself when it reports success, else the message through onError.
 */
public class ResultCallback implements Callback<ApiResponse> {

    public final Repository presenter;
    public final Repository.ObjectListener callback;

    public ResultCallback(Repository presenter, Repository.ObjectListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A 2xx reply whose success flag is false is a logical failure. The server's own
            // message then goes to onError in place of the localized text.
            if(response.body().isSuccess()) {
                if(callback != null) {
                    callback.onResult(response.body());
                }
            } else if(callback != null) {
                callback.onError(response.body().getMessage());
            }
        } else {
            // This branch covers an HTTP error status or an empty body. No server message is
            // available, so the generic string is used.
            if (callback != null) {
                callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        if(callback != null) {
            callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
        }
    }
}
