/*
 * Custom LinearLayout that previews a single comment (avatar, name, stars, text, date) and links
 * to the full comment list. Three setData overloads fill the views from guide, travel-product or
 * video comment data, and each one sets commentType and targetId. openAllComments later uses those
 * two fields to choose the screen to open. setType forces the product branch without changing what
 * is shown.
 */
package yu.yftz.crhserviceguide.details.guide.widght;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.CommonUtils;
import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.details.guide.allcomment.AllGuiderCommentActivity;
import yu.yftz.crhserviceguide.details.guide.allcommentproduce.AllProduceCommentActivity;
import yu.yftz.crhserviceguide.details.guide2.VideoAllCommentActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class GuideDetailsComment extends LinearLayout {

    private TextView allCommentLink;
    private CircleImageView header;
    private TextView name;
    private TextView content;
    private TextView date;
    private BaseRatingBar ratingBar;
    /**
     * Id passed to the comment list screen; it stays 0 until an overload sets it.
     */
    private long targetId;
    /**
     * In openAllComments, any value other than 0 or 2 goes to the product comment list.
     */
    private int commentType = 0; // 0 - 嚮導評論; 1 - 自由行產品評論; 2 - 視頻評論;

    public GuideDetailsComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        allCommentLink = findViewById(R.id.layout_guide_details_comment_all_comment);
        header = findViewById(R.id.guide_details_comment_header);
        name = findViewById(R.id.guide_details_comment_name);
        ratingBar = findViewById(R.id.rating_bar_comment);
        content = findViewById(R.id.guide_details_comment_content);
        date = findViewById(R.id.guide_details_comment_date);

        allCommentLink.setOnClickListener((v) -> openAllComments(v));
    }

    /**
     * 查看全部评论
     * @param v
     */
    private void openAllComments(View v){
        // Chooses the screen from commentType: 0 starts AllGuiderCommentActivity with an "id"
        // extra, 2 calls VideoAllCommentActivity.start, and every other value starts
        // AllProduceCommentActivity.
        if (commentType == 0){
            getContext().startActivity(new Intent(getContext(), AllGuiderCommentActivity.class).putExtra("id", targetId));
        }else if (commentType == 2){
            VideoAllCommentActivity.start(getContext(), targetId);
        }
        else{
            getContext().startActivity(new Intent(getContext(), AllProduceCommentActivity.class).putExtra("id", targetId));
        }
    }

    /**
     * 嚮導評論數據
     * @param data
     */
    public void setData(GuideDetailsBean. CommentsBean data, long id){
        commentType = 0;
        // Only the first comment of the list is shown. With an empty list no view is filled and
        // targetId keeps its previous value, although commentType has already been set to 0.
        if (data.getList().size()>0) {
            this.targetId = id;
            GuideDetailsBean.CommentsBean.ListBean commentData = data.getList().get(0);
            ImageLoader.loadImage(getContext(), commentData.getAvatar(), header);
            name.setText(commentData.getNickname());
            ratingBar.setRating(commentData.getStarts());
            content.setText(commentData.getComment());
            date.setText(CommonUtils.formatDateWithPattern(commentData.getCreateTime(), "yyyy/MM/dd"));
        }
    }

    /**
     * 自由行產品評論數據
     * @param data
     */
    public void setData(FreelyTravelDetailsBean. CommentListBean data, long id){
        commentType = 1;
        this.targetId = id;
        ImageLoader.loadImage(getContext(), data.getUserAvatar(), header);
        name.setText(data.getUsername());
        ratingBar.setRating(data.getStartNum());
        content.setText(data.getCommentText());
        date.setText(CommonUtils.formatDateWithPattern(data.getCreateTime(), "yyyy/MM/dd"));
    }

    /**
     * 視頻評論數據
     * @param data
     */
    public void setData(CommentBean data, long id){
        commentType = 2;
        this.targetId = id;
        ImageLoader.loadImage(getContext(), data.getUserAvatar(), header);
        name.setText(data.getUsername());
        // Video comments pass no star value, so the rating bar is hidden. None of the overloads
        // makes it visible again, so a view reused for another comment type keeps it hidden.
        ratingBar.setVisibility(View.GONE);
        content.setText(data.getCommentText());
        // The creation time is an object here and is unwrapped with longValue() before formatting,
        // so a null time throws a NullPointerException.
        date.setText(CommonUtils.formatDateWithPattern(data.getCreateTime().longValue(), "yyyy/MM/dd"));
    }

    /**
     * Switches the link to the product comment list without touching targetId or the shown views.
     */
    public void setType(){
        commentType = 1;
    }
}
