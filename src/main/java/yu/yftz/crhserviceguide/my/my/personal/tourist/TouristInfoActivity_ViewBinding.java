/*
 * Connects TouristInfoActivity to its layout. The constructor looks up each view by id in the
 * source view, stores it in the activity's fields and gives the clickable ones a listener that
 * forwards the tap to the activity's click method. References to the clickable views are kept here
 * so that unbind can detach their listeners, then clear the activity's fields. Unbind may run only
 * once per binding.
 */
package yu.yftz.crhserviceguide.my.my.personal.tourist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class TouristInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private TouristInfoActivity target;

  /**
   * Raw views kept only so that unbind can remove their listeners.
   */
  private View viewBg;

  private View viewHeader;

  private View viewBack;

  private View viewAddAttention;

  private View viewFans;

  private View viewAttentionState;

  private View viewMessage;

  public TouristInfoActivity_ViewBinding(final TouristInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, or the field and method, that this lookup serves.
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.personal_recyclerivew, "field 'mRecyclerView'", RecyclerView.class);
    // The cover image is both a field and a click target, so it is looked up once as a plain View,
    // kept for the listener, and cast for the field.
    view = ViewFinder.findRequiredView(source, R.id.activity_my_video_bg, "field 'mIvBg' and method 'click'");
    target.mIvBg = ViewFinder.castView(view, R.id.activity_my_video_bg, "field 'mIvBg'", ImageView.class);
    viewBg = view;
    // Every listener forwards to the same click(View), which tells the views apart by id. The
    // anonymous class refers to target, so it keeps the activity reachable until unbind removes
    // it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_header, "field 'mHeader' and method 'click'");
    target.mHeader = ViewFinder.castView(view, R.id.activity_pesonal_header, "field 'mHeader'", CircleImageView.class);
    viewHeader = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_nickname, "field 'mTvName'", TextView.class);
    target.mTvLocal = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_address, "field 'mTvLocal'", TextView.class);
    target.mTvZan = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_add_zan, "field 'mTvZan'", TextView.class);
    target.mTvAttention = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_add_attention_number, "field 'mTvAttention'", TextView.class);
    target.mTvFans = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_fnas_number, "field 'mTvFans'", TextView.class);
    // The label for the follow state is bound here as a field only; taps go to the surrounding
    // layout, which is bound below.
    target.mTvAttentionBtn = ViewFinder.findRequiredViewAsType(source, R.id.activity_pesonal_attention_state, "field 'mTvAttentionBtn'", TextView.class);
    // The back button needs no field, only a listener, so it is found but never cast.
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_add_attention, "method 'click'");
    viewAddAttention = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_fans, "method 'click'");
    viewFans = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The layout around the follow label takes the tap and sends it to the follow/unfollow branch
    // of click.
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_attention_state_layout, "method 'click'");
    viewAttentionState = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_message, "method 'click'");
    viewMessage = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TouristInfoActivity target = this.target;
    // A second unbind, or an unbind after the target is gone, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the state reads as unbound even if a later step fails.
    this.target = null;

    // All nine view fields the constructor set are nulled, so the activity no longer holds views
    // from the layout.
    target.mRecyclerView = null;
    target.mIvBg = null;
    target.mHeader = null;
    target.mTvName = null;
    target.mTvLocal = null;
    target.mTvZan = null;
    target.mTvAttention = null;
    target.mTvFans = null;
    target.mTvAttentionBtn = null;

    // Removing each of the seven listeners drops the reference that the anonymous listeners hold
    // to the activity.
    viewBg.setOnClickListener(null);
    viewBg = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddAttention.setOnClickListener(null);
    viewAddAttention = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewAttentionState.setOnClickListener(null);
    viewAttentionState = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
