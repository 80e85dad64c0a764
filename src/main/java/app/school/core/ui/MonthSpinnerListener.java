package app.school.core.ui;

import com.fennevan.schoolgoa.Activities.VideosActivity;

/**
 * On a change of the month filter, shows the videos that match all filters.
 */
public class MonthSpinnerListener extends StudentSpinnerListener {

    /**
     * Same handling as the student filter; only the type differs.
     */
    public MonthSpinnerListener(VideosActivity activity) {
        super(activity);
    }
}
