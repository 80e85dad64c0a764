/*
 * Shows the photos of AppConstants.selectedAlbum in a swipeable slider, starting at the position
 * passed in the intent, and saves the photo on screen when the download menu item is chosen.
 * Storage read and write permissions are requested on creation, and a download starts only when
 * checkPermissions(true) passes. After a save, a media scan broadcast is sent so the new file can
 * appear in galleries.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.PermissionRequestActivity;
import app.model.Attachment;
import app.callback2.AppConstants;
import app.callback2.DownloadCallback;

import java.io.File;

public class PhotoDetailActivity extends PermissionRequestActivity {

    public SliderLayout sliderLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_detail);

        // Defaults to the first photo when the extra is absent.
        int sliderFirstPosition = getIntent().getIntExtra("Key_slider_first_position", 0);

        sliderLayout = findViewById(R.id.iv_photo_detail);
        sliderLayout.setCustomIndicator(findViewById(R.id.custom_indicator));
        BaseSliderView sliderView;

        // One slider view is added per photo URL, so slider positions match indexes in
        // AppConstants.selectedAlbum.getUrls().
        for (int i = 0; i < AppConstants.selectedAlbum.getUrls().size(); i++) {

            sliderView = new DefaultSliderView(this);
            sliderView.image(AppConstants.selectedAlbum.getUrls().get(i));
            sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
            sliderLayout.addSlider(sliderView);
        }

        sliderLayout.setCurrentPosition(sliderFirstPosition);
        requestPermissionsWithRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.permission_for_photo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_download) {

            Log.d("PhotoDetailActivity", "download clicked");
            Attachment attachment = new Attachment();
            attachment.setType("img");
            // The slider's current position is used directly as an index into the album's URLs,
            // which relies on the one-per-URL order built in onCreate.
            attachment.setUrl(AppConstants.selectedAlbum.getUrls().get(sliderLayout.getCurrentPosition()));
            attachment.setName("Photo");

            // When the permission check fails, nothing is downloaded, yet the item still counts as
            // handled because true is returned below.
            if (checkPermissions(true)) {

                AppUtils.downloadAttachment(this, attachment, new DownloadCallback() {
                    @Override
                    public void onSuccess(String path) {

                        Log.d("PhotoDetailActivity", "file path : " + path);
                        // The saved path is inserted into the image_saved_to_s string and shown as
                        // a long toast.
                        Toast.makeText(PhotoDetailActivity.this, getString(R.string.image_saved_to_s, path), Toast.LENGTH_LONG).show();

                        // From KitKat on, only the saved file is scanned. Older versions instead
                        // get a MEDIA_MOUNTED broadcast for the whole external storage root.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(path)));
                            sendBroadcast(intent);

                        } else {

                            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                            sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, "jpg");
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
