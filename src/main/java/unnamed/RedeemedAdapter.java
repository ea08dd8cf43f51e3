/*
 * Shows the user's past exchanges, one row per RedeemedBean, with its rule picture, title,
 * exchange date and point cost. No click handling is set, so the rows are display only.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RedeemedBean;

public class RedeemedAdapter extends BaseHeaderFooterAdapter<RedeemedBean> {

    public RedeemedAdapter(Context context, List<RedeemedBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RedeemedViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.item_redeemed,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType,int pos, final RedeemedBean itemData) {
        RedeemedViewHolder viewHolder = (RedeemedViewHolder)holder;
        ImageLoader.loadImage(context,itemData.getRulePic(),viewHolder.image);
        viewHolder.title.setText(itemData.getTitle());
        // createTime is treated as milliseconds, formatted by CommonUtils.formatMillisDate and
        // shown after a Chinese exchange-date label.
        viewHolder.time.setText("兑换日期："+ CommonUtils.formatMillisDate(
                itemData.getCreateTime(),true));
        // The cost is exchangeNeedNum followed by the points suffix, so 200 becomes "200积分".
        viewHolder.score.setText(itemData.getExchangeNeedNum()+"积分");
    }

    class RedeemedViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        TextView time;
        TextView score;

        public RedeemedViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_redeemed_img);
            title = (TextView) itemView.findViewById(R.id.item_redeemed_title);
            time = (TextView) itemView.findViewById(R.id.item_redeemed_time);
            score = (TextView) itemView.findViewById(R.id.item_redeemed_score);
        }
    }

}
