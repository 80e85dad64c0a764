package app.callback2;

import app.model.ClassInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Handles the class-info reply: a successful non-null map (class id to class, with its sections)
 * replaces the stored class map and is saved; anything else leaves the stored map as it was.
 */
public class ClassCallback implements Callback<HashMap<String, ClassInfo>> {
    public final Repository app;

    public ClassCallback(Repository app) {
        this.app = app;
    }

    @Override
    public void onResponse(Call<HashMap<String, ClassInfo>> call, Response<HashMap<String, ClassInfo>> response) {
        // An error status or a null body keeps the previous map, so a failed reply does not empty
        // the stored classes.
        if (response.isSuccessful() && response.body() != null) {
            // The reply replaces the map rather than merging into it, so classes the reply leaves
            // out are dropped before saving.
            app.data.setClasses(response.body());
            app.save();
        }
    }

    /**
     * A network failure is dropped here and the stored map stays as it was.
     */
    @Override
    public void onFailure(Call<HashMap<String, ClassInfo>> call, Throwable t) {
    }
}
