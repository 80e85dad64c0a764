/*
 * Lists the school's YouTube videos in a grid and filters them by student, year and month
 * spinners. onCreate fills the spinners, each with a prompt at position 0 that means no filter. It
 * then passes any cached videos to VideoListCallback at once and requests changes since the last
 * sync with the same callback. filterVideos rebuilds the displayed list from allVideos, sorts it
 * newest first and refreshes the adapter and the empty message. The spinner listeners and the
 * callback each receive this activity. Tapping a thumbnail opens one of two player activities
 * depending on the SDK level.
 */
package com.fennevan.schoolgoa.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.BaseActivity;
import app.school.core.ui.StudentSpinnerListener;
import app.school.core.ui.YearSpinnerListener;
import app.school.core.ui.MonthSpinnerListener;
import app.school.core.ui.VideoListCallback;
import app.model.Student;
import app.model.Video;
import app.callback2.AppConstants;
import app.callback2.AppSession;
import app.callback2.SettingsCallback;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class VideosActivity extends BaseActivity {

    public Spinner studentSpinner;
    public Spinner yearSpinner;
    public Spinner monthSpinner;
    public TextView emptyView;
    public VideoAdapter adapter;

    /**
     * Builds the visible list from allVideos in four narrowing passes: student, group, year, then
     * month. An empty filter string means that pass is skipped. allVideos itself is never changed
     * here.
     */
    public final void filterVideos() {
        String filterYear = yearSpinner.getSelectedItemPosition() == 0 ? "" : yearSpinner.getSelectedItem().toString();
        // Position n maps to month n, zero-padded; the March entry at position 3 gives "03".
        String filterMonth = monthSpinner.getSelectedItemPosition() == 0 ? "" : String.format("%02d", monthSpinner.getSelectedItemPosition());

        // Spinner positions are offset by one for the prompt, so position 2 selects
        // getStudents().get(1). A null spinner also means no student filter.
        Student student = studentSpinner != null && studentSpinner.getSelectedItemPosition() != 0
                ? AppSession.getInstance().getStudents().get(studentSpinner.getSelectedItemPosition() - 1)
                : null;
        String filterStudentId = student != null ? student.getId() : "";
        String filterGroupId = student != null ? student.getGroupId() : "";

        ArrayList<Video> filtered = new ArrayList<>();
        // Without a student the list starts as every video. With one, videos whose student id is
        // "0" are kept alongside those that match the id.
        if (filterStudentId.isEmpty()) {
            filtered.addAll(allVideos);
        } else {
            for (int i = 0; i < allVideos.size(); i++) {
                Video video = allVideos.get(i);
                if (video.getStudentId().equals("0") || video.getStudentId().equals(filterStudentId))
                    filtered.add(video);
            }
        }
        if (!filterGroupId.isEmpty()) {
            // Walks backwards so removing an element does not shift indexes still to be visited. A
            // group id of "0" is kept for any group.
            for (int i = filtered.size() - 1; i >= 0; i--) {
                Video video = filtered.get(i);
                if (!video.getGroupId().equals("0") && !video.getGroupId().equals(filterGroupId))
                    filtered.remove(i);
            }
        }

        // Year is a prefix match, so "2019" keeps dates starting "2019".
        if (!filterYear.isEmpty())
            for (int i = filtered.size() - 1; i >= 0; i--)
                if (!filtered.get(i).getDate().startsWith(filterYear))
                    filtered.remove(i);
        // the month follows the four-digit year and a separator
        if (!filterMonth.isEmpty())
            for (int i = filtered.size() - 1; i >= 0; i--)
                if (!filtered.get(i).getDate().startsWith(filterMonth, 5))
                    filtered.remove(i);

        // Each kept video becomes a VideoItem, whose constructor converts the date.
        videos.clear();
        for (Video video : filtered)
            videos.add(new VideoItem(video.getTitle(), video.getVideoId(), video.getDate()));

        // Compares o2 before o1, so later dates sort first. It parses the converted date held in
        // the item with DATE_FORMAT.
        Collections.sort(videos, (o1, o2) -> Long.compare(AppUtils.parseDate(o2.date, AppConstants.DATE_FORMAT).getTime(),
                AppUtils.parseDate(o1.date, AppConstants.DATE_FORMAT).getTime()));

        adapter.notifyDataSetChanged();

        // One message covers no videos at all and another covers no match for the filters. The
        // message shows only when the filtered list is empty.
        if (allVideos.size() == 0)
            emptyView.setText(getString(R.string.no_s_added_yet, getString(R.string.videos)));
        else
            emptyView.setText(R.string.no_data_found);
        emptyView.setVisibility(videos.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media);

        studentSpinner = findViewById(R.id.sp_student);
        yearSpinner = findViewById(R.id.sp_year_am);
        monthSpinner = findViewById(R.id.sp_month_am);
        final RecyclerView gridView = findViewById(R.id.gv_albums);
        emptyView = findViewById(R.id.tv_no_data_am);

        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        yearOptions.add(getString(R.string.select_year));
        // Offers every year from 2017 through the current year, inclusive, after the prompt.
        for (int year = 2017; year <= calendar.get(Calendar.YEAR); year++) {
            yearOptions.add(year + "");
        }

        monthOptions.add(getString(R.string.select_month));
        // Short month names in the default locale follow the prompt, so a position matches its
        // month number.
        monthOptions.addAll(Arrays.asList(new DateFormatSymbols().getShortMonths()));

        AppConstants.initialize();

        ArrayList<String> studentOptions = new ArrayList<>();
        studentOptions.add(getString(R.string.select_student));
        // The labelled block lets a null student list skip the loop, leaving only the prompt.
        // Otherwise names are added in getStudents() order, which is the order filterVideos relies
        // on.
        scanStudents:
        {
            if (AppSession.getInstance().getStudents() == null) break scanStudents;
            for (int i = 0; i < AppSession.getInstance().getStudents().size(); i++) {
                studentOptions.add(AppSession.getInstance().getStudents().get(i).getName());
            }
        }
        ArrayAdapter<String> studentSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, studentOptions);
        studentSpinnerAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        studentSpinner.setAdapter(studentSpinnerAdapter);
        studentSpinner.setOnItemSelectedListener(new StudentSpinnerListener(VideosActivity.this));

        ArrayAdapter<String> yearSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, yearOptions);
        yearSpinnerAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        yearSpinner.setAdapter(yearSpinnerAdapter);
        yearSpinner.setOnItemSelectedListener(new YearSpinnerListener(VideosActivity.this));

        ArrayAdapter<String> monthSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, monthOptions);
        monthSpinnerAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item_dense);
        monthSpinner.setAdapter(monthSpinnerAdapter);
        monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener(VideosActivity.this));

        AppUtils.showProgress(this, null);
        AppSession session = AppSession.getInstance();
        VideoListCallback callback = new VideoListCallback(VideosActivity.this);
        // fetch only what changed since the last sync, everything on the first run
        String since = session.data.getVideosUpdatedAt() != 0L
                ? AppUtils.formatDate(new Date(session.data.getVideosUpdatedAt()), AppConstants.DATE_TIME_FORMAT)
                : "0000-00-00 00:00:00";
        // Cached videos go through the callback immediately, so the list can fill before the
        // network reply arrives.
        if (session.data.getVideos().size() > 0) {
            callback.onResult(session.data.getVideos());
        }
        session.api.getVideos(since).enqueue(callback);
    }

    public final void playVideo(VideoItem item) {
        final Intent intent;
        // Jelly Bean and older use the Player API activity; newer versions use the IFrame player.
        // Both read the id from KEY_DATA; only VideoPlayerActivity also reads the title from
        // KEY_DATA2.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            intent = new Intent(this, VideoPlayerActivity2.class);
        } else {
            intent = new Intent(this, VideoPlayerActivity.class);
        }
        intent.putExtra("KEY_DATA", item.videoId);
        intent.putExtra("KEY_DATA2", item.title);
        startActivity(intent);
    }

    /**
     * Holds the filtered, sorted rows the adapter shows; filterVideos clears and refills it.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * The unfiltered source list that filterVideos reads.
     */
    public ArrayList<Video> allVideos = new ArrayList<>();
    public ArrayList<String> yearOptions = new ArrayList<>();
    public ArrayList<String> monthOptions = new ArrayList<>();

    /**
     * An immutable display row holding the title, the YouTube id and the converted date.
     */
    public static final class VideoItem {
        public final String title;
        public final String videoId;
        public final String date;

        public VideoItem(String title, String videoId, String date) {
            this.title = title;
            this.videoId = videoId;
            // The date is stored in the form returned by AppUtils.convertDate, and that value is what the sort
            // parses.
            this.date = AppUtils.convertDate(date, AppConstants.DATE_FORMAT);
        }
    }

    /**
     * Reads the outer videos list directly, so filterVideos must call notifyDataSetChanged after
     * rebuilding it.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(getLayoutInflater().inflate(R.layout.video_list_item2, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final VideoItem item = videos.get(position);

            videoHolder.dateView.setText(item.date);
            videoHolder.titleView.setText(item.title);
            videoHolder.titleView.setVisibility(View.VISIBLE);

            // Rebound on every bind, so a recycled holder opens the item it currently shows.
            videoHolder.thumbnailView.setOnClickListener(view -> videoHolder.onThumbnailClick(item, view));

            // The thumbnail URL is built from the video id on YouTube's image host.
            AppUtils.loadImage(videoHolder.thumbnailView, 0.5f, VideosActivity.this, String.format("https://img.youtube.com/vi/%s/0.jpg", item.videoId), null, null);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView dateView;
        public ImageView thumbnailView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.text);
            dateView = itemView.findViewById(R.id.tv_date_vli2);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
        }

        public void onThumbnailClick(VideoItem item, View view) {
            playVideo(item);
        }
    }
}
