/** Stand-in for material-dialogs MaterialDialog: an android.app.AlertDialog; built by d.d.a.i_2.d_2 (its Builder under the short name). */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

import d.d.a.DialogAction;
import d.d.a.i_2;

/**
 * Dialog with a title, content and up to two buttons.
 */
public class MaterialDialog extends AlertDialog {
    protected MaterialDialog(Context context) {
        super(context);
    }

    /** Called when a dialog button is pressed, before the dialog closes (also reached as i_2.SingleButtonCallback). */
    public interface SingleButtonCallback {
        void onClick(i_2 dialog, DialogAction which);
    }
}
