package com.fennevan.schoolgoa.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.fennevan.mbhsgoa.R;

import d.a.a.a.b.YouTubePlayer;
import d.a.a.a.b.c;
import d.a.a.a.b.e_2;
import d.a.a.a.b.h.YouTubePlayerListener;
import d.a.a.a.b.i.IFramePlayerOptions;
import app.callback.BaseActivity;

/**
 * Plays one video by id from KEY_DATA, titled from KEY_DATA2, with the stock controls replaced by
 * a custom overlay.
 */
public class VideoPlayerActivity extends BaseActivity implements YouTubePlayerListener {

    public YouTubePlayerView playerView;

    public String videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);

        playerView = findViewById(R.id.ypv_avp);
        View statusBarSpaceView = findViewById(R.id.nav_top_avp);
        boolean preLollipop;
        // From Lollipop on the window is set up differently and a status bar spacer is shown in
        // the overlay; older versions hide it.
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
        // Player parameters: controls 0 hides the built-in controls since the overlay replaces
        // them, rel 0 limits related videos at the end.
        optionsBuilder.a("controls", 0);
        optionsBuilder.a("rel", 0);
        optionsBuilder.a("iv_load_policy", 1);
        optionsBuilder.a("cc_load_policy", 1);
        IFramePlayerOptions playerOptions = optionsBuilder.a();

        // Registers the player view with the lifecycle so it follows the activity's lifecycle
        // events.
        getLifecycle().a(playerView);

        View customPlayerUi = getLayoutInflater().inflate(R.layout.lyt_custom_controls_video_player, playerView, false);
        customPlayerUi.findViewById(R.id.iv_close_lccvp).setOnClickListener(view -> finish());
        // Close and title are wired both in the inflated overlay and in any copy of those ids in
        // the activity layout, so whichever is on screen works.
        findViewById(R.id.iv_close_lccvp).setOnClickListener(view -> finish());
        TextView tvTitle = customPlayerUi.findViewById(R.id.tv_title_lccvp);
        TextView _tvTitle = findViewById(R.id.tv_title_lccvp);
        customPlayerUi.findViewById(R.id.statusbar_view_lccvp).setVisibility(preLollipop ? View.GONE : View.VISIBLE);
        findViewById(R.id.statusbar_view_lccvp).setVisibility(preLollipop ? View.GONE : View.VISIBLE);
        tvTitle.setText(videoTitle);
        _tvTitle.setText(videoTitle);

        ((d.a.a.a.a.DefaultPlayerUiController) playerView.getPlayerUiController()).i.addView(customPlayerUi, 0);

        // Registers this activity as listener; playback starts only in the ready callback below.
        playerView.a(this, true, playerOptions);
    }

    @Override
    public void a(YouTubePlayer youTubePlayer) {

    }

    @Override
    public void b(YouTubePlayer youTubePlayer) {
        // Starts at 0 seconds; videoId comes from the intent and may be null if the extra was not
        // passed.
        playerView.a();
        youTubePlayer.b(videoId, 0f);
    }

    @Override
    public void a(YouTubePlayer youTubePlayer, d.a.a.a.b.b value) {

    }

    @Override
    public void a(YouTubePlayer youTubePlayer, c value) {

    }

    @Override
    public void a(YouTubePlayer youTubePlayer, d.a.a.a.b.d_2 value) {

    }

    @Override
    public void a(YouTubePlayer youTubePlayer, e_2 value) {

    }

    @Override
    public void a(YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void b(YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void c(YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void a(YouTubePlayer youTubePlayer, String s) {

    }
}
