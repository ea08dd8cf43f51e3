/*
 * Binds either a RemindGuiderBean.ListBean or a CustomTravelBean.ListBean into the ItemTourGuide
 * view that is the row's root.
 */
package unnamed;

import android.view.ViewGroup;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CustomTravelBean;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;
import yu.yftz.crhserviceguide.widght.ItemTourGuide;

public class TourGuideHolder extends BaseViewHolder<Object> {

    /**
     * This runs after the superclass constructor returns. The cast requires the layout's root view
     * to be an ItemTourGuide.
     */
    private ItemTourGuide tourGuideView = ((ItemTourGuide) itemView);

    public TourGuideHolder(ViewGroup parent) {
        super(parent, R.layout.item_tour_guide);
    }

    @Override
    public void bind(Object item) {
        // Any other item is cast to CustomTravelBean.ListBean, so a third type throws
        // ClassCastException.
        if (item instanceof RemindGuiderBean.ListBean) {
            tourGuideView.setData((RemindGuiderBean.ListBean) item);
        } else {
            tourGuideView.setData1((CustomTravelBean.ListBean) item);
        }
    }
}
