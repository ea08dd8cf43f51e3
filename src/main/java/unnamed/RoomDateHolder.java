/*
 * Row holder for item_hotel_order_room: the check-in date text is fixed when the holder is
 * created, and each bind writes the room title and selected count.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;

public class RoomDateHolder extends BaseViewHolder<HotelRoomBean> {
    private TextView roomInfoView;
    private TextView roomDateView;

    public RoomDateHolder(ViewGroup parent, String date) {
        super(parent, R.layout.item_hotel_order_room);

        roomInfoView = findView(R.id.tv_room_info);
        roomDateView = findView(R.id.tv_room_date);

        //设置入住时间
        String dateStr = "入住时间：" + date;
        SpannableString spannableString = new SpannableString(dateStr);
        // Bold runs from the full-width colon to the end, so the colon and date are bold while the
        // label before them stays plain.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), dateStr.indexOf("："), dateStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        roomDateView.setText(spannableString);
    }

    @Override
    public void bind(HotelRoomBean bean) {
        // Builds the room type label, the title, a full-width comma, then the selected count and
        // the rooms unit.
        roomInfoView.setText("房型：" + bean.getTitle() + "，" + bean.getSelectedNum() + "间");
    }
}
