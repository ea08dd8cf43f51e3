/*
 * Renders visit entries in a header/footer RecyclerView, picking the row layout from a pattern
 * that repeats every ten positions, and handles taps on a row and on its follow button. A row tap
 * opens VisitDetailsActivity with the entry's id, title, collection flag, cover and video id. A
 * follow tap flips the button's text and selected state at once and reports the adapter position
 * to the FollowClickListener. The adapter itself sends no request and leaves the bean unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.bean.VisitListBean;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;

public class VisitListAdapter extends BaseHeaderFooterAdapter<Object> {

    private ArrayList<TextView> followViews = new ArrayList<>();
    private ArrayList<TagsBean> tagBeans = new ArrayList<>();
    private boolean showFollowButton = true;
    private boolean showPraiseCount = true;

    private FollowClickListener listener;

    public VisitListAdapter(Context context, List<Object> list, FollowClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // 10002 uses the full-width top layout and 10003 the right-hand layout; every other type,
        // including 10004, falls through to the left-hand layout.
        if (viewType == 10002) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_visit_list_top, parent, false);

            return new VisitViewHolder(itemView);

        } else if (viewType == 10003) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_visit_list_top_right, parent, false);

            return new VisitViewHolder(itemView);
        } else {

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_visit_list_top_left, parent, false);

            return new VisitViewHolder(itemView);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, int dataPosition, Object data) {

        // Data of any other type is skipped, so the list can hold mixed Objects without a cast
        // failing here.
        if (holder instanceof VisitViewHolder && data instanceof VisitListBean.ListBean) {
            final VisitViewHolder vh = (VisitViewHolder) holder;
            final VisitListBean.ListBean bean = (VisitListBean.ListBean) data;

            // Prefixes the video time with "# 精选 | " and passes the "#" marker, a 14dp size
            // converted to pixels and the colour #0B6BFE to highlightTextColorSize.
            CommonUtils.highlightTextColorSize(vh.timeText, DensityUtil.dp2px(context, 14.0F), "#",
                    "# 精选 | " + bean.getVideoTime(), "#0B6BFE");
            // Concatenating with "" selects the String overload of setText, so a numeric count is
            // shown as text instead of being looked up as a resource id.
            vh.shareText.setText("" + bean.getShareNum());
            vh.praiseText.setText("" + bean.getPraiseNum());
            vh.titleText.setText(bean.getTitle());
            vh.nicknameText.setText(bean.getUserName());
            if (bean.isFollowFlag()) {
                vh.attentionButton.setText("已关注");
            } else {
                vh.attentionButton.setText("关注+");
            }
            // Text and selected state both follow followFlag and are set on every bind because
            // holders are recycled.
            vh.attentionButton.setSelected(bean.isFollowFlag());
            ImageLoader.loadImage(context, bean.getUserAvatar(), vh.headerImage);
            ImageLoader.loadImage(context, bean.getCoverurl(), vh.bgImage);

            vh.itemView.setOnClickListener(view -> startVisitDetails(bean, view));

            // The follow click carries the adapter position captured at bind time, not
            // dataPosition.
            vh.attentionButton.setOnClickListener(view -> toggleFollow(bean, vh, position, view));
        }
    }

    // 打开打卡详情
    private void startVisitDetails(VisitListBean.ListBean bean, View view) {
        context.startActivity(new Intent(context, VisitDetailsActivity.class)
                .putExtra("id", bean.getId())
                .putExtra("title", bean.getTitle())
                .putExtra("state", bean.isCollectioncFlag())
                .putExtra("conver", bean.getCoverurl())
                .putExtra("vid", bean.getVideoid()));
    }

    // 切换关注状态
    private void toggleFollow(VisitListBean.ListBean bean, VisitViewHolder vh, int position, View view) {
        // Only the button is flipped here and bean.followFlag stays as it was. For followFlag
        // false the button turns selected with "已关注", and a later rebind shows the bean's flag
        // again unless the listener has updated it.
        boolean isFollow = bean.isFollowFlag();
        vh.attentionButton.setSelected(!isFollow);
        if (isFollow) {
            vh.attentionButton.setText("关注+");
        } else {
            vh.attentionButton.setText("已关注");
        }
        if (listener != null) listener.onFollowClick(position);
    }

    @Override
    protected int getDataViewType(int position) {

        // Repeats every 10 positions: remainders 0, 5, 8 and 9 give 10004, and 1 to 4, 6 and 7
        // give 10002. For example, position 23 leaves 3 and gets the top layout, and position 19
        // leaves 9 and gets the left layout.
        int mTemp = position % 10;
        if (mTemp == 0) {
            return 10004;
        } else if (mTemp <= 4) {
            return 10002;
        } else if (mTemp == 5) {
            return 10004;
        } else if (mTemp <= 7) {
            return 10002;
        } else {
            return 10004;
        }
    }

    class VisitViewHolder extends RecyclerView.ViewHolder {

        ImageView bgImage, headerImage;
        TextView titleText, nicknameText, attentionButton, praiseText, shareText, timeText;

        public VisitViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.item_visit_list_bg);
            headerImage = itemView.findViewById(R.id.item_visit_list_header);
            titleText = itemView.findViewById(R.id.item_visit_list_title);
            nicknameText = itemView.findViewById(R.id.item_visit_list_nicname);
            attentionButton = itemView.findViewById(R.id.item_visit_list_attention);
            praiseText = itemView.findViewById(R.id.item_visit_list_zan);
            shareText = itemView.findViewById(R.id.item_visit_list_shared);
            timeText = itemView.findViewById(R.id.item_visit_list_time);
        }
    }

    public interface FollowClickListener {
        void onFollowClick(int position);
    }
}
