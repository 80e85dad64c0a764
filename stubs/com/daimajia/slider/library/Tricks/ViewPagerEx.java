/** Stand-in for daimajia AndroidImageSlider's com.daimajia.slider.library.Tricks.ViewPagerEx: the pager inside a SliderLayout. */
package com.daimajia.slider.library.Tricks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time; a horizontal fling moves to the next or previous page.
 */
public class ViewPagerEx extends FrameLayout {

    /** Told when another page is shown. */
    public interface OnPageChangeListener {

        /**
         * Only onPageSelected is ever called here; the library's pager also reports scroll
         * progress and scroll state.
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public final List<View> pages = new ArrayList<>();
    public final List<OnPageChangeListener> listeners = new ArrayList<>();
    public int currentItem = 0;
    private final GestureDetector gestures;

    public ViewPagerEx(Context context) {
        this(context, null);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY) || pages.isEmpty()) {
                    return false;
                }
                int next = currentItem + (velocityX < 0 ? 1 : -1);
                // A fling jumps to the next page and wraps past either end; the library's pager
                // follows the drag and does not wrap by itself.
                setCurrentItem((next + pages.size()) % pages.size());
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Adds a page at the end; the first page is shown at once. */
    public void addPage(View page) {
        pages.add(page);
        if (pages.size() == 1) {
            show();
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page and tells the listeners if it changed. */
    public void setCurrentItem(int item) {
        boolean changed = item != currentItem;
        // Unlike the library's pager, the index is not clamped, so an out-of-range item leaves the
        // pager blank.
        currentItem = item;
        show();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void show() {
        removeAllViews();
        if (currentItem >= 0 && currentItem < pages.size()) {
            View page = pages.get(currentItem);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
