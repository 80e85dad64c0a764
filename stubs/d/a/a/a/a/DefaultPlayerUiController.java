/** Stand-in for android-youtube-player's core.ui.DefaultPlayerUiController. */
package d.a.a.a.a;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for android-youtube-player's core.ui.DefaultPlayerUiController under its short name: i is
 * the controls panel laid over the player, into which the app puts its own controls.
 */
public class DefaultPlayerUiController {

    public final ViewGroup i;

    public DefaultPlayerUiController(ViewGroup playerView) {
        i = new FrameLayout(playerView.getContext());
        playerView.addView(i, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
