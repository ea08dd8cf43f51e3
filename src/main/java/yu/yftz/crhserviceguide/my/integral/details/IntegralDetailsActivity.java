/*
 * Shows one redeemable item built from intent extras (title, type, count and id) and asks the
 * presenter for its details by id. showDetails then stores the points cost and fills the texts.
 * Tapping convert checks the user's score against that cost and opens a confirm dialog, and
 * onConfirm sends the exchange request. showConvertSuccess subtracts the cost from AppSession's
 * score and closes the screen. Until showDetails arrives, exchangeNum is 0, so the score check
 * passes with a cost of 0.
 */
package yu.yftz.crhserviceguide.my.integral.details;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppSession;
import unnamed.IntegralDetailsDialog;
import unnamed.IntegralDetailsContract;
import unnamed.IntegralDetailsPresenter;
import unnamed.CommonUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.IntegralDetailsBean;

public class IntegralDetailsActivity extends RxBlackActionbarActivity<IntegralDetailsPresenter> implements IntegralDetailsDialog.DialogConfirmListener, IntegralDetailsContract.IntegralDetailsView {
    @BindView(R.id.integral_details_img)
    ImageView mImageView;
    @BindView(R.id.integral_details_title)
    TextView mTvTitle;
    @BindView(R.id.integral_details_use)
    TextView mTvUse;
    @BindView(R.id.integral_details_count)
    TextView mTvCount;
    @BindView(R.id.integral_details_time)
    TextView mTvTime;
    @BindView(R.id.integral_details_remind)
    TextView mTvRemind;
    @BindView(R.id.integral_details_convert)
    TextView mTvConvert;

    private IntegralDetailsDialog convertDialog;
    private String title;
    /**
     * Holds the points cost of one exchange and stays 0 until showDetails sets it.
     */
    private int exchangeNum = 0;
    private long scoreRuleId;
    private String type;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        int count = getIntent().getIntExtra("count", 0);
        // Defaults to 0 when the "id" extra is absent, and that 0 is then sent both to loadDetails
        // and in the exchange request.
        scoreRuleId = getIntent().getLongExtra("id", 0);
        setActionbarTitle(title);
        mTvTitle.setText(title);
        mTvCount.setText("近30天兑换" + count + "件");
        presenter.loadDetails(scoreRuleId);
        // The "type" extra must be present, because a switch on a null String throws
        // NullPointerException. Any other value leaves the image unset.
        switch (type) {
            case "game":
                ImageLoader.loadImage(this, R.mipmap.crh_game_icon, mImageView);
                break;
            case "book":
                ImageLoader.loadImage(this, R.mipmap.sign_book, mImageView);
                break;
            case "wifi":
                ImageLoader.loadImage(this, R.mipmap.sign_wifi, mImageView);
                break;
            case "insurance":
                ImageLoader.loadImage(this, R.mipmap.sign_insurance_icon, mImageView);
                break;
        }
    }

    @Override
    public String getTitleText() {
        // Returns null because initData sets the action bar title from the "title" extra instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_details;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int type, String msg) {
        showToast(msg);
    }

    @OnClick(R.id.integral_details_convert)
    void convert(View v) {
        // 检查积分是否够
        if (AppSession.userInfo.getScore() >= this.exchangeNum) {
            // Creates the dialog lazily on the first tap and reuses it afterwards, with this
            // activity as its confirm listener.
            if (convertDialog == null) {
                convertDialog = new IntegralDetailsDialog(IntegralDetailsActivity.this, this);
            }
            convertDialog.show();
            convertDialog.setContent("确认兑换" + title, "共消耗：" + this.exchangeNum + "积分");
        } else {
            ToastUtils.show("积分不够");
        }
    }

    @Override
    public void showDetails(IntegralDetailsBean bean) {
        // Stores the cost for both convert's score check and the deduction in showConvertSuccess.
        this.exchangeNum = bean.getExchangeNum();
        mTvUse.setText(bean.getTargetTitle());
        mTvTime.setText(CommonUtils.formatMillisDate(bean.getStartTime(), true) + "至" + CommonUtils.formatMillisDate(bean.getEndTime(), true));
        // The remark is rendered as HTML, so its markup shows as formatting.
        mTvRemind.setText(Html.fromHtml(bean.getRemark()));
        mTvConvert.setText(bean.getExchangeNum() + "积分兑换");
    }

    @Override
    public void showConvertSuccess() {
        ToastUtils.show("兑换成功");
        // Updates the cached score locally, so IntegralActivity.onResume shows the new value. For
        // example, 500 minus a cost of 120 leaves 380.
        int score = AppSession.userInfo.getScore() - this.exchangeNum;
        AppSession.userInfo.setScore(score);
        finish();
    }

    @Override
    public void onConfirm() {
        // Sends resultNum 1 together with the item's type and scoreRuleId. Both come from the
        // intent extras read in initData.
        Map<String, Object> req = new HashMap<>();
        req.put("resultNum", 1);
        req.put("type", type);
        req.put("scoreRuleId", scoreRuleId);
        presenter.convertIntegral(req);
    }
}
