/*
 * Shows the user's coupons as a bottom sheet. Each coupon is inflated as a row showing its amount,
 * title, minimum spend, expiry and selected mark. setData and initView may run in either order:
 * showCard waits until both the list layout and the card exist, and each call rebuilds the rows
 * from the card. Tapping a row does not change any state here. It only tells the order view which
 * position was tapped and the opposite of that coupon's current selection.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.MyCardBean;

/**
 * Bottom sheet listing the user's coupons; tapping one reports its position and its new selected
 * state (a selected coupon tapped again is deselected) to the order view.
 */
public class CouponDialog extends BaseDialog {

    /**
     * The order view that receives coupon taps.
     */
    private final OrderContract2.OrderView listener;
    private LinearLayout listLayout;
    private MyCardBean card;

    public CouponDialog(Activity activity, OrderContract2.OrderView listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon;
    }

    @Override
    protected void initView() {
        initWindow();
        listLayout = (LinearLayout) findViewById(R.id.dialog_coupon_list);
        findViewById(R.id.dialog_coupon_close).setOnClickListener(v -> dismiss());
        showCard();
    }

    public void setData(MyCardBean card) {
        this.card = card;
        showCard();
    }

    private void showCard() {
        if (listLayout == null || card == null || card.getList() == null) {
            return;
        }
        // Existing rows are removed so that repeated calls to setData do not stack duplicate rows.
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < card.getList().size(); i++) {
            MyCardBean.ListBean coupon = card.getList().get(i);
            View row = inflater.inflate(R.layout.item_dialog_coupon, listLayout, false);
            ((TextView) row.findViewById(R.id.item_dialog_coupon_amount)).setText("¥" + CommonUtils.formatDecimal(coupon.getAmount()));
            ((TextView) row.findViewById(R.id.item_dialog_coupon_title)).setText(coupon.getTitle());
            ((TextView) row.findViewById(R.id.item_dialog_coupon_condition)).setText("满" + coupon.getConditions() + "元可用");
            ((TextView) row.findViewById(R.id.item_dialog_coupon_date)).setText("有效期至" + CommonUtils.formatDateOnly(coupon.getExpiredDate()));
            TextView check = (TextView) row.findViewById(R.id.item_dialog_coupon_check);
            check.setSelected(coupon.isSelected());
            // The mark reflects the bean's selected flag as it was when the rows were built; it
            // changes only when setData is called again.
            check.setText(coupon.isSelected() ? "已选" : "选择");
            // The loop index is copied so the click lambda can capture it.
            final int position = i;
            row.setOnClickListener(v -> onCouponClick(position, coupon));
            listLayout.addView(row);
        }
    }

    private void onCouponClick(int position, MyCardBean.ListBean coupon) {
        if (listener != null) {
            // A selected coupon reports false and an unselected one reports true, so a second tap
            // on the same coupon asks for it to be deselected.
            listener.onCouponSelected(position, !coupon.isSelected());
        }
    }
}
