/*
 * Hosts the user's saved items as a pager of three fragments and owns the edit-mode switch they
 * share: FragmentGoods is page 0, FragmentArticle page 1 and FragmentRaiders page 2. initViews
 * builds the fragments and the adapter, then opens the page named by the "tab" intent extra. Tab
 * clicks move the underline and the page. The actionbar right button reaches toggleEditMode, which
 * flips the static editMode flag, relabels the button and pushes the new state into each fragment.
 * Fragments also read editMode in onResume, so the flag has to be set before they resume.
 */
package yu.yftz.crhserviceguide.my.collect;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.TabPagerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentArticle;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentGoods;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentRaiders;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;
import yu.yftz.crhserviceguide.widght.CustomViewPager;

/*
* 我的收藏
* */
public class MyCollectActivity extends BlackActionbarActivity implements ActionbarLayout.ActionbarListener {


    /**
     * Adapter over the fragments list, built once in initViews and attached to mViewPager.
     */
    private TabPagerAdapter pagerAdapter;
    private FragmentArticle articleFragment;
    private FragmentRaiders raidersFragment;
    private FragmentGoods goodsFragment;

    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Page order comes from insertion order in initViews (goods, article, raiders), and click
     * relies on these indices 0, 1 and 2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public String getTitleText() {
        return "我的收藏";
    }

    /**
     * Static so that the fragments can read it in onResume without holding the activity. It is
     * reset in initViews and flipped by toggleEditMode and by the video fragment's delete button.
     */
    public static boolean editMode;

    @BindView(R.id.activity_my_collect_tab_video_line)
    View mTabVideoLine;
    @BindView(R.id.activity_my_collect_tab_article_line)
    View mTabArticleLine;
    @BindView(R.id.activity_my_collect_tab_raiders_line)
    View mTabRaidersLine;
    @BindView(R.id.activity_my_collect_tab_goods_line)
    View mTabGoodsLine;
    @BindView(R.id.activity_my_collect_viewpager)
    CustomViewPager mViewPager;

    @Override
    public void initViews() {
        // Page to open at start. A missing extra gives 0, the goods page; for example, tab=2 opens
        // the raiders fragment.
        int selectIndex = getIntent().getIntExtra("tab", 0);
        // A static field outlives the previous activity instance, so it is reset here for each new
        // screen.
        editMode = false;
        setRightButton("管理", this);
        articleFragment = new FragmentArticle();
        raidersFragment = new FragmentRaiders();
        goodsFragment = new FragmentGoods();
        fragments.add(goodsFragment);
        fragments.add(articleFragment);
        fragments.add(raidersFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // Always answers true to the pager's unAbleScroll hook. Pages here change through
        // setCurrentItem, from the intent extra and from tab clicks.
        mViewPager.setOnViewPagerScrollAction(new CustomViewPager.OnViewPagerScrollAction() {
            @Override
            public boolean unAbleScroll() {
                return true;
            }
        });
        mViewPager.setCurrentItem(selectIndex);
    }

    /**
     * Each case shows one underline, hides the other three and selects the pager index that
     * matches that fragment's place in fragments.
     */
    @OnClick({R.id.activity_my_collect_tab_video, R.id.activity_my_collect_tab_article, R.id.activity_my_collect_tab_raiders, R.id.activity_my_collect_tab_goods})
    void click(View v) {
        switch (v.getId()) {
            case R.id.activity_my_collect_tab_article:
                mTabArticleLine.setVisibility(View.VISIBLE);
                mTabVideoLine.setVisibility(View.GONE);
                mTabGoodsLine.setVisibility(View.GONE);
                mTabRaidersLine.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.activity_my_collect_tab_raiders:
                mTabArticleLine.setVisibility(View.GONE);
                mTabVideoLine.setVisibility(View.GONE);
                mTabGoodsLine.setVisibility(View.GONE);
                mTabRaidersLine.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.activity_my_collect_tab_goods:
                mTabArticleLine.setVisibility(View.GONE);
                mTabVideoLine.setVisibility(View.GONE);
                mTabGoodsLine.setVisibility(View.VISIBLE);
                mTabRaidersLine.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * This activity is passed as the listener to setRightButton and implements
     * ActionbarLayout.ActionbarListener through this method. The button text follows the new
     * state: 完成 while editing and 管理 otherwise.
     */
    @Override
    public void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            setRightButton("完成", this);
        } else {
            setRightButton("管理", this);
        }

        // The article fragment shows or hides its own state bar; the other two fragments receive
        // the same flag through setStateVisible.
        articleFragment.updateStateLayout(editMode);

        raidersFragment.setStateVisible(editMode);
        goodsFragment.setStateVisible(editMode);
    }
}
