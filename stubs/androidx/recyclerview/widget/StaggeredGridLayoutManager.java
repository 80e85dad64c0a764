/** Stand-in for androidx StaggeredGridLayoutManager: spanCount columns. */
package androidx.recyclerview.widget;

/**
 * Lays the items out in rows of spanCount equal columns.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    private final int mSpanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        // Orientation is ignored, unlike androidx.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
