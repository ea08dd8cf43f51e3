/*
 * CardView item that shows one bookable service (image, tag, title, price) and starts booking when
 * tapped. Two setData overloads fill it from a guide's service or from a search result, and each
 * installs a click handler. The handler first checks the "loging_tag" flag from SpHelper and opens
 * LoginActivity when the flag is false. Before BeforHisServiceActivity starts, the chosen service
 * is written to AppSession.guideService. The count, color string and guide id travel as the intent
 * extras "size", "name" and "guide_id".
 */
package yu.yftz.crhserviceguide.details.guide.widght;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AppSession;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.bean.SearchServiceMoreBean;
import yu.yftz.crhserviceguide.details.guide.confirm.befor.BeforHisServiceActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;

public class ItemGuideDetailsLocalService extends CardView {

    private ImageView image;
    private TextView flag;
    private TextView title;
    private TextView money;

    public ItemGuideDetailsLocalService(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemGuideDetailsLocalService(Context context) {
        // Passes a null attribute set. The child views are only looked up in onFinishInflate,
        // which runs for layouts inflated from XML, so a card built this way has null view fields
        // until that happens.
        super(context,null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        image = findViewById(R.id.item_guide_details_local_img);
        flag = findViewById(R.id.layout_guide_details_local_service_flag);
        title = findViewById(R.id.item_guide_details_local_title);
        money = findViewById(R.id.item_guide_details_local_money);
    }


    public void setData(GuideDetailsBean.GuideServicesBean service, int hisCount, String guideColor, long id, boolean isAccepting){
        ImageLoader.loadImage(getContext(), service.getImage(), image);
        // The tag text gets a leading '#', so tags "food" are shown as "#food".
        flag.setText("#"+service.getTags());
        title.setText(service.getTitle());
        // Appending an empty string turns the price into text whatever its numeric type is.
        money.setText(service.getPrice()+"");
        // The lambda captures this call's arguments; a later setData call replaces the listener.
        setOnClickListener((v)->openBooking(isAccepting,service, hisCount,guideColor, id, v));
    }

    /**
     * 打开預约行程服务
     * @param service
     * @param view
     */
    private void openBooking(boolean isAccepting, GuideDetailsBean.GuideServicesBean service, int hisCount, String guideColor, long id , View view){
        // A missing flag defaults to false and is treated as logged out.
        if (SpHelper.getInstance().getBoolean("loging_tag" , false)){
            // When the guide is not accepting orders, only a toast is shown and nothing is written
            // to AppSession.
            if (isAccepting) {
                // Written before startActivity, so the shared field already holds this service
                // when the booking screen is launched.
                AppSession.guideService = service;
                getContext().startActivity(new Intent(getContext(), BeforHisServiceActivity.class)
                        .putExtra("size", hisCount).putExtra("name", guideColor).putExtra("guide_id", id));
            }else {
                ToastUtils.show("该导游已停止接单");
            }
        }else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }


    /**
     * 設置搜索服務數據
     * @param serviceMoreBean
     * @param hisCount
     * @param guideColor
     */
    public void setData(SearchServiceMoreBean.ListBean serviceMoreBean, int hisCount, String guideColor) {
        ImageLoader.loadImage(getContext(), serviceMoreBean.getImage(), image);
        flag.setText("#"+serviceMoreBean.getTags());
        title.setText(serviceMoreBean.getTitle());
        money.setText(serviceMoreBean.getPrice()+"");
        setOnClickListener((v)-> openSearchBooking(serviceMoreBean, hisCount, guideColor, v));
    }

    /**
     * 打開搜索服務預約
     * @param serviceMoreBean
     * @param view
     */
    private void openSearchBooking(SearchServiceMoreBean.ListBean serviceMoreBean, int hisCount, String guideColor, View view){
        if (SpHelper.getInstance().getBoolean("loging_tag" , false)){
            // A search result is a different type, so the listed fields are copied one by one into
            // a new GuideServicesBean. Fields that are not copied here, such as tags, are not set
            // by this method.
            GuideDetailsBean.GuideServicesBean service = new GuideDetailsBean.GuideServicesBean();
            service.setId(serviceMoreBean.getId());
            service.setCreateTime(serviceMoreBean.getCreateTime());
            service.setDeleteFlag(serviceMoreBean.isDeleteFlag());
            service.setImage(serviceMoreBean.getImage());
            service.setIntroduction(serviceMoreBean.getIntroduction());
            service.setPrice(serviceMoreBean.getPrice());
            service.setRemark(serviceMoreBean.getRemark());
            service.setTitle(serviceMoreBean.getTitle());
            service.setUserId(serviceMoreBean.getUserId());
            service.setMaxTime(serviceMoreBean.getMaxTime());
            service.setMinTime(serviceMoreBean.getMinTime());
            AppSession.guideService = service;
            getContext().startActivity(new Intent(getContext(), BeforHisServiceActivity.class)
                    .putExtra("guide_id", serviceMoreBean.getUserId()).putExtra("size", hisCount).putExtra("name", guideColor));
        }else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

}
