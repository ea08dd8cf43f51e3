/*
 * Lists items that can be exchanged for points. Each row shows an icon picked by item type, the
 * title, the count exchanged in the last 30 days, the point cost and an exchange button. The
 * button's look and action depend on stock: with none it is greyed out and does nothing, and
 * otherwise it opens IntegralDetailsActivity with the item's picture, type, count, title and id.
 * Holders are recycled, so every bind resets the button's background, text, colour and listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.IntegralBean;
import yu.yftz.crhserviceguide.my.integral.details.IntegralDetailsActivity;

public class IntegralAdapter extends BaseHeaderFooterAdapter<IntegralBean> {

    public IntegralAdapter(Context context, List<IntegralBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_integral,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType,int pos, final IntegralBean itemData) {
        IntegralViewHolder viewHolder = (IntegralViewHolder)holder;
        // Only the four known type strings load an icon; any other type loads nothing here, so the
        // ImageView keeps whatever image it last held.
        switch (itemData.getType()){
            case "game":
                ImageLoader.loadImage(context, R.mipmap.crh_game_icon,viewHolder.icon);
                break;
            case "book":
                ImageLoader.loadImage(context, R.mipmap.sign_book,viewHolder.icon);
                break;
            case "wifi":
                ImageLoader.loadImage(context, R.mipmap.sign_wifi,viewHolder.icon);
                break;
            case "insurance":
                ImageLoader.loadImage(context, R.mipmap.sign_insurance_icon,viewHolder.icon);
                break;
        }
        //商品名称
        viewHolder.name.setText(itemData.getTitle());
        //兑换数量
        viewHolder.number.setText("近30天已兑"+itemData.getExNum()+"件");
        //积分值
        viewHolder.gold.setText(itemData.getExchangeNum()+"积分");
        //是否已兑完
        if (itemData.getProduceNum() == 0){
            viewHolder.exchangeButton.setBackgroundResource(R.drawable.gray_d8_fillet_bg);
            viewHolder.exchangeButton.setText("缺货");
            viewHolder.exchangeButton.setTextColor(ContextCompat.getColor(context, R.color.col_999));
            // The listener is cleared because a recycled holder may still carry the open-detail
            // listener from an in-stock item.
            viewHolder.exchangeButton.setOnClickListener(null);
        }else {
            viewHolder.exchangeButton.setBackgroundResource(R.drawable.blue_stroke_fillter_bg);
            viewHolder.exchangeButton.setText("马上兑");
            viewHolder.exchangeButton.setTextColor(ContextCompat.getColor(context, R.color.col_blue));
            viewHolder.exchangeButton.setOnClickListener(v -> openIntegralDetail(itemData,v));
        }
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView name;
        TextView number;
        TextView gold;
        TextView exchangeButton;
        public IntegralViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_integral_img);
            name = (TextView) itemView.findViewById(R.id.item_integral_name);
            number = (TextView) itemView.findViewById(R.id.item_integral_number);
            gold = (TextView) itemView.findViewById(R.id.item_integral_gold);
            exchangeButton = (TextView) itemView.findViewById(R.id.item_integral_btn);
        }
    }

    private void openIntegralDetail(IntegralBean bean,View view){
        // The "count" extra carries the number exchanged in the last 30 days, not the remaining
        // stock.
        context.startActivity(
                new Intent(context, IntegralDetailsActivity.class)
                        .putExtra("img",bean.getRulePic())
                        .putExtra("type",bean.getType())
                        .putExtra("count",bean.getExNum())
                        .putExtra("title",bean.getTitle())
                        .putExtra("id",bean.getId())
        );
    }
}
