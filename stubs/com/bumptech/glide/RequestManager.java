/** Stand-in for Glide 4's com.bumptech.glide.RequestManager: makes requests for one context. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Makes load requests bound to a context.
 */
public class RequestManager {

    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A request for an image at a URL (http/https), a content:// or file:// Uri, or a file path. */
    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(context, model);
    }
}
