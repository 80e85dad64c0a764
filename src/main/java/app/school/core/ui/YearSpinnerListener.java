package app.school.core.ui;

import com.fennevan.schoolgoa.Activities.VideosActivity;

/**
 * On a change of the year filter, shows the videos that match all filters.
 */
public class YearSpinnerListener extends StudentSpinnerListener {

    public YearSpinnerListener(VideosActivity activity) {
        super(activity);
    }
}
