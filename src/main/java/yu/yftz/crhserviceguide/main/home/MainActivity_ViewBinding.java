/*
 * Connects MainActivity to its inflated layout. The constructor looks up each required view by
 * resource id, stores typed references in the activity's fields, and attaches click listeners that
 * forward to the activity's onClicks, closeMenu, toggleMenu or goTop. Views that carry a listener
 * are also kept in this binding's own fields so that unbind can detach them. unbind clears every
 * activity field and listener and works once; a second call throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.main.home;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CustomViewPager;
import yu.yftz.crhserviceguide.widght.MPtrFrameLayout;
import yu.yftz.crhserviceguide.widght.tablayout.MyTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so that unbind can reach it. unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private MainActivity target;

  /**
   * There is one field per view that got a click listener, so unbind can set each listener back to
   * null. The views bound only to a handler (help, im layout, user, search, main wifi, offline,
   * find, go top) have no other reference in this class.
   */
  private View localView;
  private View menuCloseView;
  private View travelView;
  private View mallView;
  private View gameView;
  private View videoView;
  private View wifiInfoView;
  private View wifiLoginView;
  private View helpView;
  private View imLayoutView;
  private View userView;
  private View searchView;
  private View mainWifiView;
  private View offlineView;
  private View findView;
  private View goTopView;

  public MainActivity_ViewBinding(final MainActivity target, View view) {
    this.target = target;

    // view1 and view2 are scratch locals reused for every lookup. Once a view's listener is set,
    // its reference lives on in the matching field, so overwriting the local loses nothing.
    View view1;
    // Views with no click handler are looked up and cast to the expected widget type in one call;
    // the quoted label names the field being bound.
    target.mRefreshLayout = ViewFinder.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'",
        MPtrFrameLayout.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(view, R.id.activity_main_viewpager, "field 'mViewPager'",
        CustomViewPager.class);
    target.mXTabLayout = ViewFinder.findRequiredViewAsType(view, R.id.activity_main_tablayout, "field 'mXTabLayout'",
        MyTabLayout.class);
    target.mAppBarLayout = ViewFinder.findRequiredViewAsType(view, R.id.app_bar, "field 'mAppBarLayout'",
        AppBarLayout.class);
    View view2;
    // Views that are both a field and a click target are looked up once untyped and then cast for
    // the field, so the same View object receives the listener.
    view2 =
        ViewFinder.findRequiredView(view, R.id.activity_main_local, "field 'mTvLocal' and method 'onClicks'");
    target.mTvLocal = ViewFinder.castView(view2, R.id.activity_main_local, "field 'mTvLocal'",
        TextView.class);
    localView = view2;
    // The listener passes the clicked view to onClicks, which many of these views share, so the
    // handler has the view to tell them apart.
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    target.mTvImPosition =
        ViewFinder.findRequiredViewAsType(view, R.id.activity_main_im_red_position, "field 'mTvImPosition'",
            TextView.class);
    target.mCardView = ViewFinder.findRequiredViewAsType(view, R.id.red_position, "field 'mCardView'", CardView.class);
    target.mTvTemperature = ViewFinder.findRequiredViewAsType(view, R.id.tv_temperature, "field 'mTvTemperature'",
        TextView.class);
    target.mTvWeather = ViewFinder.findRequiredViewAsType(view, R.id.tv_weather, "field 'mTvWeather'",
        TextView.class);
    target.mIvHelp = ViewFinder.findRequiredViewAsType(view, R.id.iv_help_img, "field 'mIvHelp'",
        ImageView.class);
    target.mTvRailWay1 = ViewFinder.findRequiredViewAsType(view, R.id.tv_railway1, "field 'mTvRailWay1'",
        TextView.class);
    target.mTvRailWay2 = ViewFinder.findRequiredViewAsType(view, R.id.tv_railway2, "field 'mTvRailWay2'",
        TextView.class);
    // mMenuCloseView is assigned without a cast, and its click goes to closeMenu, which takes no
    // argument.
    view2 = ViewFinder.findRequiredView(view, R.id.fl_menu_close, "field 'mMenuCloseView' and method 'closeMenu'");
    target.mMenuCloseView = view2;
    menuCloseView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.closeMenu();
        }
      });
    // mMenuView gets no listener, so it has no field here and unbind only nulls it on the
    // activity.
    target.mMenuView = ViewFinder.findRequiredView(view, R.id.ll_menu, "field 'mMenuView'");
    view1 = ViewFinder.findRequiredView(view, R.id.activity_main_travel,
        "field 'mTvTravel' and method 'onClicks'");
    target.mTvTravel =
        ViewFinder.castView(view1, R.id.activity_main_travel, "field 'mTvTravel'", TextView.class);
    travelView = view1;
    view1.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view1 = ViewFinder.findRequiredView(view, R.id.activity_main_mall, "field 'mTvMall' and method 'onClicks'");
    target.mTvMall = ViewFinder.castView(view1, R.id.activity_main_mall, "field 'mTvMall'", TextView.class);
    mallView = view1;
    view1.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view1 = ViewFinder.findRequiredView(view, R.id.activity_main_game, "field 'mTvGame' and method 'onClicks'");
    target.mTvGame = ViewFinder.castView(view1, R.id.activity_main_game, "field 'mTvGame'", TextView.class);
    gameView = view1;
    view1.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view1 = ViewFinder.findRequiredView(view, R.id.activity_main_video, "field 'mTvVideo' and method 'onClicks'");
    target.mTvVideo = ViewFinder.castView(view1, R.id.activity_main_video, "field 'mTvVideo'", TextView.class);
    videoView = view1;
    view1.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    // The Wi-Fi info and login views are stored untyped, like the menu close view, and share the
    // onClicks handler.
    view1 = ViewFinder.findRequiredView(view, R.id.ll_wifi_info, "field 'mWifiInfo' and method 'onClicks'");
    target.mWifiInfo = view1;
    wifiInfoView = view1;
    view1.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view1 = ViewFinder.findRequiredView(view, R.id.wifi_login, "field 'mWifiNeedLogin' and method 'onClicks'");
    target.mWifiNeedLogin = view1;
    wifiLoginView = view1;
    view1.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    target.mTvWifiNum = ViewFinder.findRequiredViewAsType(view, R.id.tv_wifi_num, "field 'mTvWifiNum'",
        TextView.class);
    target.mTvWifiName = ViewFinder.findRequiredViewAsType(view, R.id.tv_wifi_name, "field 'mTvWifiName'",
        TextView.class);
    // From here on the views are bound only to a handler: no activity field receives them, and
    // this binding's field is their sole reference for unbind.
    view2 = ViewFinder.findRequiredView(view, R.id.activity_main_help, "method 'onClicks'");
    helpView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view2 = ViewFinder.findRequiredView(view, R.id.activity_main_im_layout, "method 'onClicks'");
    imLayoutView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view2 = ViewFinder.findRequiredView(view, R.id.activity_main_user, "method 'onClicks'");
    userView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view2 = ViewFinder.findRequiredView(view, R.id.activity_main_search, "method 'onClicks'");
    searchView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view2 = ViewFinder.findRequiredView(view, R.id.main_wifi, "method 'onClicks'");
    mainWifiView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    view2 = ViewFinder.findRequiredView(view, R.id.ll_offline, "method 'onClicks'");
    offlineView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
    // The find view calls toggleMenu instead of onClicks, so the menu is driven from this view and
    // the close view above.
    view2 = ViewFinder.findRequiredView(view, R.id.tv_main_find, "method 'toggleMenu'");
    findView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.toggleMenu();
        }
      });
    // goTop takes no argument, so the clicked view is dropped.
    view2 = ViewFinder.findRequiredView(view, R.id.tv_go_top, "method 'goTop'");
    goTopView = view2;
    view2.setOnClickListener(
      new ClickListener() {
        @Override
        public void doClick(View v) {
          target.goTop();
        }
      });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so its fields can still be
    // nulled after the binding marks itself cleared.
    MainActivity target = this.target;
    // The guard also stops a second call from reaching the listener views below, which are null by
    // then and would otherwise fail on setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments drop the activity's references to every bound view, including views that
    // had no listener.
    target.mRefreshLayout = null;
    target.mViewPager = null;
    target.mXTabLayout = null;
    target.mAppBarLayout = null;
    target.mTvLocal = null;
    target.mTvImPosition = null;
    target.mCardView = null;
    target.mTvTemperature = null;
    target.mTvWeather = null;
    target.mIvHelp = null;
    target.mTvRailWay1 = null;
    target.mTvRailWay2 = null;
    target.mMenuCloseView = null;
    target.mMenuView = null;
    target.mTvTravel = null;
    target.mTvMall = null;
    target.mTvGame = null;
    target.mTvVideo = null;
    target.mWifiInfo = null;
    target.mWifiNeedLogin = null;
    target.mTvWifiNum = null;
    target.mTvWifiName = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity and would keep it reachable through the views.
    localView.setOnClickListener(null);
    localView = null;
    menuCloseView.setOnClickListener(null);
    menuCloseView = null;
    travelView.setOnClickListener(null);
    travelView = null;
    mallView.setOnClickListener(null);
    mallView = null;
    gameView.setOnClickListener(null);
    gameView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    wifiInfoView.setOnClickListener(null);
    wifiInfoView = null;
    wifiLoginView.setOnClickListener(null);
    wifiLoginView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    imLayoutView.setOnClickListener(null);
    imLayoutView = null;
    userView.setOnClickListener(null);
    userView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    mainWifiView.setOnClickListener(null);
    mainWifiView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    findView.setOnClickListener(null);
    findView = null;
    goTopView.setOnClickListener(null);
    goTopView = null;
  }
}
