package app.model;

/**
 * Number of new items of one feature, shown on its dashboard tile.
 */
public class BadgeCount {
    private int count;

    public int getCount() {
        return count;
    }

    /** Marks the items as seen. */
    public void reset() {
        // Only this object's count changes.
        count = 0;
    }
}
