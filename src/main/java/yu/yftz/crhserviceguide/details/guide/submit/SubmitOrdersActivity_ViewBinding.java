/*
 * Binds SubmitOrdersActivity's annotated fields to views found in the source view, and routes
 * clicks on the submit button and the coupon layout to the activity's click method. The
 * constructor fills each field in turn. unbind reverses this by nulling those fields, removing
 * both click listeners and dropping the target, so a second unbind throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.details.guide.submit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class SubmitOrdersActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null here as a sign that the bindings were already
     * cleared.
     */
    private SubmitOrdersActivity target;

    /**
     * The two clickable views are kept only so unbind can remove the listeners set on them.
     */
    private View submitView;
    private View couponLayoutView;

    public SubmitOrdersActivity_ViewBinding(SubmitOrdersActivity target, View source) {
        this.target = target;

        View view;
        // The submit button is both a field and a click source, so one lookup serves both, and the
        // description string names both uses.
        view = ViewFinder.findRequiredView(source, R.id.activity_submit_orders_submit_btn, "field 'mTvSubmitBtn' and method 'click'");
        target.mTvSubmitBtn = ViewFinder.castView(view, R.id.activity_submit_orders_submit_btn, "field 'mTvSubmitBtn'", TextView.class);
        submitView = view;
        // Both listeners pass the tapped view to click, which tells the two apart by view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.textView2, "field 'mTvName'", TextView.class);
        target.mTvServiceName = ViewFinder.findRequiredViewAsType(source, R.id.service_name, "field 'mTvServiceName'", TextView.class);
        target.mTvPirce = ViewFinder.findRequiredViewAsType(source, R.id.service_price, "field 'mTvPirce'", TextView.class);
        target.mTvNumber = ViewFinder.findRequiredViewAsType(source, R.id.service_number, "field 'mTvNumber'", TextView.class);
        target.mTvTotal = ViewFinder.findRequiredViewAsType(source, R.id.textView6, "field 'mTvTotal'", TextView.class);
        target.mInsuranceLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_submit_orders_insurance_layout, "field 'mInsuranceLayout'", LinearLayout.class);
        target.mEditTextMark = ViewFinder.findRequiredViewAsType(source, R.id.activity_submit_orders_mark, "field 'mEditTextMark'", EditText.class);
        target.mTvAllPrice = ViewFinder.findRequiredViewAsType(source, R.id.activity_submit_orders_total_money, "field 'mTvAllPrice'", TextView.class);
        target.mTvAllInsurance = ViewFinder.findRequiredViewAsType(source, R.id.activity_submit_orders_total_insurance, "field 'mTvAllInsurance'", TextView.class);
        target.mTvCounponName = ViewFinder.findRequiredViewAsType(source, R.id.activity_submit_orders_coupon_name, "field 'mTvCounponName'", TextView.class);

        // The coupon layout has no field and is looked up only so the click handler can be
        // attached.
        view = ViewFinder.findRequiredView(source, R.id.activity_submit_orders_coupon_layout, "method 'click'");
        couponLayoutView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitOrdersActivity target = this.target;
        // Copying target into a local first lets the fields still be cleared after this.target is
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubmitBtn = null;
        target.mActionbarLayout = null;
        target.mTvName = null;
        target.mTvServiceName = null;
        target.mTvPirce = null;
        target.mTvNumber = null;
        target.mTvTotal = null;
        target.mInsuranceLayout = null;
        target.mEditTextMark = null;
        target.mTvAllPrice = null;
        target.mTvAllInsurance = null;
        target.mTvCounponName = null;

        submitView.setOnClickListener(null);
        submitView = null;
        couponLayoutView.setOnClickListener(null);
        couponLayoutView = null;
    }
}
