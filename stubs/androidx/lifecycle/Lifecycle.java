/** Stand-in for androidx Lifecycle: the activity's lifecycle events handed to the observers added with addObserver. */
package androidx.lifecycle;

import java.util.ArrayList;

/**
 * Keeps the observers of one LifecycleOwner and passes them its events from then on.
 */
public class Lifecycle {
    /** The lifecycle events an owner reports. */
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }

    private final LifecycleOwner mOwner;
    private final ArrayList<LifecycleObserver> mObservers = new ArrayList<>();

    public Lifecycle(LifecycleOwner owner) {
        mOwner = owner;
    }

    public void addObserver(LifecycleObserver observer) {
        // New observers get no catch-up events here, unlike androidx.
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    /** Passes the event to every observer that listens for events. */
    public void handleLifecycleEvent(Event event) {
        for (LifecycleObserver observer : new ArrayList<>(mObservers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(mOwner, event);
            }
        }
    }
}
