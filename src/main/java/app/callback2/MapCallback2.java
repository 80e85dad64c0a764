/*
 * Adapts a Retrofit callback for a string-to-string map wrapped in ApiResponse to the repository's
 * listener. A usable response hands only the inner data to onResult. An unsuccessful status, a
 * missing body and a transport failure all send the same localized unable_to_fetch_data message to
 * onError.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;
import app.model.ApiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class MapCallback2 implements Callback<ApiResponse<HashMap<String, String>>> {

    /**
     * Used only for its context, to resolve the localized error string.
     */
    public final Repository presenter;
    public final Repository.ObjectListener callback;

    public MapCallback2(Repository presenter, Repository.ObjectListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ApiResponse<HashMap<String, String>>> call,
                  Response<ApiResponse<HashMap<String, String>>> response) {
        // A failed status or an empty body is reported as an error.
        if (response.isSuccessful() && response.body() != null) {
            if(callback != null) {
                // Passes the envelope's data rather than the envelope itself.
                callback.onResult(response.body().getData());
            }
        } else {
            if (callback != null) {
                callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<HashMap<String, String>>> call, Throwable t) {
        if(callback != null) {
            callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
        }
    }
}
