/** Stand-in for the YouTube Android Player API's YouTubePlayerView. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerView: initialize hands the listener a
 * recording player on the main looper, as the YouTube service does once bound.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** The player handed out by initialize, or null before it. */
    public Player player;
    public String developerKey;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the player and reports it to the listener. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        // Always succeeds with wasRestored false; the library can instead call
        // onInitializationFailure, for example when the YouTube app is missing.
        new Handler(Looper.getMainLooper()).post(() -> {
            player = new Player();
            listener.onInitializationSuccess(this, player, false);
        });
    }

    /**
     * The player: records the video it was asked to play and what was done with it, and calls the
     * playback listener as the player would.
     */
    public static final class Player implements YouTubePlayer {

        public String videoId;
        public boolean playing;
        public int positionMillis;
        public boolean fullscreen;
        public boolean showFullscreenButton;
        public int fullscreenControlFlags;
        public boolean released;
        public PlayerStyle style = PlayerStyle.DEFAULT;
        public PlaybackEventListener playbackEventListener;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            fullscreenControlFlags = flags;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackEventListener = listener;
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            positionMillis = 0;
            playing = false;
        }

        @Override
        public void play() {
            playing = true;
            if (playbackEventListener != null) playbackEventListener.onPlaying();
        }

        @Override
        public void pause() {
            playing = false;
            if (playbackEventListener != null) playbackEventListener.onPaused();
        }

        @Override
        public void seekRelativeMillis(int millis) {
            positionMillis = Math.max(0, positionMillis + millis);
            if (playbackEventListener != null) playbackEventListener.onSeekTo(positionMillis);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        @Override
        public void release() {
            released = true;
            playing = false;
            playbackEventListener = null;
        }
    }
}
