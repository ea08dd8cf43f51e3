/*
 * Shows the message screen as two swipeable pages, each with a tab header, an underline and a
 * count badge. The first page is a FragmentCommentMe list and the second is a FragmentNotify list.
 * initViews reads the two unread counts from the launching intent to set the badges, then builds
 * the pager. After that, a swipe (onPageSelected) or a tab tap (click) keeps the pager position
 * and the visible underline in step. Page index 0 always pairs with the me tab and index 1 with
 * the notify tab.
 */
package yu.yftz.crhserviceguide.my.message;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.TabPagerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.my.message.fragment.me.FragmentCommentMe;
import yu.yftz.crhserviceguide.my.message.fragment.notify.FragmentNotify;
import yu.yftz.crhserviceguide.widght.CustomViewPager;

/**
 * 消息
 */

public class MessageActivity extends BlackActionbarActivity {
    @BindView(R.id.message_viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.message_comment_me_red_position_layout)
    CardView mTvMeNumberLayout;
    @BindView(R.id.message_comment_notify_red_position_layout)
    CardView mTvNotifyNumberLayout;
    @BindView(R.id.message_comment_me_red_position)
    TextView mTvMeNumber;
    @BindView(R.id.message_comment_notify_red_position)
    TextView mTvNotifyNumber;
    @BindView(R.id.message_comment_me_line)
    View mTabMeLine;
    @BindView(R.id.message_comment_notify_line)
    View mTabNotifyLine;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;


    @Override
    public void initViews() {

        // A missing extra reads as 0, which hides the badge. For example, comment = 3 shows the me
        // badge with the text "3", while 0 or a negative count hides its whole card.
        int comment = getIntent().getIntExtra("comment", 0);
        int notify = getIntent().getIntExtra("notify", 0);

        if (comment > 0){
            mTvMeNumberLayout.setVisibility(View.VISIBLE);
            mTvMeNumber.setText(comment + "");
        }else {
            mTvMeNumberLayout.setVisibility(View.GONE);
        }

        if (notify > 0){
            mTvNotifyNumberLayout.setVisibility(View.VISIBLE);
            mTvNotifyNumber.setText(notify + "");
        }else {
            mTvNotifyNumberLayout.setVisibility(View.GONE);
        }

        // The order of adding fixes the page indexes that onPageSelected and click rely on:
        // FragmentCommentMe is page 0 and FragmentNotify is page 1. titles stays empty, so the
        // adapter gets no tab titles from this list.
        FragmentCommentMe fragmentCommentMe = new FragmentCommentMe();
        FragmentNotify fragmentNotify = new FragmentNotify();
        fragments.add(fragmentCommentMe);
        fragments.add(fragmentNotify);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                // Any position other than 0 is treated as the notify page, which holds because
                // exactly two fragments are added.
                if (position == 0){
                    mTabMeLine.setVisibility(View.VISIBLE);
                    mTabNotifyLine.setVisibility(View.GONE);
                }else {
                    mTabMeLine.setVisibility(View.GONE);
                    mTabNotifyLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tapping a tab moves the pager and sets the underline directly. The page-change listener can
     * then set the same state again, which does no harm since both paths set the same underline
     * for each index.
     */
    @OnClick({R.id.message_tab_me, R.id.message_tab_notify})
    void click(View view){
        switch (view.getId()){
            case R.id.message_tab_me:
                mViewPager.setCurrentItem(0);
                mTabMeLine.setVisibility(View.VISIBLE);
                mTabNotifyLine.setVisibility(View.GONE);
                break;
            case R.id.message_tab_notify:
                mViewPager.setCurrentItem(1);
                mTabMeLine.setVisibility(View.GONE);
                mTabNotifyLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "消息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
}
