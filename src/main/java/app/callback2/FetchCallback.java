package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.ApiResponse;
import q.b;
import q.d_2;
import q.e0;

/**
 * Passes an API reply to the listener without storing it.
 */
public class FetchCallback implements d_2<ApiResponse> {
    public final Repository app;
    public final Repository.ResultListener listener;

    public FetchCallback(Repository app, Repository.ResultListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void a(b<ApiResponse> call, e0<ApiResponse> response) {
        // A successful status with a body ends here; the body's own success flag decides between
        // result and its message.
        if (response.a() && response.b != null) {

            if ((response.b).isSuccess()) {
                if (listener != null) listener.onResult(response.b);
            } else {
                if (listener != null) listener.onError(response.b.getMessage());
            }
            return;
        }
        // A failed status or null body falls through to the fetch error string.
        if (listener != null) listener.onError(app.context.getString(R.string.unable_to_fetch_data));

    }

    @Override
    public void a(b<ApiResponse> call, Throwable t) {
        if (listener != null) listener.onError(app.context.getString(R.string.unable_to_fetch_data));
    }
}
