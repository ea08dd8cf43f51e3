/*
 * Wires MyCollectActivity's bound fields and tab clicks to the inflated view tree. The constructor
 * looks up each required view by id, stores the underline views and the pager on the target, and
 * installs listeners on the four tab views that forward to target.click. The tab views are kept
 * here so that unbind can detach their listeners. unbind then drops every reference and may run
 * only once.
 */
package yu.yftz.crhserviceguide.my.collect;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CustomViewPager;

public class MyCollectActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already cleared.
   */
  private MyCollectActivity target;

  private View viewTabVideo;

  private View viewTabArticle;

  private View viewTabRaiders;

  private View viewTabGoods;

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // The underline views and the pager go onto the target's fields; the tab views themselves are
    // held only here, for unbind.
    target.mTabVideoLine = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_video_line, "field 'mTabVideoLine'");
    target.mTabArticleLine = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_article_line, "field 'mTabArticleLine'");
    target.mTabRaidersLine = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_raiders_line, "field 'mTabRaidersLine'");
    target.mTabGoodsLine = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_goods_line, "field 'mTabGoodsLine'");
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.activity_my_collect_viewpager, "field 'mViewPager'", CustomViewPager.class);
    // Every tab, video included, forwards to the same click method, which tells the tabs apart by
    // view id.
    view = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_video, "method 'click'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTabVideo = view;
    view = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_article, "method 'click'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTabArticle = view;
    view = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_raiders, "method 'click'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTabRaiders = view;
    view = ViewFinder.findRequiredView(source, R.id.activity_my_collect_tab_goods, "method 'click'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTabGoods = view;
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it first means a second call hits the IllegalStateException
    // instead of clearing twice.
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabVideoLine = null;
    target.mTabArticleLine = null;
    target.mTabRaidersLine = null;
    target.mTabGoodsLine = null;
    target.mViewPager = null;

    // Each listener is removed before its reference is dropped, so the tab views no longer hold
    // callbacks into the activity.
    viewTabVideo.setOnClickListener(null);
    viewTabVideo = null;
    viewTabArticle.setOnClickListener(null);
    viewTabArticle = null;
    viewTabRaiders.setOnClickListener(null);
    viewTabRaiders = null;
    viewTabGoods.setOnClickListener(null);
    viewTabGoods = null;
  }
}
