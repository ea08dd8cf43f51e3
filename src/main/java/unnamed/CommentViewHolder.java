/*
 * Displays one CommentBean row with avatar, nickname, relative time, praise count and text. Taps
 * on the praise count go to a CommentAdapter.OnZanClickListener with the bean's praise state and
 * the row position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

/**
 * 客户评论
 */
public class CommentViewHolder extends BaseViewHolder<CommentBean> {

    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView timeView;
    private TextView contentView;
    private TextView zanView;
    private CommentAdapter.OnZanClickListener zanListener;

    public CommentViewHolder(ViewGroup parent, CommentAdapter.OnZanClickListener zanListener) {
        super(parent, R.layout.item_visit_details_comment);

        avatarView = (CircleImageView) findView(R.id.item_visit_comment_header);
        nicknameView = (TextView) findView(R.id.item_visit_comment_nickname);
        timeView = (TextView) findView(R.id.item_visit_comment_time);
        contentView = (TextView) findView(R.id.item_visit_comment_content);
        zanView = (TextView) findView(R.id.item_visit_comment_zan);
        this.zanListener = zanListener;
    }

    @Override
    public void bind(CommentBean data) {
        ImageLoader.loadImage(getContext(), data.getUserAvatar(), (ImageView) avatarView);
        nicknameView.setText(data.getUsername());
        // Relative time is computed against the clock at bind time. getCreateTime must not be
        // null, since longValue is called on it.
        timeView.setText(CommonUtils.formatTimeAgo(data.getCreateTime().longValue(), System.currentTimeMillis()));
        // Concatenating with an empty string makes a CharSequence, so setText does not treat the
        // count as a resource id.
        zanView.setText(data.getPraiseNum() + "");
        contentView.setText(data.getCommentText());
        // The listener is replaced on every bind so it refers to the bean shown now, not one from
        // a recycled row.
        zanView.setOnClickListener(v -> onZanClick(data, v));
    }

    private void onZanClick(CommentBean data, View v) {
        // With a null listener the tap does nothing.
        if (zanListener != null) {
            zanListener.onZanClick(data.getStateZan(), getPosition());
        }
    }
}
