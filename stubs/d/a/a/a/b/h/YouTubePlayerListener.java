/** Stand-in for android-youtube-player's core.player.listeners.YouTubePlayerListener. */
package d.a.a.a.b.h;

import d.a.a.a.b.YouTubePlayer;
import d.a.a.a.b.b;
import d.a.a.a.b.c;
import d.a.a.a.b.d_2;
import d.a.a.a.b.e_2;

/**
 * Stand-in for android-youtube-player's core.player.listeners.YouTubePlayerListener under its short
 * name.
 */
public interface YouTubePlayerListener {

    /** onApiChange */
    void a(YouTubePlayer youTubePlayer);

    /** onReady */
    void b(YouTubePlayer youTubePlayer);

    /** onPlaybackQualityChange */
    void a(YouTubePlayer youTubePlayer, b value);

    /** onPlaybackRateChange */
    void a(YouTubePlayer youTubePlayer, c value);

    /** onError */
    void a(YouTubePlayer youTubePlayer, d_2 value);

    /** onStateChange */
    void a(YouTubePlayer youTubePlayer, e_2 value);

    /** onCurrentSecond */
    void a(YouTubePlayer youTubePlayer, float second);

    /** onVideoDuration */
    void b(YouTubePlayer youTubePlayer, float duration);

    /** onVideoLoadedFraction */
    void c(YouTubePlayer youTubePlayer, float loadedFraction);

    /** onVideoId */
    void a(YouTubePlayer youTubePlayer, String videoId);
}
