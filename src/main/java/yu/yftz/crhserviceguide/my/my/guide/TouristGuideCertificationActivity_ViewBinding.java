/*
 * Binds the certification form's three image views and three text fields, and sends clicks on the
 * image views to the activity's click method. Each image view is found as a required view and
 * typed as an ImageView for its field. The same view is stored so unbind can detach its listener.
 * unbind nulls all six fields first, then removes the three listeners.
 */
package yu.yftz.crhserviceguide.my.my.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TouristGuideCertificationActivity_ViewBinding implements Unbinder {
  private TouristGuideCertificationActivity target;

  private View viewZhengMian;

  private View viewFanMian;

  private View viewDaoYouZheng;

  /**
   * target is declared final so the anonymous listeners below can capture it.
   */
  public TouristGuideCertificationActivity_ViewBinding(final TouristGuideCertificationActivity target,
                                                       View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.shenfenzheng_zhengmian, "field 'mIvZhengMian' and method 'click'");
    // Passes the view just found instead of the root, so the field and the listener share one view
    // object.
    target.mIvZhengMian = ViewFinder.findView(view, R.id.shenfenzheng_zhengmian, "field 'mIvZhengMian'", ImageView.class);
    viewZhengMian = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.shenfenzheng_fanmian, "field 'mIvFanMian' and method 'click'");
    target.mIvFanMian = ViewFinder.findView(view, R.id.shenfenzheng_fanmian, "field 'mIvFanMian'", ImageView.class);
    viewFanMian = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.dao_you_zheng, "field 'mIvDaoYouZheng' and method 'click'");
    target.mIvDaoYouZheng = ViewFinder.findView(view, R.id.dao_you_zheng, "field 'mIvDaoYouZheng'", ImageView.class);
    viewDaoYouZheng = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The text fields take no clicks, so they are only looked up and typed, and no view is stored
    // for them.
    target.mEtName = ViewFinder.findRequiredViewAsType(source, R.id.guider_name, "field 'mEtName'", EditText.class);
    target.mEdSFZNumber = ViewFinder.findRequiredViewAsType(source, R.id.guider_shenfenz_number, "field 'mEdSFZNumber'", EditText.class);
    target.mEtGuiderNumber = ViewFinder.findRequiredViewAsType(source, R.id.guider_number, "field 'mEtGuiderNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    TouristGuideCertificationActivity target = this.target;
    // Guards against a second unbind; the field is cleared before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvZhengMian = null;
    target.mIvFanMian = null;
    target.mIvDaoYouZheng = null;
    target.mEtName = null;
    target.mEdSFZNumber = null;
    target.mEtGuiderNumber = null;

    // The listeners hold the constructor's target, not the field, so they must be removed to
    // release the activity from these views.
    viewZhengMian.setOnClickListener(null);
    viewZhengMian = null;
    viewFanMian.setOnClickListener(null);
    viewFanMian = null;
    viewDaoYouZheng.setOnClickListener(null);
    viewDaoYouZheng = null;
  }
}
