/** Stand-in for androidx ViewPager: a FrameLayout that shows the current page of its PagerAdapter and switches on setCurrentItem. */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Only the current page is in the pager. Pages are put in once the pager is attached to a
 * window (fragment pages need their container on screen), then at each change.
 */
public class ViewPager extends FrameLayout {

    /** Told when another page becomes the current one. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Told when the pager gets another adapter. */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    private final ArrayList<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private final ArrayList<OnAdapterChangeListener> mAdapterListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final Runnable mPopulate = this::populate;
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mShownPosition = -1;
    private Object mShownObject;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter oldAdapter = mAdapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(mObserver);
            removeShownPage();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        for (OnAdapterChangeListener listener : new ArrayList<>(mAdapterListeners)) {
            listener.onAdapterChanged(this, oldAdapter, adapter);
        }
        if (isAttachedToWindow()) populate();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /** Makes item the current page (ignored while there are no pages). */
    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        if (isAttachedToWindow()) populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(mPageListeners)) {
                // Unlike androidx, only onPageSelected is ever sent; onPageScrolled and
                // onPageScrollStateChanged never are.
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Only the current page is kept; nothing to do. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.add(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterListeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // posted: the pager may be attached while a fragment transaction is running
        removeCallbacks(mPopulate);
        post(mPopulate);
    }

    private void dataSetChanged() {
        int count = mAdapter.getCount();
        if (mShownObject != null && (mShownPosition >= count
                || mAdapter.getItemPosition(mShownObject) == PagerAdapter.POSITION_NONE)) {
            removeShownPage();
        }
        if (mCurItem >= count) mCurItem = Math.max(0, count - 1);
        if (isAttachedToWindow()) populate();
    }

    /** Shows the current page if another (or none) is shown. */
    private void populate() {
        // Unlike androidx, which throws when the count changes without notifyDataSetChanged, this
        // stub never checks.
        if (mAdapter == null || !isAttachedToWindow()) return;
        if (mAdapter.getCount() == 0) {
            removeShownPage();
            return;
        }
        if (mShownObject != null && mShownPosition == mCurItem) return;
        removeShownPage();
        mShownObject = mAdapter.instantiateItem(this, mCurItem);
        mShownPosition = mCurItem;
    }

    private void removeShownPage() {
        if (mShownObject != null) {
            mAdapter.destroyItem(this, mShownPosition, mShownObject);
            mShownObject = null;
            mShownPosition = -1;
        }
    }
}
