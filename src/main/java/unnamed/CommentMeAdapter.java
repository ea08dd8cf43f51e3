/*
 * Binds the list of comments made on the user's posts from CommentMeBean.ListBean into
 * item_message_me rows, showing avatar, name, relative time, comment text, source title, praise
 * count and an unread dot. Rows are created and bound through the BaseHeaderFooterAdapter hooks. A
 * row tap opens VisitDetailsActivity for the bean's video, then reports the comment id with state
 * 2 to the CommentClickListener passed in, when that listener is not null.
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

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CommentMeBean;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class CommentMeAdapter extends BaseHeaderFooterAdapter<CommentMeBean.ListBean> {

    /**
     * The listener may be null; a tap then only opens the details screen.
     */
    public CommentMeAdapter(Context context, List<CommentMeBean.ListBean> datas, CommentClickListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentMeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_me, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int type, int position, CommentMeBean.ListBean bean) {
        CommentMeViewHolder viewHolder = (CommentMeViewHolder) holder;
        ImageLoader.loadImage(context,bean.getUserAvatar(),viewHolder.avatar);
        viewHolder.name.setText(bean.getUsername());
        // The age is measured against the clock at bind time, so the label changes only when the
        // row is bound again.
        viewHolder.date.setText(CommonUtils.formatTimeAgo(bean.getCreateTime(),System.currentTimeMillis()));
        viewHolder.content.setText(bean.getCommentText());
        viewHolder.title.setText("原文：" + bean.getTitle() + " >");
        viewHolder.praiseCount.setText(bean.getPraiseNum() + "");
        // Any state other than 2 counts as unread and shows the red dot; 2 is also the state
        // onItemClick reports for a tapped comment.
        if (bean.isState() != 2) {
            viewHolder.redDot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.redDot.setVisibility(View.GONE);
        }
        // The lambda captures this bind's bean and position, so a click reports the position the
        // row had when it was last bound.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(bean, position, view));
    }

    class CommentMeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;
        TextView date;
        TextView content;
        TextView title;
        View redDot;
        TextView praiseCount;

        public CommentMeViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.item_messsage_me_header);
            name = (TextView) view.findViewById(R.id.item_messsage_me_name);
            date = (TextView) view.findViewById(R.id.item_messsage_me_date);
            praiseCount = (TextView) view.findViewById(R.id.item_messsage_me_zan);
            content = (TextView) view.findViewById(R.id.item_messsage_me_content);
            title = (TextView) view.findViewById(R.id.item_messsage_me_title);
            redDot = view.findViewById(R.id.item_message_me_red_position);
        }
    }

    /**
     * The details screen starts before the listener is told. The extra keyed conver carries the
     * commenter's avatar value.
     */
    private void onItemClick(CommentMeBean.ListBean bean, int position, View view) {
        context.startActivity(new Intent(context,VisitDetailsActivity.class)
                .putExtra("id",bean.getVideoId())
                .putExtra("title",bean.getTitle())
                .putExtra("conver",bean.getUserAvatar()));
        if (listener != null) {
            listener.onCommentClick(bean.getId(), 2, position);
        }
    }

    /**
     * Receives the tapped comment id, the state to set (2 from this adapter) and the row position.
     */
    public interface CommentClickListener {
        void onCommentClick(long id, int state, int position);
    }

    private CommentClickListener listener;
}
