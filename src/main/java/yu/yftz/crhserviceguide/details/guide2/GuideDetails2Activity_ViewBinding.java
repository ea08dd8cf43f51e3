/*
 * Connects GuideDetails2Activity's view fields to the inflated layout and routes the send button's
 * click to commitComment. The constructor looks each view up by id and assigns it to the target;
 * unbind reverses this once and detaches the click listener.
 */
package yu.yftz.crhserviceguide.details.guide2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsComment;
import yu.yftz.crhserviceguide.details.guide2.widget.GuideDetailsIntroduce;

public class GuideDetails2Activity_ViewBinding implements Unbinder {
    private GuideDetails2Activity target;

    private View sendView;

    /**
     * Each lookup carries a text naming the field it fills, and the send view's text names the
     * method that handles its click.
     */
    public GuideDetails2Activity_ViewBinding(GuideDetails2Activity target, View view) {
        this.target = target;

        target.mAliyunVodPlayerView = ViewFinder.findViewAsType(view, R.id.guide_details_video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        target.mIvPlayerBtn = ViewFinder.findViewAsType(view, R.id.guide_details_video_player_btn, "field 'mIvPlayerBtn'", ImageView.class);
        target.mScrollView = ViewFinder.findViewAsType(view, R.id.guide_details_scrollview, "field 'mScrollView'", ScrollView.class);
        target.mGuideDetailsIntroduce = ViewFinder.findViewAsType(view, R.id.guide_details_introduce, "field 'mGuideDetailsIntroduce'", GuideDetailsIntroduce.class);
        target.mWebView = ViewFinder.findViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mGuideDetailsComment = ViewFinder.findViewAsType(view, R.id.guide_details_comment, "field 'mGuideDetailsComment'", GuideDetailsComment.class);
        target.mRvService = ViewFinder.findViewAsType(view, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
        target.mEtContent = ViewFinder.findViewAsType(view, R.id.et_content, "field 'mEtContent'", EditText.class);
        // Looked up without a type, since the field is a plain View.
        target.mCommentView = ViewFinder.findView(view, R.id.comment_view, "field 'mCommentView'");


        sendView = ViewFinder.findView(view,R.id.tv_send,"method 'commitComment'");
        // The click is forwarded to the activity instance bound in the constructor.
        sendView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commitComment();
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so bindings can be cleared only once.
        GuideDetails2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        target.mAliyunVodPlayerView = null;
        target.mIvPlayerBtn = null;
        target.mScrollView = null;
        target.mGuideDetailsIntroduce = null;
        target.mWebView = null;
        target.mGuideDetailsComment = null;
        target.mRvService = null;

        target.mEtContent = null;
        target.mCommentView = null;

        // Removing the listener drops the anonymous class's link to this binding before the view
        // reference itself is released.
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
