/** Stand-in for com.google.android.youtube.player.YouTubeBaseActivity. */
package d.g.a.d.a;

import android.app.Activity;

/**
 * Stand-in for com.google.android.youtube.player.YouTubeBaseActivity under its short name: the
 * Activity a YouTubePlayerView must live in.
 */
public class YouTubeBaseActivity extends Activity {
}
