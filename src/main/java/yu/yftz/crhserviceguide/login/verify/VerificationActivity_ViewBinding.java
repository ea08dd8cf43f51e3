/*
 * Binds VerificationActivity's code and password inputs, countdown widget and get-code text, and
 * forwards the next view's clicks to click; unbind reverses this.
 */
package yu.yftz.crhserviceguide.login.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CountWidght;

public class VerificationActivity_ViewBinding implements Unbinder {
    private VerificationActivity target;
    private View nextView;

    public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
        this.target = target;
        target. mEtCode = ViewFinder.findRequiredViewAsType(source, R.id. activity_verify_code, "field 'mEtCode'", EditText.class);
        target. mEtPsw = ViewFinder.findRequiredViewAsType(source, R.id. activity_verify_psw, "field 'mEtPsw'", EditText.class);
        target. mCountWidght = ViewFinder.findRequiredViewAsType(source, R.id. count_widght_current_layout, "field 'mCountWidght'", CountWidght.class);
        target. mTvGetCode = ViewFinder.findRequiredViewAsType(source, R.id. activity_verify_get_code, "field 'mTvGetCode'", TextView.class);
        // Only the next view is wired to click here, and click still compares the id against
        // activity_verify_next, so any other id reaching it does nothing.
        nextView  = ViewFinder.findRequiredView(source,  R.id.activity_verify_next, "method 'click'");
        ((View)nextView ).setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy of target lets the fields be cleared after this.target is nulled; a
        // repeated unbind throws IllegalStateException.
        VerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target. mEtCode  = null;
        target. mEtPsw  = null;
        target. mCountWidght  = null;
        target. mTvGetCode  = null;

        // Dropping the listener ends the anonymous class's reference to the activity, which it
        // holds through the final target parameter.
        nextView .setOnClickListener(null);
        nextView  = null;
    }
}
