/*
 * Connects RegisterActivity's views to its fields and routes the protocol view's clicks to its
 * click method; unbind undoes both.
 */
package yu.yftz.crhserviceguide.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;
    private View protocolView;

    /**
     * Each view is looked up by id and assigned straight into the activity's package-visible
     * fields; the quoted text names the field or method that the view serves.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;
        target. mTvLogin = ViewFinder.findRequiredViewAsType(source, R.id. activity_register_login_now, "field 'mTvLogin'", TextView.class);
        target. mTvNext = ViewFinder.findRequiredViewAsType(source, R.id. activity_register_next, "field 'mTvNext'", TextView.class);
        target. mEditText = ViewFinder.findRequiredViewAsType(source, R.id. activity_register_username, "field 'mEditText'", EditText.class);
        protocolView  = ViewFinder.findRequiredView(source,  R.id.activity_register_protocol, "method 'click'");
        ((View)protocolView ).setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws because the first call nulls target; the local copy keeps the
        // activity reachable while its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target. mTvLogin  = null;
        target. mTvNext  = null;
        target. mEditText  = null;

        protocolView .setOnClickListener(null);
        protocolView  = null;
    }
}
