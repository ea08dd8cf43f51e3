/*
 * Binds VisitDetailsActivity's annotated fields and its click method to views found under a source
 * view. The constructor looks up each id, casts it to the field's type where a field exists, and
 * gives each clickable view a ClickListener that forwards to target.click. It keeps the clickable
 * views so unbind can detach their listeners. unbind clears every field and listener, and it can
 * run only once per instance.
 */
package yu.yftz.crhserviceguide.details.visit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;
import yu.yftz.crhserviceguide.widght.MyScrollView;

public class VisitDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already unbound.
     */
    private VisitDetailsActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View viewPlayerBtn;
    private View viewShare;
    private View viewZan;
    private View viewCollect;
    private View viewComment;
    private View viewHeaderLayout;

    public VisitDetailsActivity_ViewBinding(final VisitDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup carries a description naming the field and, where relevant, the click method
        // that needs the view.
        target.mAliyunVodPlayerView = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        // The play button is both a bound field and a click source, so it is looked up once and
        // then cast.
        view = ViewFinder.findRequiredView(source, R.id.guide_details_video_player_btn, "field 'mIvPlayerBtn' and method 'click'");
        target.mIvPlayerBtn = ViewFinder.castView(view, R.id.guide_details_video_player_btn, "field 'mIvPlayerBtn'", ImageView.class);
        viewPlayerBtn = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.activity_visit_details_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mHeader = ViewFinder.findRequiredViewAsType(source, R.id.visit_details_header, "field 'mHeader'", CircleImageView.class);
        target.mTvIntroduce = ViewFinder.findRequiredViewAsType(source, R.id.visit_details_introduce, "field 'mTvIntroduce'", TextView.class);
        target.mTvCommentTotal = ViewFinder.findRequiredViewAsType(source, R.id.visit_details_comment_total, "field 'mTvCommentTotal'", TextView.class);
        target.mNestedScrollView = ViewFinder.findRequiredViewAsType(source, R.id.guide_details_scrollview, "field 'mNestedScrollView'", MyScrollView.class);
        view = ViewFinder.findRequiredView(source, R.id.visit_details_share, "field 'mTvShared' and method 'click'");
        target.mTvShared = ViewFinder.castView(view, R.id.visit_details_share, "field 'mTvShared'", TextView.class);
        viewShare = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.visit_details_zan, "field 'mTvZan' and method 'click'");
        target.mTvZan = ViewFinder.castView(view, R.id.visit_details_zan, "field 'mTvZan'", TextView.class);
        viewZan = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.visit_details_collect, "field 'mTvCollect' and method 'click'");
        target.mTvCollect = ViewFinder.castView(view, R.id.visit_details_collect, "field 'mTvCollect'", TextView.class);
        viewCollect = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.visit_details_name, "field 'mTvName'", TextView.class);
        // The comment button and the header layout have no field and are found only to attach the
        // click listener; click has no case for the header layout, so its taps reach the default
        // branch.
        view = ViewFinder.findRequiredView(source, R.id.visit_details_comment, "method 'click'");
        viewComment = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.visit_details_header_layout, "method 'click'");
        viewHeaderLayout = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so a second call sees null and throws
        // IllegalStateException.
        VisitDetailsActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is set back to null, so the activity no longer
        // holds these views.
        t.mAliyunVodPlayerView = null;
        t.mIvPlayerBtn = null;
        t.mRecyclerView = null;
        t.mHeader = null;
        t.mTvIntroduce = null;
        t.mTvCommentTotal = null;
        t.mNestedScrollView = null;
        t.mTvShared = null;
        t.mTvZan = null;
        t.mTvCollect = null;
        t.mTvName = null;

        // Each listener is removed so the views no longer hold the anonymous listeners, which
        // capture the activity.
        viewPlayerBtn.setOnClickListener(null);
        viewPlayerBtn = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewZan.setOnClickListener(null);
        viewZan = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewHeaderLayout.setOnClickListener(null);
        viewHeaderLayout = null;
    }
}
