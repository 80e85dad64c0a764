/** Stand-in for android-youtube-player's YouTubePlayerView. */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

/**
 * Stand-in for android-youtube-player's YouTubePlayerView: initialize makes a recording player and
 * tells the listener it is ready (onReady) on the main looper, as the IFrame page does once loaded.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    /** The player handed to the listener, or null before initialize. */
    public Player player;
    public IFramePlayerOptions playerOptions;
    public boolean fullScreen;
    private DefaultPlayerUiController uiController;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The default controls laid over the player. */
    public DefaultPlayerUiController getPlayerUiController() {
        if (uiController == null) {
            uiController = new DefaultPlayerUiController(this);
        }
        return uiController;
    }

    /** Loads the player and calls the listener's onReady with it. */
    public void initialize(YouTubePlayerListener listener, boolean handleNetworkEvents, IFramePlayerOptions options) {
        playerOptions = options;
        // handleNetworkEvents is ignored here; the library uses it to recover after network loss.
        new Handler(Looper.getMainLooper()).post(() -> {
            player = new Player();
            listener.onReady(player);
        });
    }

    /** Enters full screen. */
    public void enterFullScreen() {
        // Only a flag here; the library also lays the view out full size.
        fullScreen = true;
    }

    /** The player: records the video it was asked to load. */
    public static class Player implements YouTubePlayer {

        public String videoId;
        public float startSeconds;

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            this.startSeconds = startSeconds;
        }
    }
}
