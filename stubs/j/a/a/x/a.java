/** Stand-in for Markwon 4's LinkifyPlugin under its short name j.a.a.x.a. */
package j.a.a.x;

import io.noties.markwon.linkify.LinkifyPlugin;

/**
 * LinkifyPlugin; {@link #a(int)} = LinkifyPlugin.create(mask).
 */
public class a extends LinkifyPlugin {

    public a(int mask) {
        super(mask);
    }

    public static a a(int mask) {
        return new a(mask);
    }
}
