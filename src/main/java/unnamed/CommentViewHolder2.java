/*
 * Binds one CommentBean to a comment row, showing its avatar, name, elapsed time, text and praise
 * count.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

/**
 * A comment row that only shows the comment: avatar, name, relative time, text and praise count.
 */
public class CommentViewHolder2 extends BaseViewHolder<CommentBean> {

    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView timeView;
    private TextView contentView;
    private TextView zanView;

    public CommentViewHolder2(ViewGroup parent) {
        super(parent, R.layout.item_visit_details_comment);
        avatarView = findView(R.id.item_visit_comment_header);
        nicknameView = findView(R.id.item_visit_comment_nickname);
        timeView = findView(R.id.item_visit_comment_time);
        contentView = findView(R.id.item_visit_comment_content);
        zanView = findView(R.id.item_visit_comment_zan);
    }

    @Override
    public void bind(CommentBean data) {
        // The avatar is loaded into the row's CircleImageView through ImageLoader.
        ImageLoader.loadImage(getContext(), data.getUserAvatar(), (ImageView) avatarView);
        nicknameView.setText(data.getUsername());
        // The time is set only when a creation time exists. It is formatted against the current
        // clock, so a comment from 5 minutes ago shows 5分钟前, and one older than 30 days shows its
        // yyyy-MM-dd date.
        if (data.getCreateTime() != null) {
            timeView.setText(CommonUtils.formatTimeAgo(data.getCreateTime(), System.currentTimeMillis()));
        }
        contentView.setText(data.getCommentText());
        zanView.setText(String.valueOf(data.getPraiseNum()));
    }
}
