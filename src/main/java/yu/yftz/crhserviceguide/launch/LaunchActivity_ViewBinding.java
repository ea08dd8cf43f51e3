/*
 * Binds LaunchActivity's count_time view to both its mTextView field and its click method, and
 * keeps the view so unbind can detach the listener. unbind clears the field and the listener once;
 * a second call throws because target is already null.
 */
package yu.yftz.crhserviceguide.launch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;
    private View countTimeView;

    //构建方法，通过参数使target与View绑定在一起；
    public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
        this.target = target;
        View view;

        view = ViewFinder.findRequiredView(source, R.id.count_time, "field 'mTextView' and method 'click'");
        target.mTextView = ViewFinder.castView(view, R.id.count_time, "field 'mTextView'", TextView.class);
        // Kept so that unbind can reach the view after the activity's field has been cleared.
        countTimeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

    }

    @Override
    public void unbind() {
        LaunchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;

        // Removing the listener stops later taps from reaching the released activity.
        countTimeView.setOnClickListener(null);
        countTimeView = null;
    }
}
