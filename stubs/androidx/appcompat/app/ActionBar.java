/** Stand-in for androidx ActionBar: wraps the platform android.app.ActionBar. */
package androidx.appcompat.app;

import android.view.View;

/**
 * The activity's action bar (its window's own, or the Toolbar set with setSupportActionBar).
 */
public class ActionBar {
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    final android.app.ActionBar mActionBar;

    protected ActionBar(android.app.ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        mActionBar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Inflates the layout into the bar; it shows once DISPLAY_SHOW_CUSTOM is set. */
    public void setCustomView(int resId) {
        mActionBar.setCustomView(resId);
    }

    public View getCustomView() {
        return mActionBar.getCustomView();
    }

    /** Replaces all display options. */
    public void setDisplayOptions(int options) {
        mActionBar.setDisplayOptions(options);
    }
}
