/*
 * Stores the game hall activity's two tab labels in its fields and connects five views to its
 * click handlers. Both tabs go to onTabClicked, and the online, my-comment and back views each go
 * to their own method. Every view that gets a listener is also kept here so unbind can remove it.
 * unbind may run only once and nulls both tab fields.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class GameHomeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private GameHomeActivity target;

  private View viewGameHome;

  private View viewGameSort;

  private View viewOnline;

  private View viewMyComment;

  private View viewBack;

  public GameHomeActivity_ViewBinding(final GameHomeActivity target, View source) {
    this.target = target;

    View view;
    // The two tab views share one handler that takes a TextView. The clicked View is therefore
    // passed through castParam to match that parameter type before the call.
    view = ViewFinder.findRequiredView(source, R.id.tv_game_home, "field 'mTvGameHome' and method 'onTabClicked'");
    target.mTvGameHome = ViewFinder.castView(view, R.id.tv_game_home, "field 'mTvGameHome'", TextView.class);
    viewGameHome = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClicked((TextView) ViewFinder.castParam(clicked, "doClick", 0, "onTabClicked", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_game_sort, "field 'mTvGameSort' and method 'onTabClicked'");
    target.mTvGameSort = ViewFinder.castView(view, R.id.tv_game_sort, "field 'mTvGameSort'", TextView.class);
    viewGameSort = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClicked((TextView) ViewFinder.castParam(clicked, "doClick", 0, "onTabClicked", 0));
      }
    });
    // The online, my-comment and back views have no matching activity fields, so only the
    // references kept here hold them for unbind.
    view = ViewFinder.findRequiredView(source, R.id.tv_online, "method 'onlineGame'");
    viewOnline = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onlineGame();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_my_comment, "method 'myComment'");
    viewMyComment = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myComment();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The same once-only guard as the other bindings: target is cleared first, so a repeated call
    // throws.
    GameHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGameHome = null;
    target.mTvGameSort = null;

    // Each stored view loses its listener before the reference is dropped, so clicks after unbind
    // no longer reach the activity.
    viewGameHome.setOnClickListener(null);
    viewGameHome = null;
    viewGameSort.setOnClickListener(null);
    viewGameSort = null;
    viewOnline.setOnClickListener(null);
    viewOnline = null;
    viewMyComment.setOnClickListener(null);
    viewMyComment = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
