/** Stand-in for material-dialogs MaterialDialog under its short name d.d.a.i_2, with its Builder i_2.d_2 (short fields and members as the callers use them). */
package d.d.a;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * MaterialDialog by its short name.
 */
public class i_2 extends MaterialDialog {
    protected i_2(Context context) {
        super(context);
    }

    /** MaterialDialog.Builder: c(title), b(content), a(positive text), a() = show(). */
    public static class d_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        /** onPositiveCallback. */
        public MaterialDialog.SingleButtonCallback c;
        /** onNegativeCallback. */
        public MaterialDialog.SingleButtonCallback d;
        /** positiveText. */
        public CharSequence D;
        /** negativeText. */
        public CharSequence E;
        /** cancelable. */
        public boolean h = true;
        /** canceledOnTouchOutside. */
        public boolean i = true;
        /** Flag the callers set with the positive text; no effect here. */
        public boolean m;
        /** Flag the callers set with the negative text; no effect here. */
        public boolean n;

        public d_2(Context context) {
            this.context = context;
        }

        /** title(CharSequence). */
        public d_2 c(CharSequence title) {
            this.title = title;
            return this;
        }

        /** content(CharSequence). */
        public d_2 b(CharSequence content) {
            this.content = content;
            return this;
        }

        /** positiveText(CharSequence). */
        public d_2 a(CharSequence positiveText) {
            D = positiveText;
            return this;
        }

        /** show(): builds the dialog, shows it and returns it. A button press calls its callback, then closes the dialog. */
        public i_2 a() {
            final i_2 dialog = new i_2(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            if (D != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, D, (di, which) -> {
                    if (c != null) c.onClick(dialog, DialogAction.POSITIVE);
                });
            }
            if (E != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, E, (di, which) -> {
                    if (d != null) d.onClick(dialog, DialogAction.NEGATIVE);
                });
            }
            dialog.setCancelable(h);
            dialog.setCanceledOnTouchOutside(i);
            dialog.show();
            return dialog;
        }
    }
}
