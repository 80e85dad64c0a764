/** Stand-in for Markwon 4's io.noties.markwon.MarkwonPlugin: a feature added to a Markwon through its builder. */
package io.noties.markwon;

/**
 * Marks a Markwon plugin (HtmlPlugin, LinkifyPlugin).
 */
public interface MarkwonPlugin {
}
