package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fennevan.mbhsgoa.R;

import app.adapter.PhotoListAdapter;
import app.callback2.AppConstants;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @class AlbumViewActivity
 * Activity to show pictures of an album
 */
public class AlbumViewActivity extends AppCompatActivity {

    /**
     * Method invoked on the creation of this activity.
     * Calls the parent onCreate method, sets the layout for this page
     * and shows the photos of the selected album in a grid
     *
     * @param savedInstanceState : onCreate method param
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the album from AppConstants.selectedAlbum, which must be set before this activity
        // starts; a null album fails on getName below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_view);
        System.gc();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppConstants.selectedAlbum.getName());
        PhotoListAdapter photoListAdapter = new PhotoListAdapter(this, AppConstants.selectedAlbum.getPhotos());
        RecyclerView photos = findViewById(R.id.gv_photos_album_view);
        // Two columns with vertical scrolling; staggered rows let photos of different heights pack
        // without gaps.
        photos.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        photos.setAdapter(photoListAdapter);
        // Allowed because the adapter's list is fixed once set here, so item changes don't resize
        // the RecyclerView.
        photos.setHasFixedSize(true);
        photos.setItemViewCacheSize(20);
        photos.setDrawingCacheEnabled(true);
        photos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Method invoked when a menu item in the options menu is selected.
     * Closes this activity if home is pressed
     *
     * @param item MenuItem which is selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is the up arrow enabled by getSupportActionBar().setDisplayHomeAsUpEnabled(true) in onCreate.
        if (item.getItemId() == android.R.id.home) {
            Log.d("", "home pressed");
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
