/*
 * Row holder for a HotelGroupInfoBean in the item_group_info layout, showing the bean's formatted
 * date and a status text chosen by isSuccess.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.HotelGroupInfoBean;

public class GroupInfoHolder extends BaseViewHolder<HotelGroupInfoBean> {
    private TextView dateView;
    private TextView stateView;

    public GroupInfoHolder(ViewGroup parent) {
        super(parent, R.layout.item_group_info);

        dateView = findView(R.id.tv_room_date);
        stateView = findView(R.id.tv_state);

    }

    @Override
    public void bind(HotelGroupInfoBean bean) {
        dateView.setText(DateUtils.formatDate(bean.getDate()));
        // Picks one of two fixed status strings depending on isSuccess.
        if(bean.isSuccess()){
            stateView.setText("拼团成功，已有");
        }else{
            stateView.setText("拼团未成功，已有");
        }
    }
}
