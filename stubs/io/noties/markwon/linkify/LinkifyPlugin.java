/** Stand-in for Markwon 4's io.noties.markwon.linkify.LinkifyPlugin: turns bare URLs etc. into links. */
package io.noties.markwon.linkify;

import io.noties.markwon.MarkwonPlugin;

/**
 * Makes links of the plain text that matches the android.text.util.Linkify mask.
 */
public class LinkifyPlugin implements MarkwonPlugin {

    /** Linkify mask, e.g. 3 = WEB_URLS | EMAIL_ADDRESSES. */
    public final int mask;

    LinkifyPlugin(int mask) {
        this.mask = mask;
    }

    public static LinkifyPlugin create(int mask) {
        return new LinkifyPlugin(mask);
    }
}
