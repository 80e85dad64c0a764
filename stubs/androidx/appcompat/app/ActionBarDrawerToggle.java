/** Stand-in for appcompat ActionBarDrawerToggle: the drawer toggle in a Toolbar. */
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle in the Toolbar: the navigation button shows the drawer-arrow drawable and opens
 * or closes the start drawer; drawer events move the drawable between hamburger and arrow.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Shows the indicator in the bar. */
    public interface Delegate {
        boolean isNavigationVisible();

        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);
    }

    private final Delegate mActivityImpl;
    private final DrawerLayout mDrawerLayout;
    private DrawerArrowDrawable mSlider;
    private boolean mDrawerIndicatorEnabled = true;
    private final int mOpenDrawerContentDescRes;
    private final int mCloseDrawerContentDescRes;
    private boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, final Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivityImpl = new Delegate() {
            @Override
            public boolean isNavigationVisible() {
                return true;
            }

            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
                toolbar.setNavigationIcon(upDrawable);
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        };
        mDrawerLayout = drawerLayout;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (mDrawerIndicatorEnabled) toggle();
        });
    }

    /** Matches the indicator to the drawer's state: the arrow when it is open, the hamburger when closed. */
    public void syncState() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            setPosition(1.0F);
        } else {
            setPosition(0.0F);
        }
        if (mDrawerIndicatorEnabled) {
            DrawerArrowDrawable indicator = mSlider;
            int description = mDrawerLayout.isDrawerOpen(Gravity.START) ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes;
            if (!mWarnedForDisplayHomeAsUp && !mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                mWarnedForDisplayHomeAsUp = true;
            }
            mActivityImpl.setActionBarUpIndicator(indicator, description);
        }
    }

    /** 0 shows the hamburger, 1 the arrow. */
    private void setPosition(float position) {
        // Unlike appcompat, which also sets the drawable's vertical mirror at 0 and 1, this only
        // sets the progress.
        mSlider.setProgress(position);
    }

    /**
     * Unlike appcompat, which leaves a drawer locked open or closed alone, this ignores the lock
     * mode and acts on isDrawerOpen only.
     */
    private void toggle() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        // Appcompat only updates the content description here; this also sets the icon again.
        if (mDrawerIndicatorEnabled) mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        if (mDrawerIndicatorEnabled) mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }
}
