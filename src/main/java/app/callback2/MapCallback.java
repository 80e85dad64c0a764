/*
 * Stores the badge counts from the server in place of the whole map held in the repository's data,
 * then saves and reports success. Only a null body counts as failure, since the HTTP status is not
 * checked. A network failure passes on the throwable's message.
 */
package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.BadgeCount;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class MapCallback implements Callback<HashMap<String, BadgeCount>> {
    public final Repository app;
    public final Repository.ActionCallback listener;

    public MapCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }


    @Override
    public void onResponse(Call<HashMap<String, BadgeCount>> call, Response<HashMap<String, BadgeCount>> response) {
        if (response.body() != null) {
            Repository.getInstance().data.setBadgeCounts(response.body());
            this.app.save();
            if (listener != null) listener.onSuccess();
        } else {
            if (listener != null) listener.onError(this.app.context.getString(R.string.error));
        }
    }

    @Override
    public void onFailure(Call<HashMap<String, BadgeCount>> call, Throwable t) {
        if (listener != null) listener.onError(t.getMessage());
    }
}
