/*
 * Fills UpdatePasswordActivity's two password fields from the layout and sends the submit view's
 * clicks to its click method; unbind clears both.
 */
package yu.yftz.crhserviceguide.login.updatepassword;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;
    private View submitView;

    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;
        target. mEdPws1 = ViewFinder.findRequiredViewAsType(source, R.id. activity_forget_username, "field 'mEdPws1'", EditText.class);
        target. mEdPws2 = ViewFinder.findRequiredViewAsType(source, R.id. activity_forget_code, "field 'mEdPws2'", EditText.class);
        // This is the only view wired to click here, so every call to click comes from the submit
        // view.
        submitView  = ViewFinder.findRequiredView(source,  R.id.activity_forget_submit, "method 'click'");
        ((View)submitView ).setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // Calling unbind twice throws because the first call nulls target; removing the listener
        // means the view no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target. mEdPws1  = null;
        target. mEdPws2  = null;

        submitView .setOnClickListener(null);
        submitView  = null;
    }
}
