/*
 * Success screen after a hotel payment. start packs the pay way and the price into the Intent, and
 * initViews reads them back to fill the labels.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

/**
 * 酒店订单支付完成: shows the amount paid and the way it was paid (1 WeChat, 2 Alipay, as
 * HotelOrderPayActivity numbers them), with a way back to the main screen.
 */
public class HotelPaidActivity extends SimpleActivity {

    public static void start(Context context, int payWay, String price) {
        Intent starter = new Intent(context, HotelPaidActivity.class);
        starter.putExtra("pay_way", payWay);
        starter.putExtra("price", price);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_paid;
    }

    @Override
    public void initViews() {
        ((ActionbarLayout) findViewById(R.id.actionbar_layout)).setTitle("支付成功");
        // -1 when the extra is missing. Any value other than 1 or 2 leaves the pay-way label
        // empty.
        int payWay = getIntent().getIntExtra("pay_way", -1);
        ((TextView) findViewById(R.id.tv_pay_way)).setText(payWay == 1 ? "微信支付" : payWay == 2 ? "支付宝支付" : "");
        ((TextView) findViewById(R.id.tv_pay_price)).setText(getIntent().getStringExtra("price"));
        // Opens the main screen and finishes this one, so this screen is not left behind it.
        findViewById(R.id.tv_back_main).setOnClickListener(v -> {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        });
    }
}
