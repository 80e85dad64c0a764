/*
 * Retrofit callback that copies a sections reply into the shared session data, persists it, then
 * tells the SectionCallback to rebuild the dashboard's per-class list.
 */
package app.school.core.data;

import com.fennevan.mbhsgoa.R;

import app.callback2.Repository;
import app.model.SectionsResponse;
import app.school.core.activities.SectionCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the sections reply: the subjects, optional subjects and time slots the sections refer
 * to replace the stored ones and are saved before the listener hears of success.
 */
public class SectionsSaveCallback implements Callback<SectionsResponse> {
    public final Repository app;
    public final SectionCallback listener;

    public SectionsSaveCallback(Repository app, SectionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<SectionsResponse> call, Response<SectionsResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Subject maps are swapped in whole, while time slots are cleared and refilled inside
            // the stored list.
            app.data.setSubjects(response.body().getSubjects());
            app.data.setOptionalSubjects(response.body().getOptionalSubjects());
            // Clearing first stops slots piling up over repeated fetches; a null slot list leaves
            // it empty.
            app.data.getTimeSlots().clear();
            if (response.body().getTimeSlots() != null) app.data.getTimeSlots().addAll(response.body().getTimeSlots());
            // Saved before the listener runs, so the rebuild follows stored data.
            app.save();
            if (listener != null) listener.onSuccess();
        } else {
            if (listener != null) listener.onError(app.context.getString(R.string.unable_to_fetch_data));
        }
    }

    @Override
    public void onFailure(Call<SectionsResponse> call, Throwable t) {
        // Network failures pass the exception's message, which may be null.
        if (listener != null) listener.onError(t.getMessage());
    }
}
