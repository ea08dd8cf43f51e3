/*
 * Binds one comment to the item_goods_comment row: the avatar image, the user name, the comment
 * text and a date-only creation time.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class GameCommentViewHolder2 extends BaseViewHolder<GameCommentBean> {

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;

    public GameCommentViewHolder2(ViewGroup parent) {
        super(parent, R.layout.item_goods_comment);
        avatarView = findView(R.id.civ_avatar);
        nameView = findView(R.id.tv_comment_name);
        timeView = findView(R.id.tv_comment_time);
        contentView = findView(R.id.tv_comment_content);
    }

    @Override
    public void bindData(GameCommentBean data) {
        // The avatar is declared as CircleImageView but is cast to ImageView, the type
        // ImageLoader.loadImage takes here.
        ImageLoader.loadImage(getContext(),data.getUserAvatar(),(ImageView) avatarView);
        nameView.setText(data.getUsername());
        contentView.setText(data.getCommentText());
        // Only the date part of the creation time is shown, formatted by
        // CommonUtils.formatDateOnly.
        timeView.setText(CommonUtils.formatDateOnly(data.getCreateTime()));
    }
}
