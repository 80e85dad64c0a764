package app.callback2;

import com.fennevan.mbhsgoa.R;
import app.model.ApiResponse;

import java.util.HashMap;

public class MapCallback2 implements q.d_2<ApiResponse<HashMap<String, String>>> {

    public final Repository presenter;
    public final Repository.ObjectListener callback;

    public MapCallback2(Repository presenter, Repository.ObjectListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void a(q.b<ApiResponse<HashMap<String, String>>> call,
                  q.e0<ApiResponse<HashMap<String, String>>> response) {
        // A failed status or an empty body is reported as an error.
        if (response.a() && response.b != null) {
            if(callback != null) {
                // Passes just the map payload, not the wrapping ApiResponse.
                callback.onResult(response.b.getData());
            }
        } else {
            if (callback != null) {
                callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
            }
        }
    }

    @Override
    public void a(q.b<ApiResponse<HashMap<String, String>>> call, Throwable t) {
        if(callback != null) {
            callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
        }
    }
}
