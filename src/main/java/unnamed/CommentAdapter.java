/*
 * Adapter that binds comment entries to the visit-details comment layout inside a header/footer
 * adapter and reports taps on the zan view to a caller-supplied listener. Each bind fills avatar,
 * name, relative time, count and text, and installs a click handler that passes the entry's
 * current zan state and its real position.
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
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class CommentAdapter extends BaseHeaderFooterAdapter<CommentBean> {
    public interface OnZanClickListener {
        void onZanClick(boolean isZan, int position);
    }

    private CommentAdapter.OnZanClickListener listener;

    public CommentAdapter(Context context, List<CommentBean> data, CommentAdapter.OnZanClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_visit_details_comment, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int realPosition, CommentBean data) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        ImageLoader.loadImage(context, data.getUserAvatar(), (ImageView) viewHolder.avatar);
        viewHolder.nickname.setText(data.getUsername());
        // The relative time is computed against the clock at bind time, so the text only changes
        // when the row is rebound.
        viewHolder.time.setText(CommonUtils.formatTimeAgo(data.getCreateTime(), System.currentTimeMillis()));
        // Appending an empty string turns the count into text; passing an int to setText would be
        // read as a string resource id.
        viewHolder.zan.setText(data.getPraiseNum() + "");
        viewHolder.content.setText(data.getCommentText());
        // The lambda captures this entry and realPosition, so a recycled holder gets a fresh
        // handler on each bind and reports the values from its latest bind.
        viewHolder.zan.setOnClickListener(v -> onZanClicked(data, realPosition, v));
    }

    private void onZanClicked(CommentBean data, int realPosition, View v) {
        // With no listener, taps do nothing.
        if (listener != null) {
            listener.onZanClick(data.getStateZan(), realPosition);
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nickname;
        TextView time;
        TextView content;
        TextView zan;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.item_visit_comment_header);
            nickname = (TextView) itemView.findViewById(R.id.item_visit_comment_nickname);
            time = (TextView) itemView.findViewById(R.id.item_visit_comment_time);
            content = (TextView) itemView.findViewById(R.id.item_visit_comment_content);
            zan = (TextView) itemView.findViewById(R.id.item_visit_comment_zan);
        }
    }
}
