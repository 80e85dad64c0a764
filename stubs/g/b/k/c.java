/** Stand-in for appcompat ActionBarDrawerToggle under its short name g.b.k.c, with the short fields MainActivity reads (its inlined syncState). */
package g.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import g.b.m.a.d_2;

/**
 * Drawer toggle in the Toolbar: the navigation button shows the drawer-arrow drawable and opens
 * or closes the start drawer; drawer events move the drawable between hamburger and arrow.
 */
public class c implements DrawerLayout.DrawerListener {

    /** Shows the indicator in the bar (mActivityImpl). */
    public interface Delegate {
        /** isNavigationVisible(). */
        boolean a();

        /** setActionBarUpIndicator(Drawable, int). */
        void a(Drawable upDrawable, int contentDescRes);
    }

    /** mActivityImpl. */
    public final Delegate a;
    /** mDrawerLayout. */
    public final DrawerLayout b;
    /** mSlider: the drawer-arrow drawable. */
    public d_2 c;
    /** mDrawerIndicatorEnabled. */
    public boolean e = true;
    /** mOpenDrawerContentDescRes. */
    public final int f;
    /** mCloseDrawerContentDescRes. */
    public final int g_4;
    /** mWarnedForDisplayHomeAsUp. */
    public boolean i;

    public c(Activity activity, DrawerLayout drawerLayout, final Toolbar toolbar,
             int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        a = new Delegate() {
            @Override
            public boolean a() {
                return true;
            }

            @Override
            public void a(Drawable upDrawable, int contentDescRes) {
                toolbar.setNavigationIcon(upDrawable);
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        };
        b = drawerLayout;
        c = new d_2(toolbar.getContext());
        f = openDrawerContentDescRes;
        g_4 = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (e) toggle();
        });
    }

    /** setPosition: 0 shows the hamburger, 1 the arrow. */
    public void a(float position) {
        c.setProgress(position);
    }

    private void toggle() {
        if (b.e(Gravity.START)) {
            b.a(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(1.0F);
        if (e) a.a(c, g_4);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a(0.0F);
        if (e) a.a(c, f);
    }
}
