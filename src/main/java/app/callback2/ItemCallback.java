package app.callback2;

import android.text.TextUtils;

import com.fennevan.mbhsgoa.R;

import app.model.Meeting;
import q.b;
import q.d_2;
import q.e0;

/**
 * Stores a meeting reply in the local meeting map when the server reports no error.
 */
public class ItemCallback implements d_2<Meeting> {
    public final Repository app;
    public final Repository.ActionCallback listener;

    public ItemCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void a(b<Meeting> call, e0<Meeting> response) {
        // Both an unsuccessful status and a null body are reported as the generic error.
        if (response.a() && response.b != null) {

            if (TextUtils.isEmpty((response.b).getError())) {
                // A meeting without an id is stored under the current time in milliseconds, so
                // repeated replies without ids add new entries.
                app.data.getMeetings().put(TextUtils.isEmpty(response.b.getId()) ? "" + System.currentTimeMillis() : response.b.getId()
                        , response.b);
                app.save();
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onError(response.b.getError());
            }
        } else {
            if (listener != null) listener.onError(app.context.getString(R.string.error));
        }
    }

    @Override
    public void a(b<Meeting> call, Throwable t) {
        if (listener != null) {
            listener.onError(t.getMessage());
        }
    }
}
