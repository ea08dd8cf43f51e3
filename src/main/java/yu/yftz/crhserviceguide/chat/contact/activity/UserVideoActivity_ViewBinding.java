/*
 * Looks up views in the inflated layout, casts them into the activity's fields, and attaches click
 * listeners that all forward to target.click, passing the view that was tapped. Every lookup is
 * required and fails on a missing id, so the constructor must run after the layout is set.
 * unbind() reverses this: it clears each field and listener, then nulls target, so a second call
 * throws.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;

/**
 * Binds the user page's header, counts and video list, and routes the avatar, back and follow
 * views to click.
 */
public class UserVideoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; setting it to null marks the binding as cleared.
     */
    private UserVideoActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners; the back and follow
     * views are not stored on the activity.
     */
    private View viewHeadpic;
    private View viewBack;
    private View viewAddAttention;

    public UserVideoActivity_ViewBinding(final UserVideoActivity target, View source) {
        this.target = target;

        View view;
        // The header view is both a field and a click source, so it is fetched once and used for
        // both; the description string names both uses in the error raised when the id is missing.
        view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_headpic, "field 'mHeader' and method 'click'");
        target.mHeader = ViewFinder.castView(view, R.id.activity_pesonal_headpic, "field 'mHeader'", CircleImageView.class);
        viewHeadpic = view;
        // doClick runs on a tap, and each of the three listeners passes on the clicked view so
        // that click receives which one was tapped.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast; none of these views takes
        // clicks.
        target.mTvAttention = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_attention, "field 'mTvAttention'", TextView.class);
        target.mTvFans = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_fans, "field 'mTvFans'", TextView.class);
        target.mTvZan = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_zan, "field 'mTvZan'", TextView.class);
        target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_username, "field 'mTvName'", TextView.class);
        target.mTvLocal = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_local, "field 'mTvLocal'", TextView.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvBg = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_iv, "field 'mIvBg'", ImageView.class);
        // The back view is bound only for its click, so it is never assigned to a field on the
        // activity.
        view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_add_attention, "method 'click'");
        viewAddAttention = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserVideoActivity target = this.target;
        // Guards against unbinding twice: target is set to null just below, so a second call finds
        // null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the activity's references to the views, so the views are not
        // held after unbinding.
        target.mHeader = null;
        target.mTvAttention = null;
        target.mTvFans = null;
        target.mTvZan = null;
        target.mTvName = null;
        target.mTvLocal = null;
        target.mRecyclerView = null;
        target.mIvBg = null;

        // Each listener captures target, so it is removed from its view before the reference is
        // dropped; otherwise a tap could still reach the activity.
        viewHeadpic.setOnClickListener(null);
        viewHeadpic = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddAttention.setOnClickListener(null);
        viewAddAttention = null;
    }
}
