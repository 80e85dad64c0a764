/*
 * Plays a single YouTube video through the android-youtube-player IFrame player, with the activity
 * as the player listener. The video id and title come from the intent. The player is built with
 * native controls hidden, and a custom overlay carrying the title and a close button is added.
 * When the player reports ready, the view goes full screen and the video loads from its start.
 * Every other listener callback is left empty.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.fennevan.mbhsgoa.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import app.callback.BaseActivity;

public class VideoPlayerActivity extends BaseActivity implements YouTubePlayerListener {

    public YouTubePlayerView playerView;

    /**
     * Set before initialize is called, so onReady has the id to load.
     */
    public String videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);

        playerView = findViewById(R.id.ypv_avp);
        View statusBarSpaceView = findViewById(R.id.nav_top_avp);
        // Chooses whether the status-bar spacer views below are shown: gone before Lollipop,
        // visible from Lollipop on.
        boolean preLollipop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupWindow(false, true, false);
            preLollipop = false;
        } else {
            setupWindow(false, false, false);
            preLollipop = true;
        }

        videoId = getIntent().getStringExtra("KEY_DATA");
        String videoTitle = getIntent().getStringExtra("KEY_DATA2");

        IFramePlayerOptions.Builder optionsBuilder = new IFramePlayerOptions.Builder();
        // These builder values map to the IFrame player parameters of the same names. controls(0)
        // hides YouTube's own controls, so the custom overlay is the only UI.
        optionsBuilder.controls(0);
        optionsBuilder.rel(0);
        optionsBuilder.ivLoadPolicy(1);
        optionsBuilder.ccLoadPolicy(1);
        IFramePlayerOptions playerOptions = optionsBuilder.build();

        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        getLifecycle().addObserver(playerView);

        // Inflated against playerView for layout params but not attached here; addView below adds
        // it to the player's UI controller.
        View customPlayerUi = getLayoutInflater().inflate(R.layout.lyt_custom_controls_video_player, playerView, false);
        customPlayerUi.findViewById(R.id.iv_close_lccvp).setOnClickListener(view -> finish());
        // The same ids are also looked up in the activity's own layout. The close action, title
        // and spacer visibility are applied to both copies.
        findViewById(R.id.iv_close_lccvp).setOnClickListener(view -> finish());
        TextView tvTitle = customPlayerUi.findViewById(R.id.tv_title_lccvp);
        TextView activityTitle = findViewById(R.id.tv_title_lccvp);
        customPlayerUi.findViewById(R.id.statusbar_view_lccvp).setVisibility(preLollipop ? View.GONE : View.VISIBLE);
        findViewById(R.id.statusbar_view_lccvp).setVisibility(preLollipop ? View.GONE : View.VISIBLE);
        tvTitle.setText(videoTitle);
        activityTitle.setText(videoTitle);

        playerView.getPlayerUiController().addView(customPlayerUi);

        // The true argument asks the library to handle network events. This activity receives the
        // ready and state callbacks.
        playerView.initialize(this, true, playerOptions);
    }

    /**
     * Empty overrides that the listener interface requires; playback events are not acted on.
     */
    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // loadVideo begins playback at 0 seconds, unlike cueing, which only prepares the video.
        playerView.enterFullScreen();
        youTubePlayer.loadVideo(videoId, 0f);
    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality value) {

    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate value) {

    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError value) {

    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState value) {

    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {

    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {

    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {

    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {

    }
}
