/*
 * Connects RechargeActivity to its layout: the constructor looks up the five views the activity
 * reads and assigns them to its fields, then wires four click views to back, click and buy. Both
 * payment rows call the same click method, which tells them apart by view id. unbind undoes this
 * once, clearing the fields and removing the listeners so the activity stops reaching its views
 * after teardown.
 */
package yu.yftz.crhserviceguide.my.integral.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * The click views are kept so unbind can remove their listeners.
     */
    private View backView;
    private View payZhiView;
    private View payWeiView;
    private View buyView;

    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        target.mTvWifiNumber = ViewFinder.requireViewAsType(source, R.id.recharge_number, "field 'mTvWifiNumber'", TextView.class);
        target.mTvWifiName = ViewFinder.requireViewAsType(source, R.id.recharge_name, "field 'mTvWifiName'", TextView.class);
        target.mRecyclerView = ViewFinder.requireViewAsType(source, R.id.recharge_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mPayZHiState = ViewFinder.requireViewAsType(source, R.id.recharge_zhi_state, "field 'mPayZHiState'", ImageView.class);
        target.mPayWeiState = ViewFinder.requireViewAsType(source, R.id.recharge_wei_state, "field 'mPayWeiState'", ImageView.class);
        backView = ViewFinder.requireView(source, R.id.recharge_back, "method 'back'");
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        payWeiView = ViewFinder.requireView(source, R.id.recharge_pay_wei, "method 'click'");
        payWeiView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        payZhiView = ViewFinder.requireView(source, R.id.recharge_pay_zhi, "method 'click'");
        payZhiView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        buyView = ViewFinder.requireView(source, R.id.recharge_buy, "method 'buy'");
        buyView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy(p0);
            }
        });
    }


    @Override
    public void unbind() {
        // target is cleared before anything else, so a second unbind finds null and throws instead
        // of clearing twice.
        RechargeActivity tmpTar = target;
        if (tmpTar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Once these fields are null, the null checks on mTvWifiNumber in payHandler and onResume
        // skip updating the label.
        tmpTar.mTvWifiNumber = null;
        tmpTar.mTvWifiName = null;
        tmpTar.mRecyclerView = null;
        tmpTar.mPayZHiState = null;
        tmpTar.mPayWeiState = null;

        backView.setOnClickListener(null);
        backView = null;

        payZhiView.setOnClickListener(null);
        payZhiView = null;

        payWeiView.setOnClickListener(null);
        payWeiView = null;

        buyView.setOnClickListener(null);
        buyView = null;
    }
}
