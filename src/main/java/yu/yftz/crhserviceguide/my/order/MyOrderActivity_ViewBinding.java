/*
 * Connects a MyOrderActivity to its inflated layout. The constructor looks up each required view
 * in source by id, stores it in the activity's fields, and routes clicks on the five tab views to
 * the activity's click method. unbind reverses this by clearing those fields and detaching the
 * click listeners. A second call to unbind throws IllegalStateException because target is already
 * null.
 */
package yu.yftz.crhserviceguide.my.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CustomViewPager;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Tab views are kept here only so that unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View allOrderView;
  private View paidView;
  private View toGoView;
  private View commentView;
  private View cancelView;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // The description string names the activity field, and for tabs also the click method, bound
    // to this id.
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.my_order_viewpager, "field 'mViewPager'", CustomViewPager.class);
    View view;
    // Each tab view is looked up once and used three ways: cast into its TextView field,
    // remembered here for unbind, and given a listener that passes the clicked view to
    // target.click, whose id switch picks the page.
    view = ViewFinder.findRequiredView(source, R.id.my_order_all_order, "field 'mTabAllOrder' and method 'click'");
    target.mTabAllOrder = ViewFinder.castView(view, R.id.my_order_all_order, "field 'mTabAllOrder'", TextView.class);
    allOrderView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.my_order_paid, "field 'mTabPaid' and method 'click'");
    target.mTabPaid = ViewFinder.castView(view, R.id.my_order_paid, "field 'mTabPaid'", TextView.class);
    paidView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.my_order_to_go, "field 'mTabToGo' and method 'click'");
    target.mTabToGo = ViewFinder.castView(view, R.id.my_order_to_go, "field 'mTabToGo'", TextView.class);
    toGoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.my_order_comment, "field 'mTabComment' and method 'click'");
    target.mTabComment = ViewFinder.castView(view, R.id.my_order_comment, "field 'mTabComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.my_order_cancel, "field 'mTabCancel' and method 'click'");
    target.mTabCancel = ViewFinder.castView(view, R.id.my_order_cancel, "field 'mTabCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    // Badge views only need field assignment; they have no click handling.
    target.mTabAllOrderPosition = ViewFinder.findRequiredViewAsType(source, R.id.my_order_all_order_position, "field 'mTabAllOrderPosition'", TextView.class);
    target.mTabPaidPosition = ViewFinder.findRequiredViewAsType(source, R.id.my_order_paid_position, "field 'mTabPaidPosition'", TextView.class);
    target.mTabToGoPosition = ViewFinder.findRequiredViewAsType(source, R.id.my_order_to_go_position, "field 'mTabToGoPosition'", TextView.class);
    target.mTabCommentPosition = ViewFinder.findRequiredViewAsType(source, R.id.my_order_comment_position, "field 'mTabCommentPosition'", TextView.class);
    target.mTabCancelPosition = ViewFinder.findRequiredViewAsType(source, R.id.my_order_cancel_position, "field 'mTabCancelPosition'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the remaining lines can still
    // clear the activity's fields; the null check makes a repeat call fail instead of passing
    // silently.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabAllOrder = null;
    target.mTabPaid = null;
    target.mTabToGo = null;
    target.mTabComment = null;
    target.mTabCancel = null;

    target.mTabAllOrderPosition = null;
    target.mTabPaidPosition = null;
    target.mTabToGoPosition = null;
    target.mTabCommentPosition = null;
    target.mTabCancelPosition = null;

    // Removing the listeners stops later clicks from reaching target.click after the fields it
    // uses have been set to null.
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    paidView.setOnClickListener(null);
    paidView = null;
    toGoView.setOnClickListener(null);
    toGoView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
