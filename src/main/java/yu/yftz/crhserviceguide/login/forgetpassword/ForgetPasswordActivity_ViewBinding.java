/*
 * Wires the reset screen's views and click handlers into ForgetPasswordActivity's fields, then
 * undoes it on unbind. The constructor looks up each required view in source and stores it in the
 * matching activity field. It attaches click listeners that forward both buttons to the same click
 * method. The two clickable views are kept here so unbind can detach their listeners later.
 */
package yu.yftz.crhserviceguide.login.forgetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;
import yu.yftz.crhserviceguide.widght.CountWidght;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * Held only so unbind can remove the listener; the activity's own field is cleared separately.
     */
    private View viewGetCode;
    private View viewSubmit;

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mEdPhone = ViewFinder.findRequiredViewAsType(source, R.id.activity_forget_username, "field 'mEdPhone'", EditText.class);
        target.mEdCode = ViewFinder.findRequiredViewAsType(source, R.id.activity_forget_code, "field 'mEdCode'", EditText.class);
        target.mCountWidght = ViewFinder.findRequiredViewAsType(source, R.id.count_widght_current_layout, "field 'mCountWidght'", CountWidght.class);
        // One lookup serves both the mTvGetCode field and the click handler, so the same view
        // object gets both roles.
        view = ViewFinder.findRequiredView(source, R.id.activity_forget_code_get, "field 'mTvGetCode' and method 'click'");
        target.mTvGetCode = ViewFinder.castView(view, R.id.activity_forget_code_get, "field 'mTvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The submit button has no field in the activity, so this binding keeps the only reference
        // to it.
        view = ViewFinder.findRequiredView(source, R.id.activity_forget_submit, "method 'click'");
        viewSubmit = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind fails fast, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's view references so they are not used after
        // unbinding.
        target.mActionbarLayout = null;
        target.mEdPhone = null;
        target.mEdCode = null;
        target.mCountWidght = null;
        target.mTvGetCode = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
