/*
 * Connects MyVideoActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's fields and wires the four clickable views to the activity's click method. Those four
 * views are also kept here so that unbind can take their listeners off before clearing the
 * activity's eight view fields. A binding can be unbound only once.
 */
package yu.yftz.crhserviceguide.my.my.personal.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class MyVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private MyVideoActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View viewHeader;

  private View viewBack;

  private View viewAddAttention;

  private View viewFans;

  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.personal_recyclerivew, "field 'mRecyclerView'", RecyclerView.class);
    // Here the cover image is bound as a field only and gets no click listener.
    target.mIvBg = ViewFinder.findRequiredViewAsType(source, R.id.activity_my_video_bg, "field 'mIvBg'", ImageView.class);
    // The avatar is both a field and a click target, so it is found once as a View, cast for the
    // field and given a listener.
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_header, "field 'mHeader' and method 'click'");
    target.mHeader = ViewFinder.castView(view, R.id.activity_pesonal_header, "field 'mHeader'", CircleImageView.class);
    viewHeader = view;
    // Forwards the tap to the activity's shared click(View); the anonymous class holds the
    // activity until unbind removes it.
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
    // Back is only a click target, with no matching field in the activity.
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
    // The fans entry is the last of the four clickable views and forwards its taps the same way.
    view = ViewFinder.findRequiredView(source, R.id.activity_pesonal_fans, "method 'click'");
    viewFans = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    // Throws when called a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eight fields set by the constructor is nulled, so the activity stops referring
    // to the layout's views.
    target.mRecyclerView = null;
    target.mIvBg = null;
    target.mHeader = null;
    target.mTvName = null;
    target.mTvLocal = null;
    target.mTvZan = null;
    target.mTvAttention = null;
    target.mTvFans = null;

    // Detaching the four listeners drops their references to the activity before the stored views
    // are released.
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddAttention.setOnClickListener(null);
    viewAddAttention = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
  }
}
