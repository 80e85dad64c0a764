package app.school.core.activities;

import com.fennevan.schoolgoa.Activities.MainActivity;

/**
 * Once the notification counts fetched on resume are stored, redraws both dashboard grids with
 * the new badges; the same as ConfigCallback (they are the badge counts too).
 */
public class ResumeCallback extends ConfigCallback {

    /**
     * Behaves exactly as ConfigCallback; it adds no behaviour of its own.
     */
    public ResumeCallback(MainActivity activity) {
        super(activity);
    }
}
