/*
 * Binds one passenger to a list row that shows the name, ticket type and ID number, and hides the
 * row divider on the last item. The constructor looks up the views once, and bind refills them
 * each time the adapter reuses the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;

public class PassengerItemHolder extends BaseViewHolder<PassengerBean> {

    private ImageView checkBox;
    private TextView nameText;
    private TextView typeText;
    private TextView idNumText;

    private View divider;

    public PassengerItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_passenger);
        checkBox = findView(R.id.cb_choose);
        nameText = findView(R.id.tv_name);
        typeText = findView(R.id.tv_type);
        idNumText = findView(R.id.tv_id_num);
        divider = findView(com.netease.nim.uikit.R.id.line);
    }

    @Override
    public void bind(PassengerBean passengerBean) {
        nameText.setText(passengerBean.getPassengername());
        // passengertype must be a numeric string for parseInt. Codes 1 to 4 each pick a fixed
        // ticket-type label, and any other code sets no label.
        switch (Integer.parseInt(passengerBean.getPassengertype())) {
            case 1:
                typeText.setText("成人票");
                break;
            case 2:
                typeText.setText("儿童票");
                break;
            case 3:
                typeText.setText("学生票");
                break;
            case 4:
                typeText.setText("伤残军人票");
                break;
            default:

                break;
        }

        StringBuilder idStr = new StringBuilder(passengerBean.getPassengeridno());
        idNumText.setText(idStr.toString());

        // The divider is made visible first because holders are recycled, so a row that was last
        // before may now sit mid-list. For example, with 5 items only data position 4 hides it.
        divider.setVisibility(View.VISIBLE);
        // the last item has no divider
        if (getDataPosition() == ((BaseRecyclerAdapter) getOwnerAdapter()).getCount() - 1) {
            divider.setVisibility(View.GONE);
        }

    }
}
