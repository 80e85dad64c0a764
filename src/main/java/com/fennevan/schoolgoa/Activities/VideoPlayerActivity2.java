/*
 * Plays a YouTube video with the YouTube Android Player API and its own rewind, forward,
 * play/pause and full-screen buttons. VideosActivity.playVideo opens it on Jelly Bean and older.
 * The player view is initialized with an API key from resources. On success the player is stored,
 * set to minimal style and given this activity as playback listener, and the video is cued and
 * played. The play/pause button's tag, "playing" or "paused", drives the icon. Both clicks and
 * playback events write that tag, so the icon tracks the real state.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.fennevan.mbhsgoa.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public class VideoPlayerActivity2 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener, YouTubePlayer.PlaybackEventListener {

    public String videoId;
    public ImageView playPauseButton;
    /**
     * Null until initialization succeeds, and reset to null on failure. onClick does nothing while
     * it is null.
     */
    public YouTubePlayer youTubePlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player2);

        View rewindButton = findViewById(R.id.back_avp2);
        View forwardButton = findViewById(R.id.forward_avp2);
        playPauseButton = findViewById(R.id.pp_avp2);

        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        findViewById(R.id.full_avp2).setOnClickListener(this);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.ypv_avp);
        youTubePlayerView.initialize(getString(R.string.google_youtube_key), this);

        // onInitializationSuccess reads this field and skips cueing when it is null.
        videoId = getIntent().getStringExtra("KEY_DATA");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        youTubePlayer = player;
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        youTubePlayer.setShowFullscreenButton(true);
        youTubePlayer.setPlaybackEventListener(this);

        // A restored player keeps its own state, so the video is cued and played only on a fresh
        // start.
        if (!wasRestored)
            if (videoId != null) {
                youTubePlayer.cueVideo(videoId);
                youTubePlayer.play();
            }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        youTubePlayer = null;
        // Shows the API's own error dialog, with request code 1.
        result.getErrorDialog(this, 1).show();
    }

    @Override
    public void onClick(View view) {

        if (youTubePlayer == null)
            return;

        switch (view.getId()) {
            case R.id.forward_avp2:
                // Seeks ±10 000 ms, which is 10 s forward here or 10 s back below.
                youTubePlayer.seekRelativeMillis(10000);
                break;
            case R.id.back_avp2:
                youTubePlayer.seekRelativeMillis(-10000);
                break;
            case R.id.pp_avp2:
                // The tag is flipped first; then the icon and the play/pause call follow the new
                // value. This needs the button to already have a non-null tag. A tag of "playing"
                // becomes "paused", which calls pause().
                view.setTag(view.getTag().toString().equals("playing") ? "paused" : "playing");
                updatePlayPauseIcon();
                if (view.getTag().toString().equals("playing"))
                    youTubePlayer.play();
                else
                    youTubePlayer.pause();
                break;
            case R.id.full_avp2:
                youTubePlayer.setFullscreen(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player only if one was created, before the base class tears down.
        if (youTubePlayer != null)
            youTubePlayer.release();
        super.onDestroy();
    }

    @Override
    public void onSeekTo(int newPositionMillis) {

    }

    @Override
    public void onPlaying() {
        // Playback events overwrite the tag, so the next click toggles from the actual state.
        // onStopped is treated as paused.
        playPauseButton.setTag("playing");
        updatePlayPauseIcon();
    }

    @Override
    public void onPaused() {
        playPauseButton.setTag("paused");
        updatePlayPauseIcon();
    }

    @Override
    public void onStopped() {
        playPauseButton.setTag("paused");
        updatePlayPauseIcon();
    }

    @Override
    public void onBuffering(boolean isBuffering) {

    }

    public void updatePlayPauseIcon() {
        // Any tag other than "playing" shows the play icon.
        if (playPauseButton.getTag().toString().equals("playing"))
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_circle_outline_black_24dp));
        else
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_circle_outline_black_24dp));
    }
}
