/*
 * Shows Wi-Fi data packages as tiles with their size and price, styled by each bean's selected
 * flag. Taps are forwarded by data position to the listener, which decides the new selection.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.WifiBean;

public class WifiListAdapter extends BaseHeaderFooterAdapter<WifiBean> {

    private WifiItemListener listener;

    public WifiListAdapter(Context context, List<WifiBean> list, WifiItemListener listener) {

        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View itemViews = LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false);

        return new WifiViewHolder(itemViews);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, int dataPosition, WifiBean data) {

        WifiViewHolder vh = (WifiViewHolder) holder;
        // Amounts of 1024 or more are divided by 1024 and given a G suffix; smaller ones keep
        // their value and get M, so 500 shows as 500M.
        if (data.getAmount() >= 1024) {
            vh.numberText.setText(data.getAmount() / 1024 + "G");
        } else {
            vh.numberText.setText(data.getAmount() + "M");
        }
        // The price goes through CommonUtils.formatBigDecimal and gets the suffix 元.
        vh.priceText.setText(CommonUtils.formatBigDecimal(data.getPrice()) + "元");
        // Selected tiles get white text on a selected background and the others get the black_66
        // colour. Both branches always run so that a recycled holder loses the previous row's
        // look.
        if (data.isSelected()) {
            vh.itemLayout.setSelected(true);
            vh.numberText.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
            vh.priceText.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
        } else {
            vh.itemLayout.setSelected(false);
            vh.numberText.setTextColor(ContextCompat.getColor(context,R.color.black_66));
            vh.priceText.setTextColor(ContextCompat.getColor(context, R.color.black_66));
        }
        vh.itemView.setOnClickListener(view -> onItemClick(dataPosition, view));
    }

    // 点击item
    private void onItemClick(int position, View view) {
        // With a null listener, taps do nothing.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    class WifiViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView numberText, priceText;

        public WifiViewHolder(View itemView) {
            super(itemView);
            // The row's root view must be a LinearLayout, or this cast fails.
            itemLayout = (LinearLayout) itemView;
            numberText = itemView.findViewById(R.id.item_wifi_number);
            priceText = itemView.findViewById(R.id.item_wifi_price);
        }
    }

    public interface WifiItemListener {
        void onItemClick(int position);
    }
}
