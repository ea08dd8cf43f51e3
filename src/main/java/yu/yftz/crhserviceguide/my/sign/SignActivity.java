/*
 * Daily check-in screen that shows the user's streak and points from the shared
 * UserHolder.userInfo, a seven-cell row of days, and a list of points records loaded through the
 * presenter. Tapping the sign button asks the presenter to sign. onSignSuccess then raises the
 * streak, stamps the sign time, adds points and redraws the row through updateSignView.
 * updateSignView rebuilds all seven cells from the streak and the last sign date each time it
 * runs. showIntegralList appends to the records list, which becomes visible only once a non-empty
 * batch arrives.
 */
package yu.yftz.crhserviceguide.my.sign;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.IntegralAdapter;
import unnamed.ListDividerDecoration;
import unnamed.SpHelper;
import unnamed.SignContract;
import unnamed.SignPresenter;
import unnamed.ToastUtils;
import unnamed.UserHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.IntegralBean;

public class SignActivity extends RxBlackActionbarActivity<SignPresenter> implements SignContract.SignView {

    @BindView(R.id.sign_btn)
    ImageView mIvSignBtn;

    @BindView(R.id.sign_count)
    TextView mTvSignCount, mTvSignScor;

    @BindView(R.id.sign_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.sign_item_layout)
    LinearLayout mLayoutSign;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * The adapter is built over this same list, so adding to it and notifying is enough to refresh
     * the RecyclerView.
     */
    private ArrayList<IntegralBean> integralList = new ArrayList<>();
    private IntegralAdapter adapter;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mTvSignCount.setText("累计签到" + UserHolder.userInfo.getSignScore() + "天");
        mTvSignScor.setText(UserHolder.userInfo.getScore() + "");

        presenter.loadIntegralList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        adapter = new IntegralAdapter(this, integralList);
        mRecyclerView.setAdapter(adapter);

        updateSignView();
    }

    private void updateSignView() {
        // If the last sign time falls on the same calendar day as now, the user has already
        // signed: the button switches image and stops taking clicks.
        if (CommonUtils.formatDateOnly(System.currentTimeMillis())
                .equals(CommonUtils.formatDateOnly(UserHolder.userInfo.getLastSign()))) {
            mIvSignBtn.setBackgroundResource(R.mipmap.signed_btn);
            mIvSignBtn.setClickable(false);
        } else {
            mIvSignBtn.setBackgroundResource(R.mipmap.sign_btn);
            mIvSignBtn.setClickable(true);
        }

        // The row is rebuilt from scratch on each call, so repeated calls from onSignSuccess don't
        // stack cells.
        mLayoutSign.removeAllViews();
        long now = System.currentTimeMillis();

        int signScore = UserHolder.userInfo.getSignScore();
        // Cap the streak at seven days; show six unless the stored sign date is today
        int level = signScore > 7 ? 7 : signScore;
        // This check reads the "sign_date" preference, not the userInfo last sign time used for
        // the button above.
        if (level >= 7) {
            String nowStr = CommonUtils.formatDateOnly(System.currentTimeMillis());
            String lastSign = SpHelper.getInstance().getString("sign_date", "");
            if (!nowStr.equals(lastSign)) {
                level = 6;
            }
        }

        for (int i = 0; i < 7; i++) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sign, mLayoutSign, false);
            CardView card = (CardView) layout.findViewById(R.id.item_sign_card);
            TextView tvScor = (TextView) layout.findViewById(R.id.item_sign_number);
            TextView tvSignScorSmall = (TextView) layout.findViewById(R.id.item_sign_number_small);
            TextView tvDate = (TextView) layout.findViewById(R.id.item_sign_date);
            LinearLayout signedLayout = (LinearLayout) layout.findViewById(R.id.signed_layout);
            // Example with level 3: cells 0 to 2 are orange and show +1 to +3, cell 2 reads 今天,
            // and cells 0 and 1 get offsets of -2 and -1 days; cells 3 to 6 are grey with +4 to +7
            // and offsets of +1 to +4 days.
            if (level > 0) {
                if (i < level) {
                    card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.col_ff6232));
                    tvScor.setVisibility(View.GONE);
                    signedLayout.setVisibility(View.VISIBLE);
                    tvSignScorSmall.setText("+" + (i + 1));
                    if (i == level - 1) {
                        tvDate.setText("今天");
                    } else {
                        // offset is the distance in days from the today cell at index level - 1,
                        // ranging from -6 to 6 across both branches, and a day is 86,400,000 ms.
                        int offset = i - level + 1;
                        tvDate.setText(CommonUtils.formatDateWithPattern(now + 24 * 60 * 60 * 1000 * offset, "MM.dd"));
                    }
                } else {
                    card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.col_eee));
                    tvScor.setVisibility(View.VISIBLE);
                    signedLayout.setVisibility(View.GONE);
                    tvScor.setText("+" + (i + 1));
                    int offset = i - level + 1;
                    tvDate.setText(CommonUtils.formatDateWithPattern(now + 24 * 60 * 60 * 1000 * offset, "MM.dd"));
                }
            } else {
                // With no streak, every cell is unsigned, cell 0 is today and cell i is i days
                // ahead.
                card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.col_eee));
                tvScor.setVisibility(View.VISIBLE);
                signedLayout.setVisibility(View.GONE);
                tvScor.setText("+" + (i + 1));
                if (i == 0) {
                    tvDate.setText("今天");
                } else {
                    tvDate.setText(CommonUtils.formatDateWithPattern(now + 24 * 60 * 60 * 1000 * i, "MM.dd"));
                }
            }
            mLayoutSign.addView(layout);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @OnClick
    void sign(View view) {
        // Only the request is made here; local state changes wait for onSignSuccess.
        presenter.sign();
    }

    @OnClick
    void signRule(View view) {

    }

    @Override
    public void onSignSuccess() {
        // The new streak decides the reward, capped at 7: a streak going from 2 to 3 adds 3
        // points, while any streak reaching 7 or more adds 7, matching the +1 to +7 labels in the
        // row.
        int score = UserHolder.userInfo.getSignScore();
        int gold = UserHolder.userInfo.getScore();

        UserHolder.userInfo.setSignScore(score + 1);
        score = UserHolder.userInfo.getSignScore();
        // Setting the last sign time to now makes updateSignView show the button as signed and
        // unclickable.
        UserHolder.userInfo.setLastSign(System.currentTimeMillis());
        if (score < 7) {
            UserHolder.userInfo.setScore(gold + score);
        } else {
            UserHolder.userInfo.setScore(gold + 7);
        }

        mTvSignCount.setText("累计签到" + UserHolder.userInfo.getSignScore() + "天");
        mTvSignScor.setText(UserHolder.userInfo.getScore() + "");
        updateSignView();
        ToastUtils.show("签到成功");
    }

    @Override
    public void showIntegralList(ArrayList<IntegralBean> list) {
        // A null or empty batch leaves the empty-state view as it is; non-empty batches are
        // appended and never replace earlier ones.
        if (list == null || list.isEmpty()) return;
        mTvEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        integralList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "签到";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }
}
