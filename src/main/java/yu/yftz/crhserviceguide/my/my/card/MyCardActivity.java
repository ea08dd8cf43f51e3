/*
 * Hosts the three coupon tabs in a ViewPager under a tab strip. initViews builds the fragments and
 * their titles as two parallel lists. It hands both lists to the pager adapter, then links the tab
 * layout to the pager.
 */
package yu.yftz.crhserviceguide.my.my.card;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.TabPagerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.widght.tablayout.MyTabLayout;

public class MyCardActivity extends BlackActionbarActivity {

    @BindView(R.id.activity_card_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.activity_card_tablayout)
    MyTabLayout mXTabLayout;

    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initViews() {
        FragmentAvailable fragmentAvailable = new FragmentAvailable();
        fragments.add(fragmentAvailable);
        FragmentUsed fragmentUsed = new FragmentUsed();
        fragments.add(fragmentUsed);
        FragmentExpired fragmentExpired = new FragmentExpired();
        fragments.add(fragmentExpired);

        // Titles match the fragments above by index, so adding or reordering a tab means changing
        // both lists together.
        titles.add("可用");
        titles.add("已用");
        titles.add("过期");

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab alive once it is created, so swiping back
        // does not rebuild a tab's view.
        mViewPager.setOffscreenPageLimit(3);
        mXTabLayout.setupWithViewPager(mViewPager);
        mXTabLayout.setTabMode(1);
    }

    @Override
    public String getTitleText() {
        return "我的卡券";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card;
    }
}
