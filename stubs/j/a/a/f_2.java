/** Stand-in for Markwon 4's MarkwonBuilderImpl under its short name j.a.a.f_2. */
package j.a.a;

import android.content.Context;

import io.noties.markwon.MarkwonPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Markwon builder; {@link #b} holds the plugins, {@link #a()} = build().
 */
public class f_2 implements e_2.a {

    public final Context context;
    public final List<MarkwonPlugin> b = new ArrayList<>();

    public f_2(Context context) {
        this.context = context;
    }

    @Override
    public f_2 usePlugin(MarkwonPlugin plugin) {
        b.add(plugin);
        return this;
    }

    @Override
    public e_2 build() {
        return a();
    }

    /** Builds the renderer with the plugins added so far. */
    public e_2 a() {
        return new e_2(context, new ArrayList<>(b));
    }
}
