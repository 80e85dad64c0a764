/** Stand-in for Glide 4's com.bumptech.glide.request.target.Target: where a loaded image goes. */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * Receives the image of a load, or the failure.
 */
public interface Target<R> {

    void onResourceReady(R resource);

    void onLoadFailed(Drawable errorDrawable);
}
