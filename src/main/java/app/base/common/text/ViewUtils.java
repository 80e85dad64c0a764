package app.base.common.text;

import android.widget.EditText;

import app.util.AppUtils;

/**
 * Text helpers for views; they hand on to {@link AppUtils}.
 */
public class ViewUtils {

    /** {@link AppUtils#getText}. */
    public static String getText(EditText field) {
        return AppUtils.getText(field);
    }
}
