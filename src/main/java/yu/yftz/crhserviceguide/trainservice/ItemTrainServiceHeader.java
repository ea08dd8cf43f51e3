/*
 * Header layout holding the banner carousel and five category entries. Once inflation finishes, it
 * finds these child views and registers itself as their click listener. onClick maps the clicked
 * view's id to one activity and starts it from the view's context. setData forwards the article
 * list to the banner.
 */
package yu.yftz.crhserviceguide.trainservice;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.trainservice.information.TrainInformationActivity;
import yu.yftz.crhserviceguide.trainservice.passengernotice.PassengerNoticeActivity;
import yu.yftz.crhserviceguide.trainservice.read.MainReadActivity;
import yu.yftz.crhserviceguide.trainservice.stationnavigation.StationNavigationActivity;
import yu.yftz.crhserviceguide.trainservice.trainremind.TrainRemindActivity;

/**
 * @describe 头部 广告页面和分类
 */

public class ItemTrainServiceHeader extends LinearLayout implements View.OnClickListener {
    /**
     * Carousel of article banners, filled only through setData.
     */
    private TrainServiceBanner banner;
    private TextView informationView;
    private TextView navigationView;
    private TextView remindView;
    private TextView noticeView;
    private TextView readView;

    public ItemTrainServiceHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children can be found only after inflation completes; each id must exist in the inflated
        // layout, since the calls below use the results directly.
        banner=findViewById(R.id.banner_train_servict_main);
        informationView=findViewById(R.id.train_service_information);
        navigationView=findViewById(R.id.train_service_navigation);
        remindView=findViewById(R.id.train_service_remind);
        noticeView=findViewById(R.id.train_service_notice);
        readView=findViewById(R.id.train_service_read);

        informationView.setOnClickListener(this);
        navigationView.setOnClickListener(this);
        remindView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        readView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the five views registered above use this listener; any other id falls through and
        // does nothing.
        switch (v.getId()){
            case R.id.train_service_information:
                getContext().startActivity(new Intent(getContext(), TrainInformationActivity.class));
                break;
            case R.id.train_service_navigation:
                getContext().startActivity(new Intent(getContext(), StationNavigationActivity.class));
                break;
            case R.id.train_service_remind:
                getContext().startActivity(new Intent(getContext(), TrainRemindActivity.class));
                break;
            case R.id.train_service_notice:
                getContext().startActivity(new Intent(getContext(), PassengerNoticeActivity.class));
                break;
            case R.id.train_service_read:
                getContext().startActivity(new Intent(getContext(), MainReadActivity.class));
                break;
        }
    }

    /**
     * The banner builds pages only from the first non-empty list it receives, so later calls with
     * new articles leave it unchanged.
     */
    public void setData(List<RaidersBean.ListBean> raidersList) {
        banner.setViewPager(raidersList);
    }
}
