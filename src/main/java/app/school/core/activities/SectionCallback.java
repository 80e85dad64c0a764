package app.school.core.activities;

import android.util.Log;

import com.fennevan.schoolgoa.Activities.MainActivity;

import app.callback2.Repository;

/**
 * Once the sections' subjects are stored, rebuilds the per-class list from the stored classes and
 * students.
 */
public class SectionCallback implements Repository.ActionCallback {
    public final MainActivity activity;

    public SectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Rebuilt only after the subjects are stored, since the list reads them from the stored
        // data.
        MainActivity.buildSectionList(activity);
    }

    @Override
    public void onError(String message) {
        // Only logs; the per-class list is left as it was, not rebuilt.
        Log.d("MainActivity", "sections not loaded: " + message);
    }
}
