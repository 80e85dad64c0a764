/** Stand-in for androidx RecyclerView: a scrolling ViewGroup whose children are the adapter's item views, made and bound at once on setAdapter / notify, as a list or a grid (layout manager span, else app:spanCount). */
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Every adapter position has a real child view (no recycling). Items fill rows of spanCount
 * columns, each column an equal share of the width; the content scrolls vertically when it is
 * taller than the view.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private final int mXmlSpanCount;
    private final int mTouchSlop;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mInterceptingListener;
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private int mContentHeight;
    private float mLastY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spanCount = 1;
        int id = context.getResources().getIdentifier("spanCount", "attr", context.getPackageName());
        if (id != 0 && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            spanCount = a.getInt(0, 1);
            a.recycle();
        }
        mXmlSpanCount = Math.max(1, spanCount);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Replaces the items with the new adapter's, made and bound now. */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mObservable.mViews.remove(this);
        mAdapter = adapter;
        removeAllViews();
        mHolders.clear();
        if (adapter != null) adapter.mObservable.mViews.add(this);
        bindItems();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    /** Items change at once; nothing to do. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** Sizes are measured anyway; nothing to do. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Every item keeps its view; nothing to do. */
    public void setItemViewCacheSize(int size) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    /** The item view under the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        float contentY = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (child.getVisibility() == VISIBLE
                    && x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && contentY >= child.getTop() + ty && contentY <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    /** The adapter position of an item view, or NO_POSITION. */
    public int getChildPosition(View child) {
        int index = indexOfChild(child);
        return index < 0 ? NO_POSITION : mHolders.get(index).mPosition;
    }

    /** Makes a holder for each position (again where the view type changed) and binds it. */
    void bindItems() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = mAdapter.getItemViewType(position);
            ViewHolder holder = position < mHolders.size() ? mHolders.get(position) : null;
            if (holder == null || holder.mViewType != viewType) {
                ViewHolder created = mAdapter.onCreateViewHolder(this, viewType);
                created.mViewType = viewType;
                if (holder == null) {
                    mHolders.add(created);
                } else {
                    mHolders.set(position, created);
                    removeViewAt(position);
                }
                addView(created.itemView, position);
                holder = created;
            }
            holder.mPosition = position;
            mAdapter.onBindViewHolder(holder, position);
        }
        while (mHolders.size() > count) {
            mHolders.remove(mHolders.size() - 1).mPosition = NO_POSITION;
            removeViewAt(mHolders.size());
        }
        requestLayout();
        invalidate();
    }

    private int spanCount() {
        // With no layout manager this stub still lays the items out, using the XML span count,
        // whereas androidx RecyclerView skips layout and shows no items until a layout manager is
        // set.
        return mLayout != null ? mLayout.spanCount() : mXmlSpanCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int span = spanCount();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int inner = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cellSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, inner / span), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int content = 0;
        int rowHeight = 0;
        int widest = 0;
        int slot = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightSpec, lp.topMargin + lp.bottomMargin, lp.height));
            widest = Math.max(widest, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (++slot % span == 0) {
                content += rowHeight;
                rowHeight = 0;
            }
        }
        mContentHeight = content + rowHeight;
        int width = widthMode == MeasureSpec.UNSPECIFIED
                ? widest * span + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(mContentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = spanCount();
        int cell = (r - l - getPaddingLeft() - getPaddingRight()) / span;
        int top = getPaddingTop();
        int rowHeight = 0;
        int slot = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + (slot % span) * cell + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (++slot % span == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        scrollTo(0, getScrollY());
    }

    /** Keeps the scroll within the content. */
    @Override
    public void scrollTo(int x, int y) {
        // Scrolls the whole view in this stub, whereas androidx RecyclerView ignores an absolute
        // scrollTo with a logged warning and scrolls by moving its children.
        int max = Math.max(0, computeVerticalScrollRange() - getHeight());
        super.scrollTo(0, Math.max(0, Math.min(y, max)));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mContentHeight + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                mInterceptingListener = listener;
                return true;
            }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(e.getY() - mLastY) > mTouchSlop && canScrollVertically(mLastY > e.getY() ? 1 : -1)) {
                    mDragging = true;
                    mLastY = e.getY();
                }
                break;
            default:
                mDragging = false;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mInterceptingListener != null) {
            mInterceptingListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mInterceptingListener = null;
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            // onInterceptTouchEvent saw the down already; the rest of the gesture comes here
            for (OnItemTouchListener listener : mOnItemTouchListeners) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    mInterceptingListener = listener;
                    return true;
                }
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(e.getY() - mLastY) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    scrollBy(0, (int) (mLastY - e.getY()));
                    mLastY = e.getY();
                }
                break;
            default:
                // Ends the drag with no fling here, unlike androidx RecyclerView, which keeps
                // scrolling with the release velocity.
                mDragging = false;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Gives margin params whether or not a layout manager is set; androidx RecyclerView takes
        // them from its layout manager and throws IllegalStateException when there is none.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Makes and binds the item views; notifyDataSetChanged() rebinds them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** Tells the RecyclerViews showing this adapter to rebind. */
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * The whole-list notice is the only change notice in this stub; androidx adapters also
         * offer notifyItemInserted, notifyItemRemoved and the other item and range notices.
         */
        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    /** The adapter's observable. */
    static class AdapterDataObservable {
        final ArrayList<RecyclerView> mViews = new ArrayList<>();

        /** Rebinds every RecyclerView showing the adapter. */
        void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(mViews)) {
                view.bindItems();
            }
        }
    }

    /** One item's view and its adapter position. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Decides the number of columns. */
    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }

    /** Item change animations; items change at once here. */
    public abstract static class ItemAnimator {
    }

    /** Sees the touches on the list before its items do. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
