/*
 * Connects a MessageActivity to its inflated layout. The constructor finds each required view in
 * source by id, stores it in the activity's bound fields, and wires the two tab views so a tap
 * calls the activity's click method. unbind reverses this, clearing the fields and detaching the
 * listeners; it can succeed only once per binding.
 */
package yu.yftz.crhserviceguide.my.message;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CustomViewPager;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. Setting it to null in unbind marks the binding
   * as spent.
   */
  private MessageActivity target;

  /**
   * Kept so unbind can remove the listeners installed on the two tab views.
   */
  private View tabMeView;
  private View tabNotifyView;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.message_viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mTvMeNumberLayout = ViewFinder.findRequiredViewAsType(source, R.id.message_comment_me_red_position_layout, "field 'mTvMeNumberLayout'", CardView.class);
    target.mTvNotifyNumberLayout = ViewFinder.findRequiredViewAsType(source, R.id.message_comment_notify_red_position_layout, "field 'mTvNotifyNumberLayout'", CardView.class);
    target.mTvMeNumber = ViewFinder.findRequiredViewAsType(source, R.id.message_comment_me_red_position, "field 'mTvMeNumber'", TextView.class);
    target.mTvNotifyNumber = ViewFinder.findRequiredViewAsType(source, R.id.message_comment_notify_red_position, "field 'mTvNotifyNumber'", TextView.class);
    target.mTabMeLine = ViewFinder.findRequiredView(source, R.id.message_comment_me_line, "field 'mTabMeLine'");
    target.mTabNotifyLine = ViewFinder.findRequiredView(source, R.id.message_comment_notify_line, "field 'mTabNotifyLine'");
    // Both tabs route to the same click method, which tells them apart by view id.
    tabMeView = ViewFinder.findRequiredView(source, R.id.message_tab_me, "method 'click'");
    tabMeView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    tabNotifyView = ViewFinder.findRequiredView(source, R.id.message_tab_notify, "method 'click'");
    tabNotifyView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvMeNumberLayout = null;
    target.mTvNotifyNumberLayout = null;
    target.mTvMeNumber = null;
    target.mTvNotifyNumber = null;
    target.mTabMeLine = null;
    target.mTabNotifyLine = null;

    tabMeView.setOnClickListener(null);
    tabMeView = null;
    tabNotifyView.setOnClickListener(null);
    tabNotifyView = null;
  }
}
