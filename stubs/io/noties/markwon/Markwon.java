/** Stand-in for Markwon 4's io.noties.markwon.Markwon: renders Markdown into a TextView. */
package io.noties.markwon;

import android.content.Context;
import android.widget.TextView;

/**
 * Markdown renderer; made with {@link #builder(Context)}.
 */
public abstract class Markwon {

    /** A builder with no plugins yet. */
    public static Builder builder(Context context) {
        // Unlike the real Markwon.builder, which also adds CorePlugin, this stub starts with no
        // plugins.
        return new MarkwonBuilderImpl(context);
    }

    /** Renders the Markdown and sets it on the TextView. */
    public abstract void setMarkdown(TextView textView, String markdown);

    /** Collects plugins, then builds the renderer. */
    public interface Builder {

        Builder usePlugin(MarkwonPlugin plugin);

        Markwon build();
    }
}
