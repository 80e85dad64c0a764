/** Stand-in for androidx FragmentTransaction: a platform android.app.FragmentTransaction over the fragments' hosts. */
package androidx.fragment.app;

/**
 * One set of fragment operations, run by commit().
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction mTransaction;

    protected FragmentTransaction(FragmentManager manager) {
        mTransaction = manager.mManager.beginTransaction();
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mTransaction.add(containerViewId, fragment.host(), tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        // Replacing into a container with id 0 is refused before any commit.
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        mTransaction.replace(containerViewId, fragment.host(), tag);
        return this;
    }

    /** Schedules the operations on the main thread, as the real commit does. */
    public int commit() {
        return mTransaction.commit();
    }
}
