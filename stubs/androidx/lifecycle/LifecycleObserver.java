/** Stand-in for androidx LifecycleObserver: marks a class that can be added to a Lifecycle. */
package androidx.lifecycle;

/**
 * Marker for lifecycle observers.
 */
public interface LifecycleObserver {
}
