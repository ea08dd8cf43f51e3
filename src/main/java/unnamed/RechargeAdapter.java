/*
 * Shows recharge options as selectable tiles, each with an amount and a point price. Each tile's
 * look follows its bean's selected flag. Every tap passes the position to the optional
 * RechargeItemClickListener. The adapter never changes the selected flag itself and only draws
 * from it.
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
import yu.yftz.crhserviceguide.bean.RechargeBean;

public class RechargeAdapter extends BaseHeaderFooterAdapter<RechargeBean> {

    private RechargeItemClickListener listener;

    public interface RechargeItemClickListener{
        void onItemClick(int pos);
    }

    public RechargeAdapter(Context context, List<RechargeBean> list,
                           RechargeItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_wifi,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType,int pos, final RechargeBean itemData) {
        RechargeViewHolder viewHolder = (RechargeViewHolder)holder;
        // The amount goes through CommonUtils.formatCount before the currency suffix is added.
        viewHolder.numberView.setText(CommonUtils.formatCount(itemData.getExchangeNum())+"元");
        viewHolder.priceView.setText(itemData.getCoupon()+"积分");
        // Selected tiles get white text on a selected container, and the others get a blue amount
        // and a grey price; both branches reset every colour because holders are recycled.
        if (itemData.isSelected()){
            viewHolder.container.setSelected(true);
            // The white colour comes from an imported library's resource class, not from the app's
            // own R.
            viewHolder.numberView.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
            viewHolder.priceView.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
        }else {
            viewHolder.container.setSelected(false);
            viewHolder.numberView.setTextColor(ContextCompat.getColor(context, R.color.col_178CF7));
            viewHolder.priceView.setTextColor(ContextCompat.getColor(context, R.color.col_999));
        }
        viewHolder.itemView.setOnClickListener(v -> onItemClick(pos,v));
    }

    private void onItemClick(int pos,View view){
        // With a null listener, taps do nothing.
        if (listener != null)
            listener.onItemClick(pos);
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        TextView numberView;
        TextView priceView;
        public RechargeViewHolder(View itemView) {
            super(itemView);
            // The inflated item_wifi root is itself the container, so that root must be a
            // LinearLayout or this cast fails.
            container = (LinearLayout) itemView;
            numberView = (TextView) itemView.findViewById(R.id.item_wifi_number);
            priceView = (TextView) itemView.findViewById(R.id.item_wifi_price);
        }
    }
}
