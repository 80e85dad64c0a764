/** Stand-in for androidx LifecycleEventObserver: an observer told of each lifecycle event. */
package androidx.lifecycle;

/**
 * Receives every lifecycle event of the owner it was added to.
 */
public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
