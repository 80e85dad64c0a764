/** Stand-in for androidx FragmentManager under its short name g.k.a.i_2 (what FragmentActivity.e() returns). */
package g.k.a;

import androidx.fragment.app.FragmentManager;

/**
 * The activity's FragmentManager; all members are on androidx.fragment.app.FragmentManager.
 */
public class i_2 extends FragmentManager {
    public i_2(android.app.FragmentManager manager) {
        super(manager);
    }
}
