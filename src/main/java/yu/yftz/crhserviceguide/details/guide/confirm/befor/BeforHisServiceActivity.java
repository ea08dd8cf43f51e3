/*
 * Shows one guide service before its dates are booked. initData() takes the service object from
 * AppSession, plus a name, image count and guide id from the Intent, and fills the title, image,
 * introduction, duration, price and remark views. Tapping the confirm button opens
 * HisServiceActivity with the extras that screen reads, so the keys here and there must match.
 */
package yu.yftz.crhserviceguide.details.guide.confirm.befor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.AppSession;
import unnamed.EmptyPresenterImpl;
import unnamed.EmptyViewContract;
import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.details.guide.confirm.HisServiceActivity;

public class BeforHisServiceActivity extends RxBlackActionbarActivity<EmptyPresenterImpl> implements EmptyViewContract {

    @BindView(R.id.befor_his_service_zhuyi)
    TextView mTvZhuyi;
    @BindView(R.id.befor_his_service_price)
    TextView mTvPrice;
    @BindView(R.id.befor_his_service_time)
    TextView mTvTime;
    @BindView(R.id.befor_his_service_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.befor_his_service_img_number)
    TextView mTvNumber;
    @BindView(R.id.befor_his_service_img)
    ImageView mImageView;

    /**
     * Taken from the Intent and passed on unchanged to the next screen.
     */
    private long guideId;
    private String title;
    private GuideDetailsBean.GuideServicesBean serviceBean;
    private String name;
    private String img;
    private String introduce;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        name = getIntent().getExtras().getString("name");
        int size = getIntent().getExtras().getInt("size");
        guideId = getIntent().getExtras().getLong("guide_id");

        // AppSession.guideService must already be set before this screen opens, because every
        // field below is read from it.
        serviceBean = AppSession.guideService;
        title = serviceBean.getTitle();
        img = serviceBean.getImage();
        introduce = serviceBean.getIntroduction();
        setActionbarTitle(title);
        ImageLoader.loadImage(this, serviceBean.getImage(), mImageView);
        // Shows the image count followed by "+图"; for example, a size of 12 becomes "12+图".
        mTvNumber.setText(size + "+图");
        // The leading spaces indent the first line of the introduction.
        mTvIntroduce.setText("        " + serviceBean.getIntroduction());
        mTvTime.setText(serviceBean.getMaxTime() + "天");
        mTvPrice.setText("¥" + serviceBean.getPrice());
        mTvZhuyi.setText(serviceBean.getRemark());
    }

    /**
     * Forwards the service's max time as "number" and its price, which HisServiceActivity uses for
     * its total and date widgets.
     */
    @OnClick
    void click(View view) {
        startActivity(new Intent(this, HisServiceActivity.class)
                .putExtra("name", name)
                .putExtra("img", img)
                .putExtra("introduce", introduce)
                .putExtra("number", serviceBean.getMaxTime())
                .putExtra("price", serviceBean.getPrice())
                .putExtra("guide_id", guideId)
                .putExtra("title", title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_befor_his_service;
    }

    /**
     * Returns a fixed title string, while initData() separately sets the action bar title from the
     * service.
     */
    @Override
    public String getTitleText() {
        return "以色列--沙漠求生";
    }

    /**
     * Left empty, so messages from the presenter are not shown on this screen.
     */
    @Override
    public void showMessage(int code, String msg) {

    }

    @Override
    public void showToast(String msg) {

    }
}
