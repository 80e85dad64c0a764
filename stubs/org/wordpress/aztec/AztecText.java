/** Stand-in for WordPress Aztec's org.wordpress.aztec.AztecText: a rich-text EditText whose content is read and set as HTML. */
package org.wordpress.aztec;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Rich-text editor; {@link #toFormattedHtml()} gives its content as HTML, {@link #fromHtml(String)} sets it.
 */
public class AztecText extends EditText {

    public AztecText(Context context) {
        super(context);
    }

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The content as HTML. */
    public String toFormattedHtml() {
        // This gives Android's Html.toHtml markup, such as <p dir="ltr">, not Aztec's own HTML
        // format.
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
    }

    /** Replaces the content with the given HTML. */
    public void fromHtml(String source) {
        setText(Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_COMPACT));
    }
}
