package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.SaveResponse;
import q.b;
import q.d_2;
import q.e0;

/**
 * Handles a save reply: a non-null body is merged into the stored entries and persisted before the
 * listener hears of success.
 */
public class SaveCallback implements d_2<SaveResponse> {

    public final Repository app;
    public final Repository.ActionCallback listener;

    public SaveCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void a(b<SaveResponse> call, e0<SaveResponse> response) {
        // A null body, whatever the status, is reported as the generic error string.
        if (response.b != null) {
            Repository.getInstance().data.getEntries().update(response.b);
            this.app.save();
            if (listener != null) listener.onSuccess();
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.error));
        }
    }

    @Override
    public void a(b<SaveResponse> call, Throwable t) {
        if (listener != null) listener.onError(t.getMessage());
    }
}
