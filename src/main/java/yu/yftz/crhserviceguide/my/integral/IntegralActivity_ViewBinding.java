/*
 * Connects IntegralActivity's bound fields to views found in the source layout and routes clicks
 * on the Recharge view to target.recharge. unbind clears those fields and the click listener, and
 * it may run only once per binding.
 */
package yu.yftz.crhserviceguide.my.integral;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    /**
     * Keeps the Recharge view so unbind can detach its listener after the target fields are
     * cleared.
     */
    private View viewRecharge;

    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        // The quoted field name is passed to ViewFinder as the description for this lookup.
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.integral_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mBanner = ViewFinder.findRequiredViewAsType(source, R.id.activity_integral_banner, "field 'mBanner'", ViewPager.class);
        target.mLayoutPosition = ViewFinder.findRequiredViewAsType(source, R.id.activity_integral_banner_position, "field 'mLayoutPosition'", LinearLayout.class);
        target.mTvMyScore = ViewFinder.findRequiredViewAsType(source, R.id.my_score, "field 'mTvMyScore'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.Recharge, "method 'recharge'");
        viewRecharge = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.recharge(v);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBanner = null;
        target.mLayoutPosition = null;
        target.mTvMyScore = null;

        // Detaching the listener drops the click path into the activity, which could otherwise
        // still be reached after unbind.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
