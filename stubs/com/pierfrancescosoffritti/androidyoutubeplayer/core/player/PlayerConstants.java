/** Stand-in for android-youtube-player's core.player.PlayerConstants (the app only names its types). */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * Stand-in for android-youtube-player's core.player.PlayerConstants: the types of the values the
 * player reports (the app only names the types).
 */
public class PlayerConstants {

    /**
     * Empty here, unlike the library's enums.
     */
    public enum PlayerState {
    }

    public enum PlaybackQuality {
    }

    public enum PlayerError {
    }

    public enum PlaybackRate {
    }
}
