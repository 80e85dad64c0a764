/** Stand-in for com.google.android.youtube.player.YouTubeBaseActivity. */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for com.google.android.youtube.player.YouTubeBaseActivity: the Activity a
 * YouTubePlayerView must live in.
 */
public class YouTubeBaseActivity extends Activity {
}
