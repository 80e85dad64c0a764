/** Stand-in for androidx FragmentTransaction under its short name g.k.a.s: a(..) = add / doAddOp, a() = commit. */
package g.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transaction with the short member names the activities call.
 */
public class s extends FragmentTransaction {
    public s(FragmentManager manager) {
        super(manager);
    }

    /** Short name of add(int, Fragment, String). */
    public s a(int containerViewId, Fragment fragment, String tag) {
        add(containerViewId, fragment, tag);
        return this;
    }

    /** doAddOp: opcmd 2 replaces what the container holds, any other value adds. */
    public s a(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2) {
            replace(containerViewId, fragment, tag);
        } else {
            add(containerViewId, fragment, tag);
        }
        return this;
    }

    /** Short name of commit(). */
    public int a() {
        return commit();
    }
}
