/** Stand-in for daimajia AndroidImageSlider's com.daimajia.slider.library.Indicators.PagerIndicator: one dot per slide, the current one highlighted. */
package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

/**
 * A row of dots following a ViewPagerEx.
 */
public class PagerIndicator extends LinearLayout implements ViewPagerEx.OnPageChangeListener {

    public ViewPagerEx pager;

    public PagerIndicator(Context context) {
        super(context);
        init();
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Follows the pager's pages and position. */
    public void setViewPager(ViewPagerEx pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        redraw();
    }

    /** Draws one dot per page. */
    public void redraw() {
        removeAllViews();
        if (pager == null) {
            return;
        }
        // Dot size and colours are fixed here at 8 dp, white and translucent white. The library's
        // indicator takes them from attributes and setters instead.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getPageCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.argb(0x88, 0xff, 0xff, 0xff));
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(view, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        redraw();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
