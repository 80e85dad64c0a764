/** Stand-in for Markwon 4's io.noties.markwon.MarkwonBuilderImpl: the builder Markwon.builder hands out. */
package io.noties.markwon;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Markwon builder: collects the plugins, then builds the renderer.
 */
class MarkwonBuilderImpl implements Markwon.Builder {

    public final Context context;
    private final List<MarkwonPlugin> plugins = new ArrayList<>();

    MarkwonBuilderImpl(Context context) {
        this.context = context;
    }

    @Override
    public MarkwonBuilderImpl usePlugin(MarkwonPlugin plugin) {
        plugins.add(plugin);
        return this;
    }

    /** Builds the renderer with the plugins added so far. */
    @Override
    public Markwon build() {
        // This builds even with no plugins, whereas real Markwon throws here.
        return new MarkwonImpl(context, new ArrayList<>(plugins));
    }
}
