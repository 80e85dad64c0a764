/*
 * Stores fetched settings in the repository, saves, and hands the listener the settings read back
 * from the repository instead of the raw body. A null body gives the generic error, and a network
 * failure passes on the throwable's message.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.Settings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsCallback implements Callback<Settings> {

    public final Repository app;
    public final Repository.ResultListener listener;

    public SettingsCallback(Repository app, Repository.ResultListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Settings> call, Response<Settings> response) {
        if (response.body() != null) {
            this.app.data.setSettings(response.body());
            this.app.save();
            if (listener != null) listener.onResult(this.app.data.getSettings());
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.error));
        }
    }

    @Override
    public void onFailure(Call<Settings> call, Throwable t) {
        if (listener != null) listener.onError(t.getMessage());
    }
}
