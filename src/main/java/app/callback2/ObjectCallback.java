/*
 * Adapts a Retrofit callback for a DetailResponse to the repository's listener, handing over the
 * parsed body on success.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;
import app.model.DetailResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the detail body through callback.onResult, and a localized message through onError
 * otherwise. A null callback silently drops the result.
 */
public class ObjectCallback implements Callback<DetailResponse> {

    public final Repository presenter;
    public final Repository.ObjectListener callback;

    public ObjectCallback(Repository presenter, Repository.ObjectListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
        // Success is judged only by whether a body was parsed. Retrofit yields a null body for
        // non-2xx statuses, so a server error reaches the listener as data_not_found rather than
        // unable_to_fetch_data.
        Object body = response.body();
        if (body != null) {
            if(callback != null) {
                callback.onResult(body);
            }
        } else {
            if(callback != null) {
                callback.onError(presenter.context.getString(R.string.data_not_found));
            }
        }
    }

    @Override
    public void onFailure(Call<DetailResponse> call, Throwable t) {
        // Network or conversion failures use the generic fetch message, and the Throwable is not
        // forwarded.
        if(callback != null) {
            callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
        }
    }
}
