/** Stand-in for androidx GridLayoutManager: spanCount columns. */
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lays the items out in rows of spanCount equal columns.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A count below 1 becomes 1 here; androidx throws.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
