/*
 * Connects HisServiceActivity's five annotated view fields to the views under a given root. The
 * constructor looks up each required view by id and type and assigns it. unbind() clears the
 * fields once and throws if it is called again. No click listeners are set here, because the
 * activity attaches its confirm handler itself in initData().
 */
package yu.yftz.crhserviceguide.details.guide.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.guide.confirm.widght.ItemHisServiceDate;
import yu.yftz.crhserviceguide.details.guide.confirm.widght.ItemHisServiceService;
import yu.yftz.crhserviceguide.details.guide.confirm.widght.ItemHisServiceTotal;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class HisServiceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind() has run.
   */
  private HisServiceActivity target;

  /**
   * Each lookup fails if the id is missing or the view has the wrong type, and the quoted text
   * names the field for the error.
   */
  public HisServiceActivity_ViewBinding(HisServiceActivity target, View source) {
    this.target = target;

    target.mTvConfirmBtn = ViewFinder.findRequiredViewAsType(source, R.id.his_service_confirm_btn, "field 'mTvConfirmBtn'", TextView.class);
    target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
    target.mItemHisServiceService = ViewFinder.findRequiredViewAsType(source, R.id.ItemHisServiceService, "field 'mItemHisServiceService'", ItemHisServiceService.class);
    target.mItemHisServiceTotal = ViewFinder.findRequiredViewAsType(source, R.id.item_his_service_service_layout, "field 'mItemHisServiceTotal'", ItemHisServiceTotal.class);
    target.mItemHisServiceDate = ViewFinder.findRequiredViewAsType(source, R.id.ItemHisServiceDate, "field 'mItemHisServiceDate'", ItemHisServiceDate.class);
  }

  @Override
  public void unbind() {
    HisServiceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to these views.
    target.mTvConfirmBtn = null;
    target.mActionbarLayout = null;
    target.mItemHisServiceService = null;
    target.mItemHisServiceTotal = null;
    target.mItemHisServiceDate = null;
  }
}
