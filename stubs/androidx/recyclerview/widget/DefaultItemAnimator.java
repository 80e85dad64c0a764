/** Stand-in for androidx DefaultItemAnimator: items change at once, so there is nothing to animate. */
package androidx.recyclerview.widget;

/**
 * The default item animator.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
