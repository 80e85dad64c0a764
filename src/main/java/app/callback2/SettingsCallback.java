package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.Settings;
import q.b;
import q.d_2;
import q.e0;

/**
 * Stores received settings and returns the stored copy to the listener.
 */
public class SettingsCallback implements d_2<Settings> {

    public final Repository app;
    public final Repository.ResultListener listener;

    public SettingsCallback(Repository app, Repository.ResultListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void a(b<Settings> call, e0<Settings> response) {
        if (response.b != null) {
            this.app.data.setSettings(response.b);
            this.app.save();
            // The listener receives what the store holds after the update, not the raw reply.
            if (listener != null) listener.onResult(this.app.data.getSettings());
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.error));
        }
    }

    @Override
    public void a(b<Settings> call, Throwable t) {
        if (listener != null) listener.onError(t.getMessage());
    }
}
