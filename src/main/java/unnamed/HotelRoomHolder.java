/*
 * Binds a HotelRoomBean into an item_hotel_room row: cover, title, spec text, original and group
 * prices, a count of selected rooms, and a detail area shown only when the bean is selected. The
 * minus and plus buttons read the current count back from the counter text, change it by one
 * within 0 and the bean's getRoomNum, store it in the adapter's item at this holder's data
 * position and show it again. On each bind the click listeners are set again, and the group info
 * container is emptied and refilled with two inflated item_group_info rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class HotelRoomHolder extends BaseViewHolder<HotelRoomBean> {
    private RoundedImageView coverView;
    private TextView nameView;
    private TextView specView;
    private TextView priceView;
    private ImageView downView;
    private ImageView upView;
    private TextView roomNumView;
    private View detailView;
    private LinearLayout groupInfoView;
    private TextView groupPriceView;
    private View lineView;
    private TextView checkMoreView;
    private View createGroupView;

    public HotelRoomHolder(ViewGroup parent) {
        super(parent, R.layout.item_hotel_room);

        coverView = findView(R.id.riv_cover);
        nameView = findView(R.id.tv_room_name);
        specView = findView(R.id.tv_room_spec);
        priceView = findView(R.id.tv_price);
        downView = findView(R.id.iv_down);
        upView = findView(R.id.iv_up);
        roomNumView = findView(R.id.tv_room_num);
        detailView = findView(R.id.detail_view);
        groupInfoView = findView(R.id.group_info_view);
        groupPriceView = findView(R.id.tv_group_price);
        lineView = findView(com.netease.nim.uikit.R.id.line);
        checkMoreView = findView(R.id.tv_check_more_group);
        createGroupView = findView(R.id.ll_create_group);
    }

    @Override
    public void bind(final HotelRoomBean bean) {
        ImageLoader.loadImage(getContext(), bean.getCoverUrl(), coverView);

        nameView.setText(bean.getTitle());
        // Summary and size are joined by a space with a ㎡ suffix, so size 25 ends the line with
        // "25㎡".
        specView.setText(bean.getSummary() + " " + bean.getSize() + "㎡");

        //设置原价、群组价
        priceView.setText(bean.getPrice() + "");
        groupPriceView.setText(bean.getGroupPrice() + "");
        // Appending "" turns each number into a String; passing a bare int to setText would be
        // read as a string resource id.
        roomNumView.setText(bean.getSelectedNum() + "");

        //设置详情是否显示
        if( bean.isSelected()){
            detailView.setVisibility(View.VISIBLE);
        }else{
            // GONE removes the detail area from layout entirely instead of leaving blank space.
            detailView.setVisibility(View.GONE);
        }

        // Listeners are set on every bind because recycled holders are rebound to different beans;
        // the plus listener captures this bind's bean for its upper limit.
        downView.setOnClickListener(view -> onMinusClick(view));

        upView.setOnClickListener(view -> onPlusClick(bean, view));
        detailView.setOnClickListener(view -> onDetailClick(view));
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < bean.getHotelRoomTag().size(); i++) {
            tags.append(bean.getHotelRoomTag().get(i).getTagName() + " ");
        }

        // Clearing first keeps rows from piling up each time a recycled holder is bound again.
        groupInfoView.removeAllViews();
        // Always adds two rows, whatever the bean contains.
        for(int i = 0; i < 2; i++){
            // Inflating with a null parent drops the layout root's own params, so explicit params
            // are set just after.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_group_info, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row gets a 5dp top margin, converted to pixels.
            layoutParams.topMargin= DensityUtil.dp2px(getContext(), 5);
            view.setLayoutParams(layoutParams);
            groupInfoView.addView(view);
        }

    }

    private void onMinusClick(View view) {
        // The displayed text is the count's source, so it must hold a plain integer, which bind
        // guarantees by writing getSelectedNum.
        int num = Integer.valueOf(roomNumView.getText().toString());
        // Zero is the floor; a click at 0 changes nothing.
        if (num == 0) {
            return;
        }
        num--;

        String numStr = num + "";

        BaseRecyclerAdapter<HotelRoomBean> adapter = (BaseRecyclerAdapter<HotelRoomBean>) getAdapter();
        // Writes the new count into the adapter's item at getDataPosition so it survives
        // rebinding; a count of 2 becomes 1.
        HotelRoomBean bean = adapter.getItem(getDataPosition());
        bean.setSelectedNum(num);

        roomNumView.setText(numStr);
    }

    private void onPlusClick(final HotelRoomBean bean, View view) {
        int num = Integer.valueOf(roomNumView.getText().toString());
        // getRoomNum is the ceiling: with 3 rooms available and 3 shown, the click is ignored.
        if (num == bean.getRoomNum()) {
            return;
        }
        num++;

        String numStr = num + "";

        BaseRecyclerAdapter<HotelRoomBean> adapter = (BaseRecyclerAdapter<HotelRoomBean>) getAdapter();
        // The count is stored on the adapter's item rather than on the captured bean, matching the
        // minus path.
        HotelRoomBean bean2 = adapter.getItem(getDataPosition());
        bean2.setSelectedNum(num);

        roomNumView.setText(numStr);
    }

    private static void onDetailClick(View view) {

    }
}
