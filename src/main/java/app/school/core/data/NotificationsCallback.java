package app.school.core.data;

import app.callback2.MapCallback;
import app.callback2.Repository;
import app.school.core.activities.ResumeCallback;

/**
 * Handles the notification-count reply fetched on resume: like the badge-count reply, the counts
 * replace the stored ones, then the ResumeCallback redraws the dashboard.
 */
public class NotificationsCallback extends MapCallback {

    /**
     * All handling comes from MapCallback; only the listener type is narrowed to ResumeCallback.
     */
    public NotificationsCallback(Repository app, ResumeCallback listener) {
        super(app, listener);
    }
}
