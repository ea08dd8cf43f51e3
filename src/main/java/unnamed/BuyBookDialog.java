/*
 * Shows the buy-book dialog and reports which payment button was tapped: the zhi button yields 2
 * and the wei button yields 1, the same codes BookDetailsPresenter.pay branches on.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class BuyBookDialog extends BaseDialog {

    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }

    private TextView zhiButton, weiButton;

    private PayTypeListener listener;

    public BuyBookDialog(Context context, PayTypeListener listener) {
        super(context);
        // May be null; each click handler checks it, so taps on a dialog built without a listener
        // do nothing.
        this.listener = listener;
    }

    @Override
    protected void initView() {
        zhiButton = (TextView) findViewById(R.id.dialog_buy_book_zhi);
        weiButton = (TextView) findViewById(R.id.dialog_buy_book_wei);

        // Neither handler dismisses the dialog; each only reports its code.
        zhiButton.setOnClickListener(view -> onZhiClicked(view));
        weiButton.setOnClickListener(view -> onWeiClicked(view));
    }

    private void onZhiClicked(View view) {
        if (listener != null) {
            listener.onPayTypeSelected(2);
        }
    }

    private void onWeiClicked(View view) {
        if (listener != null) {
            listener.onPayTypeSelected(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_book;
    }
}
