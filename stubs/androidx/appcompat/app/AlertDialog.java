/** Stand-in for androidx appcompat AlertDialog, built by AlertDialog.Builder over android.app.AlertDialog. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alert dialog made by its builder.
 */
public class AlertDialog extends android.app.AlertDialog {
    /**
     * Unlike appcompat, whose AlertDialog is an AppCompatDialog rather than a platform
     * AlertDialog, this subclasses android.app.AlertDialog.
     */
    protected AlertDialog(Context context) {
        super(context);
    }

    /** Collects what the dialog will show; create() makes it. */
    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private View mCustomTitleView;
        private CharSequence mMessage;
        private CharSequence mPositiveButtonText;
        private DialogInterface.OnClickListener mPositiveButtonListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setCustomTitle(View customTitleView) {
            mCustomTitleView = customTitleView;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveButtonText = mContext.getText(textId);
            mPositiveButtonListener = listener;
            return this;
        }

        /** The dialog with the custom title view (or the title), message and button. */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext);
            if (mCustomTitleView != null) {
                dialog.setCustomTitle(mCustomTitleView);
            } else if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            }
            return dialog;
        }
    }
}
