/*
 * RecyclerView adapter, built on BaseHeaderFooterAdapter, that lists items which can be exchanged
 * for points. Binding picks an icon by item type and fills in the title, the 30-day exchange count
 * and the price. It then turns the exchange button into one of two states: a gray out-of-stock
 * label with no click, or a blue button that opens IntegralDetailsActivity with the item's fields
 * as extras. Each row is inflated from item_sign_list, and its views are cached in
 * IntegralViewHolder.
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

public class IntegralAdapter2 extends BaseHeaderFooterAdapter<IntegralBean> {

    public IntegralAdapter2(Context context, List<IntegralBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_sign_list, whatever viewType is.
        return new IntegralViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, IntegralBean bean) {
        IntegralViewHolder vh = (IntegralViewHolder) holder;
        // Types other than the four listed match no case and leave iconView untouched.
        switch (bean.getType()) {
            case "game":
                ImageLoader.loadImage(context, R.mipmap.crh_game_icon, vh.iconView);
                break;
            case "book":
                ImageLoader.loadImage(context, R.mipmap.sign_book, vh.iconView);
                break;
            case "wifi":
                ImageLoader.loadImage(context, R.mipmap.sign_wifi, vh.iconView);
                break;
            case "insurance":
                ImageLoader.loadImage(context, R.mipmap.sign_insurance_icon, vh.iconView);
                break;
        }
        vh.titleView.setText(bean.getTitle());
        // Both labels are built by concatenation: exNum 12 and exchangeNum 500 give "近30天已兑12件"
        // and "500积分".
        vh.numberView.setText("近30天已兑" + bean.getExNum() + "件");
        vh.goldView.setText(bean.getExchangeNum() + "积分");
        // Only a count of exactly 0 counts as out of stock. That branch clears the click listener.
        if (bean.getProduceNum() == 0) {
            vh.exchangeButton.setOnClickListener(null);
            vh.exchangeButton.setBackgroundResource(R.drawable.gray_d8_fillet_bg);
            vh.exchangeButton.setText("缺货");
            vh.exchangeButton.setTextColor(ContextCompat.getColor(context, R.color.col_999));
        } else {
            // The in-stock branch resets background, text, colour and listener because a recycled
            // holder may still carry the out-of-stock styling and null listener.
            vh.exchangeButton.setBackgroundResource(R.drawable.blue_stroke_fillter_bg);
            vh.exchangeButton.setText("马上兑");
            vh.exchangeButton.setTextColor(ContextCompat.getColor(context, R.color.col_blue));
            // The lambda captures this bean, so a click opens the details for the item bound to
            // this row most recently.
            vh.exchangeButton.setOnClickListener(v -> onExchangeClick(bean, v));
        }
    }

    private void onExchangeClick(IntegralBean bean, View v) {
        // Passes the rule picture, type, 30-day exchange count (under the key count), title and id
        // as extras.
        context.startActivity(new Intent(context, IntegralDetailsActivity.class).putExtra("img", bean.getRulePic())
                .putExtra("type", bean.getType()).putExtra("count", bean.getExNum()).putExtra("title", bean.getTitle()).putExtra("id", bean.getId()));
    }

    /**
     * Holds the five views found once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView, numberView, goldView;
        TextView exchangeButton;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_integral_img);
            titleView = (TextView) itemView.findViewById(R.id.item_integral_name);
            numberView = (TextView) itemView.findViewById(R.id.item_integral_number);
            goldView = (TextView) itemView.findViewById(R.id.item_integral_gold);
            exchangeButton = (TextView) itemView.findViewById(R.id.item_integral_btn);
        }
    }
}
