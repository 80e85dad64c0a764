/*
 * Turns a tap in the media screen's album list into an open album view, handing the album over
 * through a shared static field rather than through the intent.
 */
package app.school.core.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennevan.schoolgoa.Activities.AlbumViewActivity;
import com.fennevan.schoolgoa.Activities.MediaActivity;

import app.callback2.AppConstants;

/**
 * Opens the tapped album: it becomes AppConstants.selectedAlbum, which the album's photo grid and
 * photo slider read.
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final MediaActivity activity;

    public AlbumItemClickListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes activity.albums directly, so the list must be in the
        // adapter's order; the field is set before the start so the new screen finds it.
        AppConstants.selectedAlbum = activity.albums.get(position);
        activity.startActivity(new Intent(activity, AlbumViewActivity.class));
    }
}
