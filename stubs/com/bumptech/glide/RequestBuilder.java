/** Stand-in for Glide 4's com.bumptech.glide.RequestBuilder: one image load, run by into(ImageView). */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One load: its source, size multiplier and listener.
 */
public class RequestBuilder<R> {

    final Context context;
    final String model;
    float sizeMultiplier = 1f;
    RequestListener<R> listener;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    /** Decodes the image at this fraction of its full size (0 < multiplier <= 1). */
    public RequestBuilder<R> thumbnail(float sizeMultiplier) {
        // Glide loads a smaller thumbnail alongside the full image. This stub instead downsamples
        // the one image it loads; see decode.
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    /** The listener told of the outcome before the image is set. */
    public RequestBuilder<R> listener(RequestListener<R> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Clears the view, then loads in the background and sets the image on the main looper,
     * unless a later load into the same view has started meanwhile.
     */
    @SuppressWarnings("unchecked")
    public Target<R> into(final ImageView view) {
        final Object token = new Object();
        final Target<R> target = new Target<R>() {
            @Override
            public void onResourceReady(R resource) {
                view.setImageDrawable((Drawable) resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }
        };
        final Handler main = new Handler(Looper.getMainLooper());
        Glide.CURRENT.put(view, token);
        view.setImageDrawable(null);
        // Each call fetches and decodes the image again, because this stub has no memory or disk
        // cache such as Glide keeps.
        Glide.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            GlideException error = null;
            DataSource source = isRemote() ? DataSource.REMOTE : DataSource.LOCAL;
            try {
                bitmap = decode(fetch());
                if (bitmap == null) {
                    error = new GlideException("Could not decode the image at " + model, null);
                }
            } catch (Exception e) {
                error = new GlideException("Failed to load " + model, e);
            }
            final Bitmap result = bitmap;
            final GlideException failure = error;
            main.post(() -> {
                if (Glide.CURRENT.get(view) != token) {
                    return;
                }
                Glide.CURRENT.remove(view);
                if (failure != null) {
                    if (listener == null || !listener.onLoadFailed(failure, model, target, true)) {
                        target.onLoadFailed(null);
                    }
                } else {
                    R drawable = (R) new BitmapDrawable(context.getResources(), result);
                    if (listener == null || !listener.onResourceReady(drawable, model, target, source, true)) {
                        target.onResourceReady(drawable);
                    }
                }
            });
        });
        return target;
    }

    boolean isRemote() {
        return model != null && (model.startsWith("http://") || model.startsWith("https://"));
    }

    byte[] fetch() throws IOException {
        if (model == null || model.isEmpty()) {
            throw new IOException("No image source");
        }
        InputStream in;
        HttpURLConnection connection = null;
        if (isRemote()) {
            connection = (HttpURLConnection) new URL(model).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                int code = connection.getResponseCode();
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + model);
            }
            in = connection.getInputStream();
        } else if (model.startsWith("content://") || model.startsWith("android.resource://")) {
            in = context.getContentResolver().openInputStream(Uri.parse(model));
        } else if (model.startsWith("file://")) {
            in = new FileInputStream(Uri.parse(model).getPath());
        } else {
            in = new FileInputStream(model);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        if (sizeMultiplier > 0f && sizeMultiplier < 1f) {
            // sampleSize becomes the largest power of two not above 1/sizeMultiplier. For example,
            // 0.3 gives 1/0.3 ≈ 3.33, so sampleSize stops at 2 and the image is decoded at half
            // size, not at 0.3 of it.
            while (sampleSize * 2 <= 1f / sizeMultiplier) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
