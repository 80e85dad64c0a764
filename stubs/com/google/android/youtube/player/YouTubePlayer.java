/** Stand-in for com.google.android.youtube.player.YouTubePlayer. */
package com.google.android.youtube.player;

/**
 * Stand-in for com.google.android.youtube.player.YouTubePlayer; the player itself is
 * YouTubePlayerView.Player.
 */
public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;

    /** A view or fragment that can initialize a player. */
    interface Provider {
    }

    /** Told whether the player could be initialized. */
    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Told of playback changes. */
    interface PlaybackEventListener {

        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /** How much of the player's own controls show. */
    enum PlayerStyle {
        DEFAULT,
        MINIMAL
    }

    void setPlayerStyle(PlayerStyle style);

    void setFullscreenControlFlags(int flags);

    void setShowFullscreenButton(boolean show);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /** Loads the video without playing it. */
    void cueVideo(String videoId);

    void play();

    void pause();

    void seekRelativeMillis(int millis);

    void setFullscreen(boolean fullscreen);

    void release();
}
