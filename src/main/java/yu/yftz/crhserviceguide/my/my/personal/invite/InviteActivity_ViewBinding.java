/*
 * Binds InviteActivity's views by id and routes clicks on the back and invite views to back() and
 * invite(). The clickable views are kept in fields so unbind can detach their listeners. unbind
 * also nulls the activity's view fields and throws IllegalStateException if the bindings were
 * already cleared.
 */
package yu.yftz.crhserviceguide.my.my.personal.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View ivBack;


  private View tvInvite;

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.mContainer = ViewFinder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mTvTips = ViewFinder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    ivBack = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    tvInvite = ViewFinder.findRequiredView(source, R.id.tv_invite, "method 'invite'");
    tvInvite.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTvTips = null;

    // Detaching the listener drops the anonymous class's reference to the activity it captured.
    ivBack.setOnClickListener(null);
    ivBack = null;

    tvInvite.setOnClickListener(null);
    tvInvite = null;
  }
}
