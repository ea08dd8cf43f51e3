/*
 * Hosts a two-tab game hall, with a home tab and a sort tab each backed by a fragment, plus views
 * for an online-games web page, the user's own comments and going back. initData records an
 * analytics event, marks the home tab selected, and then sets up the fragments. If the fragments
 * already exist, for example after the activity is recreated, it reuses them; otherwise it creates
 * and adds both. Tab clicks keep one tab selected and swap the visible fragment.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import unnamed.DelegateOwner;
import unnamed.EmptyPresenter;
import unnamed.EmptyViewContract2;
import unnamed.ToastUtils;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;
import yu.yftz.crhserviceguide.game.fragment.GameHomeFragment;
import yu.yftz.crhserviceguide.game.fragment.GameSortFragment;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.store.activity.WebActivity;

/**
 * 游戏大厅.
 */
public class GameHomeActivity extends BaseSupportActivity<EmptyPresenter> implements EmptyViewContract2 {
  @BindView(R.id.tv_game_home)
  TextView mTvGameHome;
  @BindView(R.id.tv_game_sort)
  TextView mTvGameSort;

  /**
   * Index 0 holds the home fragment and index 1 the sort fragment; onTabClicked depends on this
   * order.
   */
  private DelegateOwner[] fragments = new DelegateOwner[2];

  @Override
  public int getLayoutId() {
    return R.layout.activity_game_home;
  }

  @Override
  public void initViews() {
    buildComponent().inject(this);
  }

  @Override
  public void initData() {
    MobclickAgent.onEvent(this, "game");

    mTvGameHome.setSelected(true);
    // An existing home fragment means both fragments were added earlier. In that case both are
    // looked up again rather than added a second time on top of the old ones.
    DelegateOwner result = findFragment(GameHomeFragment.class);
    if (result == null) {
      fragments[0] = GameHomeFragment.newInstance();
      fragments[1] = GameSortFragment.newInstance();
      addFragments(R.id.container, 0, fragments[0], fragments[1]);
    } else {
      fragments[0] = result;
      fragments[1] = findFragment(GameSortFragment.class);
    }
  }

  @OnClick
  void onTabClicked(TextView view) {
    // Clicking the tab that is already selected returns early, so a fragment is never switched
    // onto itself.
    if (view.isSelected()) return;

    view.setSelected(true);
    switch (view.getId()) {
      case R.id.tv_game_home:
        mTvGameSort.setSelected(false);
        // The fragment of the clicked tab is passed first and the other tab's fragment second; the
        // sort case below mirrors this order.
        switchFragment(fragments[0], fragments[1]);
        break;
      case R.id.tv_game_sort:
        mTvGameHome.setSelected(false);
        switchFragment(fragments[1], fragments[0]);
        break;
    }
  }

  @OnClick
  void onlineGame() {
    WebActivity.start(activity, "http://h.4399.com/cps");
  }

  @OnClick
  void myComment() {
    // The stored boolean under loging_tag decides the target. If it is true, the comment list
    // opens; if it is false or missing, the login screen opens instead.
    if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
      MyGameCommentActivity.start(activity);
    } else {
      startActivity(new Intent(this, LoginActivity.class));
    }
  }

  @OnClick
  void goBack() {
    finish();
  }

  @Override
  public void showToast(String message) {
    ToastUtils.show(message);
  }

  /**
   * Every message from the presenter, whatever its type, is shown as a toast.
   */
  @Override
  public void showMessage(int type, String msg) {
    showToast(msg);
  }
}
