/** Stand-in for the YouTube Android Player API's player implementation. */
package d.g.a.d.a.e;

import d.g.a.d.a.YouTubePlayer;

/**
 * Stand-in for the YouTube Android Player API's player implementation under its short name: a
 * player that records the video it was asked to play and what was done with it, and calls the
 * playback listener as the player would.
 */
public final class m_2 implements YouTubePlayer {

    public String videoId;
    public boolean playing;
    public int positionMillis;
    public boolean fullscreen;
    public boolean showFullscreenButton;
    public int fullscreenControlFlags;
    public boolean released;
    public PlayerStyle style = PlayerStyle.DEFAULT;
    public PlaybackEventListener playbackEventListener;

    /** setPlayerStyle */
    public void a(PlayerStyle style) {
        this.style = style;
    }

    /** setFullscreenControlFlags */
    public void a(int flags) {
        fullscreenControlFlags = flags;
    }

    /** setShowFullscreenButton */
    public void d(boolean show) {
        showFullscreenButton = show;
    }

    /** setPlaybackEventListener */
    public void a(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    /** cueVideo: loads the video without playing it. */
    public void a(String videoId) {
        this.videoId = videoId;
        positionMillis = 0;
        playing = false;
    }

    /** play */
    public void j() {
        playing = true;
        if (playbackEventListener != null) playbackEventListener.a();
    }

    /** pause */
    public void i() {
        playing = false;
        if (playbackEventListener != null) playbackEventListener.b();
    }

    /** seekRelativeMillis */
    public void b(int millis) {
        positionMillis = Math.max(0, positionMillis + millis);
        if (playbackEventListener != null) playbackEventListener.a(positionMillis);
    }

    /** setFullscreen */
    public void c(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /** release */
    public void a(boolean finishing) {
        released = true;
        playing = false;
        playbackEventListener = null;
    }
}
