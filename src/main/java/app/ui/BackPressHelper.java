/*
 * Decides whether the fragment on screen consumes a back press. pagerHandlesBack looks up the
 * current page's fragment through the pager's adapter. fragmentHandlesBack then asks that
 * fragment, but only if it is visible, is user-visible and implements BackPressable. A false
 * result leaves back handling to the caller.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BackPressHelper {
    public static boolean pagerHandlesBack(ViewPager pager) {
        PagerAdapter tabAdapter;
        if (pager == null || (tabAdapter = pager.getAdapter()) == null) {
            return false;
        }

        final int index = pager.getCurrentItem();
        Fragment tabFragment = null;
        // Only the two fragment adapter types are recognised; any other PagerAdapter leaves
        // tabFragment null, so the result is false.
        if (tabAdapter instanceof FragmentPagerAdapter) {
            tabFragment = ((FragmentPagerAdapter)tabAdapter).getItem(index);
        } else if (tabAdapter instanceof FragmentStatePagerAdapter) {
            tabFragment = ((FragmentStatePagerAdapter)tabAdapter).getItem(index);
        }

        return fragmentHandlesBack(tabFragment);
    }

    public static boolean fragmentHandlesBack(Fragment frag) {
        // The checks short-circuit in order, so onBackPressed runs only for a visible,
        // user-visible BackPressable; a false return from it also yields false.
        return (frag != null && frag.isVisible() && frag.getUserVisibleHint()
                && (frag instanceof BackPressable) && ((BackPressable) frag).onBackPressed());
    }
}
