/*
 * Binds seven WifiActivity view fields from source and points six clickable views at the
 * activity's single click method, which switches on the view id. Each clickable view is kept in a
 * field so its listener can be removed later. unbind clears the activity's fields and every stored
 * view, and throws if called a second time.
 */
package yu.yftz.crhserviceguide.main.wifi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class WifiActivity_ViewBinding implements Unbinder {
  private WifiActivity target;

  /**
   * Views whose listeners this binding installs; they are kept here because the activity holds no
   * fields for them.
   */
  private View payWeiView;

  private View payZhiView;

  private View backBtnView;

  private View payView;

  private View followView;

  private View checkCodeView;

  public WifiActivity_ViewBinding(final WifiActivity target, View source) {
    this.target = target;

    View view;
    // The string argument of each lookup names the field being bound, and the class argument must
    // match that field's declared type.
    target.mTvWifiNumber = ViewFinder.findRequiredViewAsType(source, R.id.wifi_number, "field 'mTvWifiNumber'", TextView.class);
    target.mTvWifiName = ViewFinder.findRequiredViewAsType(source, R.id.wifi_name, "field 'mTvWifiName'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.wifi_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPayZHiState = ViewFinder.findRequiredViewAsType(source, R.id.wifi_zhi_state, "field 'mPayZHiState'", ImageView.class);
    target.mPayWeiState = ViewFinder.findRequiredViewAsType(source, R.id.wifi_wei_state, "field 'mPayWeiState'", ImageView.class);
    target.mTvFollowTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_follow_tip, "field 'mTvFollowTip'", TextView.class);
    target.mEtCode = ViewFinder.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // All six listeners forward to the same target.click, so a clickable id added here also needs
    // a matching case in click's switch, or the tap does nothing.
    view = ViewFinder.findRequiredView(source, R.id.wifi_pay_wei, "method 'click'");
    payWeiView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.wifi_pay_zhi, "method 'click'");
    payZhiView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.wifi_back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_pay, "method 'click'");
    payView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_follow, "method 'click'");
    followView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_check_code, "method 'click'");
    checkCodeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    WifiActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWifiNumber = null;
    target.mTvWifiName = null;
    target.mRecyclerView = null;
    target.mPayZHiState = null;
    target.mPayWeiState = null;
    target.mTvFollowTip = null;
    target.mEtCode = null;

    // Removing each listener drops the anonymous ClickListener that captures target, so the views
    // stop referencing the activity once it is torn down.
    payWeiView.setOnClickListener(null);
    payWeiView = null;
    payZhiView.setOnClickListener(null);
    payZhiView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    payView.setOnClickListener(null);
    payView = null;
    followView.setOnClickListener(null);
    followView = null;
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
  }
}
