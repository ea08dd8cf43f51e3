/*
 * Container that fills its inner image layout with one ItemGuideDetailsLocalService card per guide
 * service. Every card gets the same history count, color string, guide id and accepting flag.
 */
package yu.yftz.crhserviceguide.details.guide.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;

public class GuideDetailsLocalServece extends LinearLayout {

    private LinearLayout imageLayout;

    public GuideDetailsLocalServece(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageLayout = findViewById(R.id.layout_guide_details_local_service_imglayout);
    }

    /**
     * 接收数据
     * @param guideServicesBeans
     */
    public void setDatas(List<GuideDetailsBean.GuideServicesBean> guideServicesBeans, int hisCount, String guidColor, long id, boolean isAccepting){
        // Each call appends cards and removes none of the existing children; an empty list adds
        // nothing.
        for (int i = 0; i < guideServicesBeans.size(); i++) {
            // Passing the parent with attachToRoot false gives the card imageLayout's layout
            // parameters. The cast requires the item layout's root to be an
            // ItemGuideDetailsLocalService.
            ItemGuideDetailsLocalService itemlayout = (ItemGuideDetailsLocalService) LayoutInflater.from(getContext()).inflate(R.layout.item_guide_details_localservice, imageLayout, false);
            itemlayout.setData(guideServicesBeans.get(i), hisCount, guidColor, id, isAccepting);
            imageLayout.addView(itemlayout);
        }
    }

}
