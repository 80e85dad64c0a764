/** Stand-in for android-youtube-player's PlayerConstants.PlaybackQuality under its short name (the app only names the type). */
package d.a.a.a.b;

/**
 * Stand-in for android-youtube-player's PlayerConstants.PlaybackQuality under its short name (the app only names the type).
 */
public enum b {
}
