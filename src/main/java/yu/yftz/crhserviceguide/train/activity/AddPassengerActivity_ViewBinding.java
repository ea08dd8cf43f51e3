/*
 * Connects AddPassengerActivity's annotated fields and its click handler to views in an inflated
 * layout, and undoes this on unbind. The constructor looks up each view by id under source and
 * assigns it to the matching field. The four selector views also get a listener that forwards the
 * click to showSelector. Those four views are kept in fields so unbind can detach their listeners.
 * unbind nulls every field and listener, and a second call throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class AddPassengerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddPassengerActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View genderView;
  private View birthView;
  private View cardTypeView;
  private View passengerTypeView;

  public AddPassengerActivity_ViewBinding(final AddPassengerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.mEtTrueName = ViewFinder.findRequiredViewAsType(source, R.id.et_true_name, "field 'mEtTrueName'", EditText.class);
    // Looked up as a plain View first, then cast, because the same view is both a field and a
    // click source.
    view = ViewFinder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender' and method 'showSelector'");
    target.mTvGender = ViewFinder.castView(view, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed as showSelector's TextView argument, which is how
        // showSelector tells the four selectors apart by id.
        target.showSelector((TextView) ViewFinder.findClickTarget(p0, "doClick", 0, "showSelector", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth' and method 'showSelector'");
    target.mTvBirth = ViewFinder.castView(view, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelector((TextView) ViewFinder.findClickTarget(p0, "doClick", 0, "showSelector", 0));
      }
    });
    // Country is bound as a field only, with no click listener.
    target.mTvCountry = ViewFinder.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType' and method 'showSelector'");
    target.mTvCardType = ViewFinder.castView(view, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    cardTypeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelector((TextView) ViewFinder.findClickTarget(p0, "doClick", 0, "showSelector", 0));
      }
    });
    target.mEtIdNum = ViewFinder.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_passenger_type, "field 'mTvPassengerType' and method 'showSelector'");
    target.mTvPassengerType = ViewFinder.castView(view, R.id.tv_passenger_type, "field 'mTvPassengerType'", TextView.class);
    passengerTypeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelector((TextView) ViewFinder.findClickTarget(p0, "doClick", 0, "showSelector", 0));
      }
    });
    target.mEtMobile = ViewFinder.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = ViewFinder.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtCode = ViewFinder.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
  }

  @Override
  public void unbind() {
    AddPassengerActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mEtTrueName = null;
    target.mTvGender = null;
    target.mTvBirth = null;
    target.mTvCountry = null;
    target.mTvCardType = null;
    target.mEtIdNum = null;
    target.mTvPassengerType = null;
    target.mEtMobile = null;
    target.mEtPhone = null;
    target.mEtEmail = null;
    target.mEtAddress = null;
    target.mEtCode = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // target activity.
    genderView.setOnClickListener(null);
    genderView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
    passengerTypeView.setOnClickListener(null);
    passengerTypeView = null;
  }
}
