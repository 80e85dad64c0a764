package app.school.core.ui;

import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.VideosActivity;

/**
 * On a change of the student filter, shows the videos that match all filters; the year and month
 * filters' listeners extend this one.
 */
public class StudentSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final VideosActivity activity;

    public StudentSpinnerListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Refilters with every spinner's current value, so which spinner changed does not matter.
        activity.filterVideos();
    }

    /**
     * Nothing to do: the list stays filtered by the last selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
