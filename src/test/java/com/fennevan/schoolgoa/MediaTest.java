/*
 * Opens the media tile and picks the Sports Day album from the album grid. It then taps that
 * album's second photo and downloads it from the photo slider. The saved file must match the
 * served photo2.png byte for byte, and its name must start with that file name.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.PhotoDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Albums, an album's photos, the slider at the tapped photo, and its download. */
public class MediaTest extends AppTest {

    @Test
    public void albumPhotoSliderDownload() throws Exception {
        Activity media = openTile("WF_MEDIA");
        waitFor(() -> shows(media, "Science Fair"));
        GridView grid = media.findViewById(R.id.gv_albums);
        // Album order is not fixed, so the test checks whether the first "Sports Day" match lies
        // inside child 0. If it does the index is 0; otherwise it is 1.
        int sports = find(grid, "Sports Day") == find(grid.getChildAt(0), "Sports Day") ? 0 : 1;
        grid.performItemClick(grid.getChildAt(sports), sports, 0);
        Activity album = start(shadowOf(media).getNextStartedActivity());
        ViewGroup photos = album.findViewById(R.id.gv_photos_album_view);
        // The Sports Day album holds two photos.
        assertEquals(2, photos.getChildCount());
        // The second photo, at index 1, is tapped, so the slider is expected to open at position
        // 1.
        photos.getChildAt(1).findViewById(R.id.container).performClick();
        // Storage permissions are granted before the photo screen starts, and the download menu
        // item is then expected to be visible.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoDetailActivity photo = (PhotoDetailActivity) start(shadowOf(album).getNextStartedActivity());
        waitFor(() -> shadowOf(photo).getOptionsMenu() != null);
        assertEquals(1, photo.sliderLayout.getCurrentPosition());
        assertTrue(shadowOf(photo).getOptionsMenu().findItem(R.id.action_download).isVisible());
        assertTrue(shadowOf(photo).clickMenuItem(R.id.action_download));
        // The download is asynchronous; it is done once an entry appears in downloadedFiles.
        waitFor(() -> !repo.data.downloadedFiles.isEmpty());
        File saved = new File(repo.data.downloadedFiles.values().iterator().next().getLocalPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/photo2.png")), Files.readAllBytes(saved.toPath()));
        // startsWith rather than equals allows the saved name to carry something after the
        // original name.
        assertTrue(saved.getName().startsWith("photo2.png"));
    }
}
