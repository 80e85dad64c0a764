/** Stand-in for android-youtube-player's core.ui.DefaultPlayerUiController. */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for android-youtube-player's core.ui.DefaultPlayerUiController: the controls laid over
 * the player; addView puts the app's own views in its panel, beneath those added before.
 */
public class DefaultPlayerUiController {

    private final ViewGroup extraViewsContainer;

    public DefaultPlayerUiController(ViewGroup playerView) {
        extraViewsContainer = new FrameLayout(playerView.getContext());
        playerView.addView(extraViewsContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Adds the view to the controls, at index 0. */
    public DefaultPlayerUiController addView(View view) {
        extraViewsContainer.addView(view, 0);
        return this;
    }
}
