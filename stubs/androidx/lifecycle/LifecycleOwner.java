/** Stand-in for androidx LifecycleOwner: a class that has a Lifecycle (the activities). */
package androidx.lifecycle;

/**
 * Has a lifecycle.
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
