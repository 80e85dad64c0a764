/** Stand-in for androidx appcompat AlertDialog under its short name g.b.k.m_2, built by m_2.a (AlertDialog.Builder) over android.app.AlertDialog. */
package g.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alert dialog made by its builder m_2.a.
 */
public class m_2 extends AlertDialog {
    protected m_2(Context context) {
        super(context);
    }

    /** AlertController.AlertParams with the short field names the callers write. */
    public static class AlertParams {
        /** mContext. */
        public final Context a;
        /** mTitle. */
        public CharSequence f;
        /** mCustomTitleView. */
        public View g;
        /** mMessage. */
        public CharSequence h;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;

        AlertParams(Context context) {
            a = context;
        }
    }

    /** AlertDialog.Builder: a(int, listener) = setPositiveButton, a() = create. */
    public static class a {
        /** P: what the dialog will show. */
        public final AlertParams a;

        public a(Context context) {
            this.a = new AlertParams(context);
        }

        /** setPositiveButton(int, OnClickListener). */
        public a a(int textId, DialogInterface.OnClickListener listener) {
            this.a.positiveText = this.a.a.getText(textId);
            this.a.positiveListener = listener;
            return this;
        }

        /** create(): the dialog with the custom title view (or the title), message and button. */
        public m_2 a() {
            AlertParams p = this.a;
            m_2 dialog = new m_2(p.a);
            if (p.g != null) {
                dialog.setCustomTitle(p.g);
            } else if (p.f != null) {
                dialog.setTitle(p.f);
            }
            if (p.h != null) {
                dialog.setMessage(p.h);
            }
            if (p.positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
            }
            return dialog;
        }
    }
}
