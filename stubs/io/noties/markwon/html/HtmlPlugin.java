/** Stand-in for Markwon 4's io.noties.markwon.html.HtmlPlugin: lets raw HTML in the Markdown through. */
package io.noties.markwon.html;

import io.noties.markwon.MarkwonPlugin;

/**
 * With this plugin, HTML tags inside the Markdown are rendered; without it they show as text.
 */
public class HtmlPlugin implements MarkwonPlugin {

    HtmlPlugin() {
    }

    public static HtmlPlugin create() {
        return new HtmlPlugin();
    }
}
