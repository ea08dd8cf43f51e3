/*
 * Binds comment entries to the visit-details comment row layout as the item section of a
 * header/footer adapter, and forwards taps on the zan view, with the entry's zan state and real
 * position, to the listener given at construction.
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

public class CommentAdapter2 extends BaseHeaderFooterAdapter<CommentBean> {
    public interface OnZanClickListener {
        void onZanClick(boolean isZan, int position);
    }

    private CommentAdapter2.OnZanClickListener listener;

    public CommentAdapter2(Context context, List<CommentBean> data, CommentAdapter2.OnZanClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the row's layout parameters while
        // letting the RecyclerView attach it.
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_visit_details_comment, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int realPosition, CommentBean data) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        ImageLoader.loadImage(context, data.getUserAvatar(), (ImageView) viewHolder.avatar);
        viewHolder.nickname.setText(data.getUsername());
        // Elapsed time is measured from the clock at bind, so it goes stale until the row is bound
        // again.
        viewHolder.time.setText(CommonUtils.formatTimeAgo(data.getCreateTime(), System.currentTimeMillis()));
        // The empty-string concatenation makes text; an int argument would be taken as a string
        // resource id.
        viewHolder.zan.setText(data.getPraiseNum() + "");
        viewHolder.content.setText(data.getCommentText());
        // Each bind replaces the click handler, so a recycled holder never reports an earlier
        // entry's data.
        viewHolder.zan.setOnClickListener(v -> onZanClicked(data, realPosition, v));
    }

    private void onZanClicked(CommentBean data, int realPosition, View v) {
        // With a null listener the tap does nothing.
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
