package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.StatusResponse;
import q.b;
import q.d_2;
import q.e0;

/**
 * Reports only whether a status reply says success; nothing is stored.
 */
public class VerifyCallback implements d_2<StatusResponse> {

    public final Repository app;
    public final Repository.ActionCallback listener;


    public VerifyCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void a(b<StatusResponse> call, e0<StatusResponse> response) {
        // A null body, a false success flag and a network failure all produce the same
        // unable-to-fetch message.
        if (response.b != null) {
            if (response.b.isSuccess()) {
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onError(this.app.context.getString(R.string.unable_to_fetch_data));
            }
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.unable_to_fetch_data));
        }
    }

    @Override
    public void a(b<StatusResponse> call, Throwable t) {
        if (listener != null) listener.onError(this.app.context.getString(R.string.unable_to_fetch_data));
    }
}
