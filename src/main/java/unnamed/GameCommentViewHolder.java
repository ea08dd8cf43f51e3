/*
 * View holder for one game comment that looks up its views once in the constructor and fills them
 * in bind from a GameCommentBean, showing avatar, name, text, a star rating and the creation date.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class GameCommentViewHolder extends BaseViewHolder<GameCommentBean> {
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private BaseRatingBar ratingBar;

    public GameCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_game_comment);
        avatarView = (CircleImageView) findView(R.id.civ_avatar);
        nameView = (TextView) findView(R.id.tv_comment_name);
        timeView = (TextView) findView(R.id.tv_comment_time);
        contentView = (TextView) findView(R.id.tv_comment_content);
        ratingBar = (BaseRatingBar) findView(R.id.rating_comment);
    }

    @Override
    public void bind(GameCommentBean data) {
        ImageLoader.loadImage(getContext(), data.getUserAvatar(), (ImageView) avatarView);
        nameView.setText(data.getUsername());
        contentView.setText(data.getCommentText());
        // The grade is converted to float because the rating bar takes a float rating.
        ratingBar.setRating(((float) data.getGraded()));
        // Shows only the date, unlike the relative time used by the comment adapters.
        timeView.setText(CommonUtils.formatDateOnly(data.getCreateTime()));
    }
}
