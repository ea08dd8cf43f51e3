/*
 * One comment row, inflated from a layout. It shows an avatar, name, relative time, star rating,
 * text, and a three-column grid of images. onFinishInflate looks up the child views and sets up
 * the image grid once. After that, either setData overload fills the row from a guider comment or
 * a product comment.
 */
package yu.yftz.crhserviceguide.details.guide.allcomment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImageAdapter;
import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuiderAllCommentBean;
import yu.yftz.crhserviceguide.bean.ProduceAllcommentBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class ItemAllComment extends LinearLayout {

    private CircleImageView avatarView;
    private TextView nameView, timeView, contentView;
    private BaseRatingBar ratingBar;
    private RecyclerView imagesList;

    /**
     * The image adapter keeps this same list, so it has to be changed in place and never
     * reassigned.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ImageAdapter imagesAdapter;

    public ItemAllComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only after inflation, so the lookups happen here and not in the
        // constructor.
        super.onFinishInflate();

        avatarView = (CircleImageView) findViewById(R.id.item_all_comment_header);
        nameView = (TextView) findViewById(R.id.item_all_comment_name);
        timeView = (TextView) findViewById(R.id.item_all_comment_time);
        ratingBar = (BaseRatingBar) findViewById(R.id.rating_bar_item_all_comment);
        contentView = (TextView) findViewById(R.id.item_all_comment_content);
        imagesList = (RecyclerView) findViewById(R.id.item_all_comment_list);

        // The grid has three columns, with a spacing value of 5 between cells; false is passed as
        // the edge flag.
        imagesList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imagesList.addItemDecoration(new GridSpacingItemDecoration(getContext(), 3, 5, false));
        imagesAdapter = new ImageAdapter(getContext(), imageUrls);
        imagesList.setAdapter(imagesAdapter);
    }

    /**
     * Requires that onFinishInflate has already run; otherwise the view fields are still null.
     */
    public void setData(GuiderAllCommentBean.ListBean bean) {
        ImageLoader.loadImage(getContext(), bean.getAvatar(), (ImageView) avatarView);
        nameView.setText(bean.getNickname());
        // The comment time is measured against the current clock, so the text is relative and
        // changes with when the row is bound.
        timeView.setText(CommonUtils.formatTimeAgo(bean.getCreateTime(), System.currentTimeMillis()));
        ratingBar.setRating(bean.getStarts());
        contentView.setText(bean.getComment());

        // The list is cleared before it is refilled because a recycled row may still hold the
        // previous comment's images.
        imageUrls.clear();
        imageUrls.addAll(bean.getImages());
        imagesAdapter.notifyDataSetChanged();
    }

    /**
     * The product bean uses different getter names (userAvatar, username, startNum, commentText)
     * for the same displayed fields.
     */
    public void setData(ProduceAllcommentBean.ListBean bean){
        ImageLoader.loadImage(getContext(), bean.getUserAvatar(), (ImageView) avatarView);
        nameView.setText(bean.getUsername());
        timeView.setText(CommonUtils.formatTimeAgo(bean.getCreateTime(), System.currentTimeMillis()));
        ratingBar.setRating(bean.getStartNum());
        contentView.setText(bean.getCommentText());
        imagesAdapter.notifyDataSetChanged();
    }
}
