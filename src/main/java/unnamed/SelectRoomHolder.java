/*
 * Row holder for item_select_room: the date given at construction stays fixed for the holder's
 * life, and each bind writes a HotelRoomBean's title and a one-line summary.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;

public class SelectRoomHolder extends BaseViewHolder<HotelRoomBean> {
    private TextView nameView;
    private TextView dateView;
    private TextView tagsView;

    public SelectRoomHolder(ViewGroup parent, String date) {
        super(parent, R.layout.item_select_room);

        nameView = findView(R.id.tv_room_name);
        dateView = findView(R.id.tv_room_date);
        tagsView = findView(R.id.tv_room_tags);

        dateView.setText(date);
    }

    @Override
    public void bind(HotelRoomBean bean) {
        nameView.setText(bean.getTitle());
        // Joins count, summary and size with bars, so 2 rooms, summary S and size 25 give "2间 | S
        // | 25㎡".
        tagsView.setText(bean.getSelectedNum() + "间 | " + bean.getSummary() + " | " + bean.getSize() + "㎡");
    }
}
