/** Stand-in for com.google.android.youtube.player.YouTubePlayer. */
package d.g.a.d.a;

/**
 * Stand-in for com.google.android.youtube.player.YouTubePlayer under its short name; the player
 * itself is d.g.a.d.a.e.m_2.
 */
public interface YouTubePlayer {

    /** A view or fragment that can initialize a player. */
    interface Provider {
    }

    /** Told whether the player could be initialized. */
    interface OnInitializedListener {

        /** onInitializationSuccess */
        void a(Provider provider, YouTubePlayer player, boolean wasRestored);

        /** onInitializationFailure */
        void a(Provider provider, YouTubeInitializationResult result);
    }

    /** Told of playback changes. */
    interface PlaybackEventListener {

        /** onPlaying */
        void a();

        /** onPaused */
        void b();

        /** onStopped */
        void c();

        /** onBuffering */
        void a(boolean isBuffering);

        /** onSeekTo */
        void a(int newPositionMillis);
    }

    /** How much of the player's own controls show. */
    enum PlayerStyle {
        DEFAULT,
        MINIMAL
    }
}
