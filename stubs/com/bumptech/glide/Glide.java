/** Stand-in for Glide 4's com.bumptech.glide.Glide: the entry point Glide.with(context).load(url)...into(imageView). */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loading: fetches on background threads, decodes with BitmapFactory and sets the image on
 * the main looper. A newer load into the same ImageView replaces the older one.
 */
public class Glide {

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "glide-load");
        t.setDaemon(true);
        return t;
    });
    /** The latest load asked for each view (touched on the main thread only). */
    static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    /** Starts a request for the given context. */
    public static RequestManager with(Context context) {
        // Unlike Glide, nothing is cached or tied to a lifecycle, so every load fetches again.
        return new RequestManager(context);
    }
}
