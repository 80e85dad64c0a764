/** Stand-in for WordPress Aztec's org.wordpress.aztec.toolbar.AztecToolbar: a row of format buttons acting on an AztecText. */
package org.wordpress.aztec.toolbar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import org.wordpress.aztec.AztecText;

/**
 * Bold, italic and underline buttons that toggle the style on the editor's selection.
 */
public class AztecToolbar extends LinearLayout {

    public AztecText editor;
    /**
     * Stored but never called in this stub, which has no media button; in Aztec, media button taps
     * go to this listener.
     */
    public IAztecToolbarClickListener listener;

    public AztecToolbar(Context context) {
        super(context);
        init();
    }

    public AztecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Only bold, italic and underline are offered here, unlike Aztec's toolbar, which also has
        // list, quote, link, heading and media buttons.
        addButton("B", Typeface.BOLD);
        addButton("I", Typeface.ITALIC);
        addButton("U", -1);
    }

    private void addButton(String label, int style) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setAllCaps(false);
        if (style >= 0) {
            button.setTypeface(Typeface.DEFAULT, style);
        } else {
            button.setPaintFlags(button.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
        button.setOnClickListener(v -> toggle(style));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Links the toolbar to its editor and listener. */
    public void setEditor(AztecText editor, IAztecToolbarClickListener listener) {
        this.editor = editor;
        this.listener = listener;
    }

    /** Removes the style from the selection if it has it, else adds it (-1 = underline). */
    public void toggle(int style) {
        if (editor == null) {
            return;
        }
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        Editable text = editor.getText();
        boolean removed = false;
        Class<?> kind = style >= 0 ? StyleSpan.class : UnderlineSpan.class;
        for (Object span : text.getSpans(start, end, kind)) {
            if (style >= 0 && ((StyleSpan) span).getStyle() != style) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            // The parts of the span outside the selection keep the style.
            if (spanStart < start) {
                text.setSpan(style >= 0 ? new StyleSpan(style) : new UnderlineSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(style >= 0 ? new StyleSpan(style) : new UnderlineSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            removed = true;
        }
        if (!removed) {
            text.setSpan(style >= 0 ? new StyleSpan(style) : new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
