/*
 * Shows passengers as checkbox rows and writes each box's state back into the bean list it was
 * given, which is held by reference, so getPassengers returns that same list. onCreateViewHolder
 * and onBindViewHolder only delegate to createHolder and bindViewHolder, which use one row layout.
 * scrollToSection needs setLayoutManager to have been called, or it never scrolls.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;

/**
 * 乘车人列表适配器
 */

public class PassengerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports 0.
     */
    private List<PassengerBean> passengers;
    /**
     * Only used by scrollToSection; stays null until setLayoutManager is called.
     */
    private LinearLayoutManager layoutManager;
    private Context context;

    public PassengerAdapter(Context context, List<PassengerBean> list) {
        this.passengers = list;
        this.context = context;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setPassengers(List<PassengerBean> list) {
        this.passengers = list;
        // Full refresh; no item-level change events are sent.
        notifyDataSetChanged();
    }
    public List<PassengerBean> getPassengers(){
        return this.passengers;
    }
    /**
     * 移动到指定的首字母
     *
     * @param section
     */
    public void scrollToSection(String section) {
        // Returns early on a null or empty list or an empty section, which also keeps
        // section.substring(0, 1) in range.
        if (passengers == null || passengers.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return;
        int currentPosition = 0;
        int length = passengers.size();
        for (int i = 0; i < length; i++) {
            // Matches on the first character only and stops at the first hit, which is scrolled to
            // the top at offset 0. Each passenger's section must be non-empty. With a null
            // layoutManager no item matches.
            if (TextUtils.equals(section.substring(0, 1),
                    passengers.get(i).getSection().substring(0, 1)) && layoutManager != null) {
                currentPosition = i;
                //关键实现移动
                layoutManager.scrollToPositionWithOffset(currentPosition, 0);
                break;
            }
        }
    }

    /**
     * 创建视图模版
     *
     * @param parent
     * @param viewType
     * @return
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_passenger, parent, false);
        return new PassengerViewHolder(itemView);
    }

    /**
     * 绑定viewholder
     *
     * @param holder
     * @param position
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) return;
        if (holder instanceof PassengerViewHolder) {
            final PassengerViewHolder viewHolder = (PassengerViewHolder) holder;
            final int adapterPosition = holder.getAdapterPosition();
            // Reads the holder's adapter position rather than the position argument.
            PassengerBean passengerBean = passengers.get(adapterPosition);
            if (passengerBean == null) return;
            viewHolder.nameView.setText(passengerBean.getPassengername());
            // passengertype must parse as a decimal integer; codes 1 to 4 map to labels, and any
            // other code sets no text.
            switch (Integer.parseInt(passengerBean.getPassengertype())) {
                case 1:
                    viewHolder.typeView.setText("成人");
                    break;
                case 2:
                    viewHolder.typeView.setText("儿童");
                    break;
                case 3:
                    viewHolder.typeView.setText("学生");
                    break;
                case 4:
                    viewHolder.typeView.setText("伤残军人");
                    break;
                default:
                    break;
            }
            StringBuilder idNum = new StringBuilder(passengerBean.getPassengeridno());
            // Masks indexes 3 up to 14: an 18-character ID keeps its first 3 and last 4 characters
            // around six asterisks, 13 characters in all. An end past the length is clamped, but
            // the ID needs at least 3 characters.
            idNum.replace(3,14,"******");
            viewHolder.idView.setText(idNum.toString());
            // Clears the recycled holder's old listener before setChecked; otherwise setting this
            // row's box would fire it and write into the previously bound passenger.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(passengerBean.isChose());
            viewHolder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                updateChecked(holder,compoundButton,b);
            });

        }
    }

    /**
     * 状态变化
     *
     * @param holder
     * @param compoundButton
     * @param b
     */
    private void updateChecked(BaseViewHolder holder, CompoundButton compoundButton, boolean b) {
        // Looks up the position when the box changes rather than at bind time, so the bean written
        // is the row's current one.
        passengers.get(holder.getAdapterPosition()).setChose(b);
    }

    @Override
    public int getItemCount() {
        return passengers == null ? 0 : passengers.size();
    }


    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 乘车人的ViewHolder
     */
    public static class PassengerViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView typeView;
        TextView idView;
        CheckBox checkBox;

        PassengerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            typeView = itemView.findViewById(R.id.tv_type);
            idView = itemView.findViewById(R.id.tv_id_num);
            checkBox = itemView.findViewById(R.id.cb_choose);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder,position);
    }
}
