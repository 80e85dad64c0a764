/** Stand-in for daimajia AndroidImageSlider's com.daimajia.slider.library.SliderLayout: shows slides one at a time. */
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

/**
 * Slider: a pager of slides, with optional dots showing the position.
 */
public class SliderLayout extends RelativeLayout {

    public final ViewPagerEx pager;
    public PagerIndicator indicator;

    public SliderLayout(Context context) {
        this(context, null);
    }

    /**
     * Slides move only on a fling or setCurrentPosition; the library's slider also cycles them on
     * a timer by default.
     */
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPagerEx(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Appends a slide. */
    public void addSlider(BaseSliderView slider) {
        pager.addPage(slider.getView());
        if (indicator != null) {
            indicator.redraw();
        }
    }

    /** Tells the listener when another slide is shown. */
    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** Uses the given dots to show the position. */
    public void setCustomIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewPager(pager);
    }

    /** Shows the slide at the position. */
    public void setCurrentPosition(int position) {
        if (position >= pager.getPageCount()) {
            throw new IllegalStateException("Item position is not exist");
        }
        pager.setCurrentItem(position);
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }
}
