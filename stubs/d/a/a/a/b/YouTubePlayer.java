/** Stand-in for android-youtube-player's core.player.YouTubePlayer. */
package d.a.a.a.b;

/**
 * Stand-in for android-youtube-player's core.player.YouTubePlayer under its short name.
 */
public interface YouTubePlayer {

    /** loadVideo: loads the video and plays it from startSeconds. */
    void b(String videoId, float startSeconds);
}
