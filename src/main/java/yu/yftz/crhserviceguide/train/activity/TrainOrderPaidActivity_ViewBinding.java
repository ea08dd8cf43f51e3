/*
 * Connects TrainOrderPaidActivity's fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, stores the two display views in the activity, and
 * gives the three payment buttons listeners that all forward to menuClick. unbind undoes this and
 * may run only once.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class TrainOrderPaidActivity_ViewBinding implements Unbinder {
    private TrainOrderPaidActivity target;

    /**
     * The button views are kept so unbind can detach their listeners later.
     */
    private View yinPayView;
    private View zhiPayView;
    private View wechatPayView;

    public TrainOrderPaidActivity_ViewBinding(TrainOrderPaidActivity target, View source) {
        this.target = target;


        target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mTvPrice = ViewFinder.findRequiredViewAsType(source, R.id.textView6, "field 'mTvPrice'", TextView.class);

        yinPayView = ViewFinder.findRequiredView(source, R.id.tobe_paid_yin, "method 'menuClick'");
        // All three buttons share menuClick, which switches on the clicked view's id.
        yinPayView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });

        zhiPayView = ViewFinder.findRequiredView(source, R.id.tobe_paid_zhi, "method 'menuClick'");
        zhiPayView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });

        wechatPayView = ViewFinder.findRequiredView(source, R.id.tobe_paid_wechat, "method 'menuClick'");
        wechatPayView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        TrainOrderPaidActivity target = this.target;
        // target is cleared right after this check, so a second unbind call fails here instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mActionbarLayout = null;
        target.mTvPrice = null;

        // Removing the listeners drops their captured reference to the activity.
        yinPayView.setOnClickListener(null);
        this.yinPayView = null;
        zhiPayView.setOnClickListener(null);
        this.zhiPayView = null;
        wechatPayView.setOnClickListener(null);
        this.wechatPayView = null;
    }
}
