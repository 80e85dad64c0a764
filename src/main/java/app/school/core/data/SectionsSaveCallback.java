package app.school.core.data;

import com.fennevan.mbhsgoa.R;

import app.callback2.Repository;
import app.model.SectionsResponse;
import app.school.core.activities.SectionCallback;
import q.b;
import q.d_2;
import q.e0;

/**
 * Handles the sections reply: the subjects, optional subjects and time slots the sections refer
 * to replace the stored ones and are saved before the listener hears of success.
 */
public class SectionsSaveCallback implements d_2<SectionsResponse> {
    public final Repository app;
    public final SectionCallback listener;

    public SectionsSaveCallback(Repository app, SectionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void a(b<SectionsResponse> call, e0<SectionsResponse> response) {
        if (response.a() && response.b != null) {
            app.data.setSubjects(response.b.getSubjects());
            app.data.setOptionalSubjects(response.b.getOptionalSubjects());
            app.data.getTimeSlots().clear();
            if (response.b.getTimeSlots() != null) app.data.getTimeSlots().addAll(response.b.getTimeSlots());
            app.save();
            if (listener != null) listener.onSuccess();
        } else {
            if (listener != null) listener.onError(app.context.getString(R.string.unable_to_fetch_data));
        }
    }

    @Override
    public void a(b<SectionsResponse> call, Throwable t) {
        if (listener != null) listener.onError(t.getMessage());
    }
}
