/*
 * Shows the school's photo albums in a grid, filled at once from the Repository's stored albums
 * and backed by a fetch whose reply goes to MediaCallback, which receives this activity. Tapping
 * an album goes to AlbumItemClickListener.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.BaseActivity;
import app.callback.MediaCallback;
import app.school.core.activities.AlbumItemClickListener;
import app.adapter.AlbumAdapter;
import app.model.Album;
import app.callback2.Repository;

import java.util.ArrayList;

public class MediaActivity extends BaseActivity {

    public ArrayList<Album> albums = new ArrayList<>();
    public AlbumAdapter albumAdapter;
    public GridView albumGrid;
    public TextView emptyView;

    /**
     * Copies the Repository's albums into the list the adapter holds, then shows the empty message
     * only when there are none; adapter and empty view must already exist.
     */
    public void loadAlbums() {
        albums.clear();
        albums.addAll(Repository.getInstance().getAlbums());
        albumAdapter.notifyDataSetChanged();
        emptyView.setVisibility(albums.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        emptyView = findViewById(R.id.tv_no_data_am);
        emptyView.setText(getString(R.string.no_s_added_yet, getString(R.string.photos)));
        AppUtils.showProgress(this, null);
        // The album request passes a fixed timestamp string with the auth token.
        Repository.getInstance().api.fetchAlbums(
                Repository.getInstance().getSession().getAuthToken(),
                "2017-04-18 00:00:00"
        ).enqueue(new MediaCallback(this));
        albumGrid = findViewById(R.id.gv_albums);
        albumAdapter = new AlbumAdapter(this, albums);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
        // Fills the grid from stored albums without waiting for the request.
        loadAlbums();
    }
}
