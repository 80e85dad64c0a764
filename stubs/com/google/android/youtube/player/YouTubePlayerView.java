/** Stand-in for the YouTube Android Player API's YouTubePlayerView. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.g.a.d.a.YouTubePlayer;
import d.g.a.d.a.e.m_2;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerView: initialize hands the listener a
 * recording player (d.g.a.d.a.e.m_2) on the main looper, as the YouTube service does once bound.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** The player handed out by initialize, or null before it. */
    public m_2 player;
    public String developerKey;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the player and reports it to the listener. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        new Handler(Looper.getMainLooper()).post(() -> {
            player = new m_2();
            listener.a(this, player, false);
        });
    }
}
