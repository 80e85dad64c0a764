/** Stand-in for androidx LinearLayoutManager: one column. */
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lays the items out as a vertical list.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Orientation and reverseLayout are ignored; always vertical here.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
