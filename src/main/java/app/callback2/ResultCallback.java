package app.callback2;

import com.fennevan.mbhsgoa.R;
import app.model.ApiResponse;

/**
 * Listener gets the ApiResponse itself when it reports success, else the message through onError.
 */
public class ResultCallback implements q.d_2<ApiResponse> {

    public final Repository presenter;
    public final Repository.ObjectListener callback;

    public ResultCallback(Repository presenter, Repository.ObjectListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void a(q.b<ApiResponse> call, q.e0<ApiResponse> response) {
        // A failed status and a missing body are treated alike as a fetch failure.
        if (response.a() && response.b != null) {
            if(response.b.isSuccess()) {
                if(callback != null) {
                    callback.onResult(response.b);
                }
            } else if(callback != null) {
                // The server's own message is passed on when the body reports no success.
                callback.onError(response.b.getMessage());
            }
        } else {
            if (callback != null) {
                callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
            }
        }
    }

    @Override
    public void a(q.b<ApiResponse> call, Throwable t) {
        if(callback != null) {
            callback.onError(presenter.context.getString(R.string.unable_to_fetch_data));
        }
    }
}
