/*
 * Pager adapter that serves TabFragment instances from a fixed array and relays tab lifecycle
 * events to them. selectTab and scrollTab tell the newly shown tab first, then call onLeave on the
 * tab stored in currentIndex. Clicks and double taps from PagerSlidingTabStrip go to the tapped
 * tab only. isCurrent answers the TabFragment.State query from the ViewPager's current item. The
 * class is abstract, so subclasses supply getCount and fill the protected tabs array, which starts
 * with null entries.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.netease.nim.uikit.common.fragment.TabFragment;

import yu.yftz.crhserviceguide.chat.session.widget.PagerSlidingTabStrip;

/**
 * Tab Pager Adapter
 */
public abstract class TabPagerAdapter2 extends FragmentPagerAdapter implements TabFragment.State,
        PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener {
    protected final Context context;
    private final ViewPager pager;
    /**
     * Length is fixed by countTabs. getItem returns a slot as it is, so an unfilled slot yields
     * null and an index past the end throws.
     */
    protected final TabFragment[] tabs;
    /**
     * Index of the tab last passed to selectTab or scrollTab, starting at 0; that tab is told to
     * leave on the next change.
     */
    private int currentIndex = 0;

    public TabPagerAdapter2(FragmentManager fm, int countTabs, Context context, ViewPager pager) {
        super(fm);

        this.tabs = new TabFragment[countTabs];
        this.context = context;
        this.pager = pager;
        this.currentIndex = 0;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public TabFragment getFragment(int position) {
        return tabs[position];
    }

    @Override
    public boolean isCurrent(TabFragment fragment) {
        // Matches by identity and slot: a fragment counts as current only if it sits in the slot
        // the pager shows.
        int currentItem = pager.getCurrentItem();
        for (int i = 0; i < tabs.length; i++) {
            if (fragment == tabs[i] && i == currentItem) {
                return true;
            }
        }
        return false;
    }

    public void selectTab(int position) {
        TabFragment currentFragment = fragmentAt(position);
        if (currentFragment == null) {
            return;
        }

        // The new tab hears onCurrent before the old one hears onLeave. Example: with currentIndex
        // 0, selectTab(2) calls tabs[2].onCurrent, then tabs[0].onLeave, and sets currentIndex to
        // 2; calling selectTab(2) again calls onCurrent but no onLeave.
        currentFragment.onCurrent();
        changeCurrent(position);
    }

    private void changeCurrent(int position) {
        // Reselecting the current index gives null here, so a tab is never told to leave itself.
        TabFragment leavedFragment = currentIndex == position ? null : fragmentAt(currentIndex);
        currentIndex = position;
        if (leavedFragment == null) {
            return;
        }
        leavedFragment.onLeave();
    }

    public void scrollTab(int position) {
        TabFragment currentFragment = fragmentAt(position);
        if (currentFragment == null) {
            return;
        }
        currentFragment.onCurrentScrolled();
        changeCurrent(position);
    }

    private TabFragment fragmentAt(int position) {
        // selectTab, scrollTab and the tap handlers return early on null, so a bad position
        // changes nothing, including currentIndex.
        if (position < 0 || position >= tabs.length) {
            return null;
        }
        return tabs[position];
    }

    @Override
    public void onTabClicked(int tabIndex) {
        // Taps do not move currentIndex; only selectTab and scrollTab do.
        TabFragment currentFragment = fragmentAt(tabIndex);
        if (currentFragment == null) {
            return;
        }

        currentFragment.onCurrentTabClicked();
    }

    @Override
    public void onTabDoubleTapped(int position) {
        TabFragment currentFragment = fragmentAt(position);
        if (currentFragment == null) {
            return;
        }

        currentFragment.onCurrentTabDoubleTap();
    }
}
