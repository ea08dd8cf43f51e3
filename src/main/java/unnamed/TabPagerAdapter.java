/*
 * Pager adapter that serves pages from a caller-supplied fragment list and tab labels from a
 * parallel title list, indexed by the same position. The constructor stores both lists as given,
 * so later changes the caller makes to them are seen by getCount, getItem and getPageTitle. It
 * also numbers each distinct title in titleIds.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Holds -1 until getPageTitle is first called, then the last position whose title was
     * requested, which need not be the selected page.
     */
    public int currentPosition = -1;

    int nextId = 1;// next id handed to a title not seen yet
    /**
     * Maps distinct titles to ids starting at 1 in first-seen order; a repeated title keeps its
     * first id, e.g. titles A, B, A give A=1 and B=2 and leave nextId at 3.
     */
    Map<String, Integer> titleIds = new HashMap<>();

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                           List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        for (String title : this.titles) {
            if (!titleIds.containsKey(title))
                titleIds.put(title, nextId++);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments only, so titles must hold at least as many entries, or
        // getPageTitle throws IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        currentPosition = position;
        // generate title based on item position
        CharSequence title = titles.get(position);
        return title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged therefore makes the pager destroy and re-instantiate all
        // current pages instead of keeping them in place.
        return POSITION_NONE;//getItemPosition（）表示fragment的位置，我们返回POSITION_NONE表示它的位置不定
    }

}
