/*
 * Shows a seven-day sign-in card built from AppSession.userInfo's sign score, with the next day's
 * gold in goldText. Tapping the card opens SignActivity when the saved "loging_tag" flag is true
 * and LoginActivity otherwise. The dialog dismisses after either tap and when the close button is
 * pressed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.SignBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.my.sign.SignActivity;

/**
 * 签到提示Dialog
 */

public class SignDialog extends BaseDialog {

    private CardView signCard;
    private ImageView closeButton;
    private RecyclerView daysRecycler;
    private TextView goldText;

    private SignDaysAdapter daysAdapter;
    private ArrayList<SignBean> signDays = new ArrayList<>();

    public SignDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {

        signCard = (CardView) findViewById(R.id.dialog_sign);
        closeButton = (ImageView) findViewById(R.id.dialog_sign_close);
        daysRecycler = (RecyclerView) findViewById(R.id.dialog_sign_days);
        goldText = (TextView) findViewById(R.id.dialog_sign_gold);

        // Seven columns put all seven day cells on one row.
        daysRecycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
        daysAdapter = new SignDaysAdapter(getContext(), signDays);
        daysRecycler.setAdapter(daysAdapter);
        // AppSession.userInfo must be set before the dialog is built, for example by
        // HomePresenter.requestUserInfo, or these calls throw.
        daysAdapter.setCurrentDay(AppSession.userInfo.getSignScore());
        // The gold text is the next day's value, capped at 7: a score of 3 shows "4", and a score
        // of 7 or more shows "7".
        if (AppSession.userInfo.getSignScore() < 7) {
            goldText.setText(AppSession.userInfo.getSignScore() + 1 + "");
        } else {
            goldText.setText("7");
        }
        // The first signScore beans are marked signed; with a score of 3, days 1 to 3 are signed
        // and days 4 to 7 are not.
        for (int i = 0; i < 7; i++) {
            SignBean bean = new SignBean();
            if (i < AppSession.userInfo.getSignScore()) {
                bean.setSigned(true);
            } else {
                bean.setSigned(false);
            }
            signDays.add(bean);
        }
        // signDays was filled after the adapter was created, so the adapter is told to redraw.
        daysAdapter.notifyDataSetChanged();
        signCard.setOnClickListener(v -> onSignClick(v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void onSignClick(View v) {
        boolean status = SpHelper.getInstance().getBoolean("loging_tag", false);
        if (status) {
            getContext().startActivity(new Intent(getContext(), SignActivity.class));
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign;
    }
}
