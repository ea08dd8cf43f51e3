/*
 * Renders one cell per sign-in day as a horizontal timeline: a dot, connecting lines to either
 * side, a "第N天" label and a "+N" gold text. Each cell's look comes from its SignBean signed flag
 * and from currentDay, the number of days signed so far. currentDay marks the current dot and
 * colours the lines between signed days. SignDialog supplies seven beans and sets currentDay from
 * the user's sign score.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.SignBean;

public class SignDaysAdapter extends BaseHeaderFooterAdapter<SignBean> {

    /**
     * Number of signed days; setCurrentDay caps it at 7 and stores lower values as given. A value
     * of 0 marks no dot as current and colours no right line.
     */
    private int currentDay = 0;

    public void setCurrentDay(int currentDay) {
        // Values of 7 and above become 7, for example 9 gives 7, so the current marker never
        // points past the seventh cell.
        if (currentDay < 7) {
            this.currentDay = currentDay;
        } else {
            this.currentDay = 7;
        }
    }

    public SignDaysAdapter(Context context, List<SignBean> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SignDayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_sign_days, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType, int posInData, SignBean item) {
        SignDayViewHolder dayViewHolder = (SignDayViewHolder) holder;
        // The outer edges hide their outward line: the first cell has no left line, and the last,
        // at data.size() - 1, has no right line.
        if (posInData == 0) {
            dayViewHolder.leftLine.setVisibility(View.INVISIBLE);
        } else {
            dayViewHolder.leftLine.setVisibility(View.VISIBLE);
        }
        if (posInData == data.size() - 1) {
            dayViewHolder.rightLine.setVisibility(View.INVISIBLE);
        } else {
            dayViewHolder.rightLine.setVisibility(View.VISIBLE);
        }
        if (item.isSigned()) {
            dayViewHolder.leftLine.setBackgroundColor(ContextCompat.getColor(context, R.color.col_ff6232));
            // With currentDay 3, index 2 ("第3天") gets the current flag and signed indices 0 and 1
            // get the yellow dot.
            if (posInData == currentDay - 1) {
                dayViewHolder.positionImage.setBackgroundResource(R.mipmap.dailog_sign_current_flag);
            } else {
                dayViewHolder.positionImage.setBackgroundResource(R.drawable.yellow_circle_position);
            }
            dayViewHolder.goldText.setTextColor(ContextCompat.getColor(context, R.color.red_001));
            dayViewHolder.countText.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            dayViewHolder.leftLine.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_e5));
            dayViewHolder.positionImage.setBackgroundResource(R.drawable.gray_circle_position);
            dayViewHolder.countText.setTextColor(ContextCompat.getColor(context, R.color.grey_e5));
        }
        // The right line is orange only between two signed days: with currentDay 3, indices 0 and
        // 1 colour their right lines, and index 2's stays grey.
        if (posInData < currentDay - 1) {
            dayViewHolder.rightLine.setBackgroundColor(ContextCompat.getColor(context, R.color.col_ff6232));
        } else {
            dayViewHolder.rightLine.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_e5));
        }
        dayViewHolder.countText.setText("第" + (posInData + 1) + "天");
        dayViewHolder.goldText.setText("+" + (posInData + 1));
    }

    class SignDayViewHolder extends RecyclerView.ViewHolder {

        View leftLine;
        View rightLine;
        TextView countText;
        TextView goldText;
        ImageView positionImage;

        public SignDayViewHolder(View itemView) {
            super(itemView);
            leftLine = itemView.findViewById(R.id.item_dialog_sign_days_left);
            rightLine = itemView.findViewById(R.id.item_dialog_sign_days_right);
            countText = (TextView) itemView.findViewById(R.id.item_dialog_sign_days_cout);
            goldText = (TextView) itemView.findViewById(R.id.item_dialog_sign_days_gold);
            positionImage = (ImageView) itemView.findViewById(R.id.item_dialog_sign_days_position);
        }
    }
}
