/** Stand-in for androidx FragmentManager: wraps the activity's platform android.app.FragmentManager. */
package androidx.fragment.app;

/**
 * Adds, replaces and shows androidx fragments through their platform hosts.
 */
public class FragmentManager {
    final android.app.FragmentManager mManager;

    protected FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The fragment in (or from the layout tag with) that id. */
    public Fragment findFragmentById(int id) {
        return Fragment.of(mManager.findFragmentById(id));
    }

    /** Puts the fragment's view into the container at once: added the first time, attached again later. */
    void showNow(int containerViewId, Fragment fragment) {
        android.app.Fragment host = fragment.host();
        android.app.FragmentTransaction transaction = mManager.beginTransaction();
        if (host.isDetached()) {
            transaction.attach(host);
        } else if (!host.isAdded()) {
            transaction.add(containerViewId, host);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Takes the fragment's view out of its container at once; the fragment stays in the manager. */
    void hideNow(Fragment fragment) {
        mManager.beginTransaction().detach(fragment.host()).commitNowAllowingStateLoss();
    }
}
