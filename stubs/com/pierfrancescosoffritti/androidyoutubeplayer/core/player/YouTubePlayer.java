/** Stand-in for android-youtube-player's core.player.YouTubePlayer. */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * Stand-in for android-youtube-player's core.player.YouTubePlayer: the player handed to the
 * listener once ready.
 */
public interface YouTubePlayer {

    /** Loads the video and plays it from startSeconds. */
    void loadVideo(String videoId, float startSeconds);
}
