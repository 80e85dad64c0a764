/** Stand-in for Markwon 4's io.noties.markwon.MarkwonImpl: Markdown -> commonmark HTML -> Html.fromHtml -> Linkify. */
package io.noties.markwon;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.util.List;

/**
 * Markwon: renders Markdown with the builder's plugins.
 */
class MarkwonImpl extends Markwon {

    public final Context context;
    public final List<MarkwonPlugin> plugins;

    MarkwonImpl(Context context, List<MarkwonPlugin> plugins) {
        this.context = context;
        this.plugins = plugins;
    }

    /**
     * Sets the rendered text; a link movement method is added when the view has none, so links
     * can be tapped.
     */
    @Override
    public void setMarkdown(TextView textView, String markdown) {
        textView.setText(render(markdown));
        if (textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Renders Markdown to styled text. */
    public Spanned render(String markdown) {
        boolean html = false;
        int mask = 0;
        for (MarkwonPlugin plugin : plugins) {
            // Only these two plugin kinds have any effect here, and any other plugin added is
            // ignored.
            if (plugin instanceof HtmlPlugin) {
                html = true;
            } else if (plugin instanceof LinkifyPlugin) {
                mask |= ((LinkifyPlugin) plugin).mask;
            }
        }
        // This renders through commonmark HTML and Html.fromHtml, unlike Markwon, which builds
        // spans straight from the parsed tree.
        String rendered = HtmlRenderer.builder().escapeHtml(!html).build()
                .render(Parser.builder().build().parse(markdown == null ? "" : markdown));
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(rendered, Html.FROM_HTML_MODE_LEGACY));
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
        if (mask != 0) {
            // Linkify drops the links already present, so the Markdown links are put back after it.
            URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
            int[] starts = new int[links.length];
            int[] ends = new int[links.length];
            for (int i = 0; i < links.length; i++) {
                starts[i] = text.getSpanStart(links[i]);
                ends[i] = text.getSpanEnd(links[i]);
            }
            Linkify.addLinks(text, mask);
            for (int i = 0; i < links.length; i++) {
                for (URLSpan added : text.getSpans(starts[i], ends[i], URLSpan.class)) {
                    text.removeSpan(added);
                }
                text.setSpan(links[i], starts[i], ends[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
