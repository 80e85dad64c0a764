/** Stand-in for androidx AppCompatActivity: a FragmentActivity whose support action bar wraps the platform ActionBar; a(Toolbar) / j() are the short names. */
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * Base activity: setSupportActionBar hands the Toolbar to Activity.setActionBar, and
 * getSupportActionBar wraps the platform ActionBar (null when the window has none).
 */
public class AppCompatActivity extends FragmentActivity {
    private g.b.k.a mSupportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Short name of setSupportActionBar(Toolbar). */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return j();
    }

    /** Short name of getSupportActionBar(). */
    public g.b.k.a j() {
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (mSupportActionBar == null || ((ActionBar) mSupportActionBar).mActionBar != actionBar) {
            mSupportActionBar = new g.b.k.a(actionBar);
        }
        return mSupportActionBar;
    }
}
