package app.callback2;

import com.fennevan.mbhsgoa.R;

import app.model.School;
import q.b;
import q.d_2;
import q.e0;

/**
 * Accepts a school only when the server marks it valid, then stores it as verified and reloads the
 * repository.
 */
public class SchoolCodeCallback implements d_2<School> {

    public final Repository app;
    public final Repository.ActionCallback listener;

    public SchoolCodeCallback(Repository app, Repository.ActionCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void a(b<School> call, e0<School> response) {
        if (response.b != null) {
            if (response.b.isValid()) {
                response.b.setVerified(true);
                this.app.data.setSchool(response.b);
                this.app.save();
                // Reload runs after save so it sees the new school.
                this.app.reload();
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onError(this.app.context.getString(R.string.invalid_school_code));
            }
        } else {
            // A null body and a network failure both show the invalid code message, so the user
            // cannot tell them apart.
            if (listener != null) listener.onError(this.app.context.getString(R.string.invalid_school_code));
        }
    }

    @Override
    public void a(b<School> call, Throwable t) {
        if (listener != null) listener.onError(this.app.context.getString(R.string.invalid_school_code));
    }
}
