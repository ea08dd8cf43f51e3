/*
 * Shows a list of followed users from HisFansBean.ListBean in item_fans rows with avatar, nickname
 * and an attention button, and opens TouristInfoActivity when a row is tapped. FanClickListener
 * declares no methods. Whether a listener was passed only decides which id the tapped profile
 * opens with.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.HisFansBean;
import yu.yftz.crhserviceguide.my.my.personal.tourist.TouristInfoActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class FansAdapter extends BaseHeaderFooterAdapter<HisFansBean.ListBean> {

    public FansAdapter(Context context, List<HisFansBean.ListBean> datas, FanClickListener listener) {
        super(context, datas);
        this.listener = listener;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new FanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int type, int position, HisFansBean.ListBean bean) {
        FanViewHolder viewHolder = (FanViewHolder) holder;
        ImageLoader.loadImage(context,bean.getAvatar(),viewHolder.avatar);
        viewHolder.nickname.setText(bean.getNickname());
        // Every row is drawn as already followed, with the button selected and a fixed label,
        // whatever the bean holds.
        viewHolder.attentionButton.setSelected(true);
        viewHolder.attentionButton.setText("已关注");

        // The lambda captures this bind's bean, so a recycled row opens the profile of the entry
        // it currently shows.
        viewHolder.itemView.setOnClickListener(view -> onFanClick(bean, view));
    }

    class FanViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nickname;
        TextView attentionButton;

        public FanViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.fans_header);
            nickname = (TextView) view.findViewById(R.id.fans_name);
            attentionButton = (TextView) view.findViewById(R.id.fans_attention_btn);
        }
    }

    /**
     * With a null listener the profile opens for getUserId, otherwise for getFollowId. For
     * example, an adapter built with any listener and a bean whose follow id is 7 starts the
     * screen with extra id 7, whatever its user id is.
     */
    private void onFanClick(HisFansBean.ListBean bean, View view) {
        if (listener == null) {
            context.startActivity(new Intent(context,TouristInfoActivity.class)
                    .putExtra("id",bean.getUserId()));
        }else{
            context.startActivity(new Intent(context,TouristInfoActivity.class)
                    .putExtra("id", bean.getFollowId()));
        }
    }

    public interface FanClickListener{
    }

    private FanClickListener listener;
}
