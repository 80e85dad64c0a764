/** Stand-in for androidx FragmentPagerAdapter under its short name g.k.a.r: a() = getCount, b(int) = getItem, a(int) = getPageTitle. */
package g.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Subclasses override either the real names (getCount, getItem, getPageTitle) or the short
 * ones; the real ones hand on to the short ones, so both work.
 */
public abstract class r extends FragmentPagerAdapter {
    public r(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return a();
    }

    /** Short name of getCount(). */
    public int a() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return b(position);
    }

    /** Short name of getItem(int). */
    public Fragment b(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a(position);
    }

    /** Short name of getPageTitle(int). */
    public CharSequence a(int position) {
        return null;
    }
}
