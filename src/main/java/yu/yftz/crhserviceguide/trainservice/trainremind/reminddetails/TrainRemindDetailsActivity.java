/*
 * Hosts two pages, train times and on/off reminders, in a ViewPager. Both fragments get one Bundle
 * built from the incoming intent extras. selectTab is the single place that moves the pager and
 * switches the underline views. It is reached from the initial setup, from the tab taps and from
 * page swipes through onPageSelected.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.TabPagerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;
import yu.yftz.crhserviceguide.bean.PositionBean;
import yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.remind.OnAndOffRemindFragment;
import yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.time.TrainTimeFramgent;

public class TrainRemindDetailsActivity extends SimpleActivity {

  @BindView(R.id.activity_remind_details_viewpager)
  ViewPager mViewPager;
  @BindView(R.id.tab_flag_0)
  View mLineTime;
  @BindView(R.id.tab_flag_1)
  View mLineRemind;
  @BindView(R.id.activity_remind_details_actionbar_title)
  TextView mTvTitle;

  private TabPagerAdapter pagerAdapter;
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private ArrayList<String> titles = new ArrayList<>();


  @Override
  public void initViews() {
    String date = getIntent().getStringExtra("date");
    String code = getIntent().getStringExtra("code");
    // The same Bundle is given to both fragments, so they read identical data, date and code
    // arguments.
    ArrayList<PositionBean> positions = getIntent().getParcelableArrayListExtra("data");
    Bundle data = new Bundle();
    data.putParcelableArrayList("data", positions);
    data.putString("date", date);
    data.putString("code", code);
    // Requires a non-null date of at least five characters, as substring(5) throws otherwise. For
    // a yyyy-MM-dd value it drops the year and dash, turns MM-dd into MM月dd, and appends 日, spaces
    // and the code.
    mTvTitle.setText(date.substring(5).replace("-", "月") + "日   " + code);
    TrainTimeFramgent trainTimeFramgent = new TrainTimeFramgent();
    trainTimeFramgent.setArguments(data);
    fragments.add(trainTimeFramgent);
    OnAndOffRemindFragment onAndOffRemindFragment = new OnAndOffRemindFragment();
    onAndOffRemindFragment.setArguments(data);
    fragments.add(onAndOffRemindFragment);
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
    mViewPager.setAdapter(pagerAdapter);
    // Runs before the page listener is added, so the initial selection sets the underlines
    // directly.
    selectTab(0);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        selectTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @OnClick({
          R.id.remind_train_time_tab,
          R.id.remind_train_remind_tab,
          R.id.activity_remind_details_actionbar_back
  })
  void onclick(View view) {
    switch (view.getId()) {
      case R.id.activity_remind_details_actionbar_back:
        finish();
        break;
      case R.id.remind_train_time_tab:
        selectTab(0);
        break;
      case R.id.remind_train_remind_tab:
        selectTab(1);
        break;
    }
  }

  /**
   * Index 0 shows only the time underline and index 1 only the remind one; any other index hides
   * both.
   */
  private void selectTab(int pos) {
    mViewPager.setCurrentItem(pos);
    mLineTime.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
    mLineRemind.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_train_remind_details;
  }
}
