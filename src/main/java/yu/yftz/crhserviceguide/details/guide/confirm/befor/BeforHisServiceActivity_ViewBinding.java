/*
 * Connects BeforHisServiceActivity's six annotated view fields to the views under a given root,
 * and makes the confirm button call the activity's click(). unbind() clears the fields and
 * detaches that listener exactly once; a second call throws.
 */
package yu.yftz.crhserviceguide.details.guide.confirm.befor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class BeforHisServiceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind() has run.
   */
  private BeforHisServiceActivity target;

  /**
   * Kept so unbind() can remove the listener from the confirm button.
   */
  private View viewConfirmBtn;

  public BeforHisServiceActivity_ViewBinding(final BeforHisServiceActivity target, View source
      ) {
    this.target = target;

    View view;
    // Each lookup is by id and expected type, and the quoted text names the field for error
    // reporting.
    target.mTvZhuyi = ViewFinder.findRequiredViewAsType(source, R.id.befor_his_service_zhuyi, "field 'mTvZhuyi'", TextView.class);
    target.mTvPrice = ViewFinder.findRequiredViewAsType(source, R.id.befor_his_service_price, "field 'mTvPrice'", TextView.class);
    target.mTvTime = ViewFinder.findRequiredViewAsType(source, R.id.befor_his_service_time, "field 'mTvTime'", TextView.class);
    target.mTvIntroduce = ViewFinder.findRequiredViewAsType(source, R.id.befor_his_service_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvNumber = ViewFinder.findRequiredViewAsType(source, R.id.befor_his_service_img_number, "field 'mTvNumber'", TextView.class);
    target.mImageView = ViewFinder.findRequiredViewAsType(source, R.id.befor_his_service_img, "field 'mImageView'", ImageView.class);
    // The confirm button is the only view routed to click(), so that method ignores its argument.
    view = ViewFinder.findRequiredView(source, R.id.befor_his_service_confirm_btn, "method 'click'");
    viewConfirmBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BeforHisServiceActivity target = this.target;
    // Throws if unbind() has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvZhuyi = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mTvIntroduce = null;
    target.mTvNumber = null;
    target.mImageView = null;

    // Detaching the listener stops the button from calling into an unbound activity.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
