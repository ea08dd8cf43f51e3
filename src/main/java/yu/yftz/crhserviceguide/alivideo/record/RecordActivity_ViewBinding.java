/*
 * Binds a recording screen's views and click handlers onto a RecordActivity and releases them
 * later. The constructor looks up each view in the given source view by resource id, casts it and
 * stores it in the matching field on the target. Seven of those views also get a listener that
 * sends the clicked view to the target's single click method. The references kept here let unbind
 * clear the target's fields and remove every listener, and unbind may be called only once.
 */
package yu.yftz.crhserviceguide.alivideo.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aliyun.quview.RecordTimelineView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value here means the bindings have already been cleared.
   */
  private RecordActivity target;

  /**
   * The raw button views are held so that unbind can remove their listeners, even for the back and
   * rotate buttons, which have no field on the target.
   */
  private View uploadBtnView;

  private View deleteBtnView;

  private View filterBtnView;

  private View flashBtnView;

  private View ablumBtnView;

  private View backBtnView;

  private View rotatBtnView;

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // The start button is only stored as a field and gets no click listener in this class.
    target.mStartBtn = ViewFinder.findRequiredViewAsType(source, R.id.start_btn, "field 'mStartBtn'", ImageView.class);
    // Lookup and cast are separate steps because the same view is needed both as the field value
    // and as the view that holds the listener.
    view = ViewFinder.findRequiredView(source, R.id.upload_btn, "field 'mUploadBtn' and method 'click'");
    target.mUploadBtn = ViewFinder.castView(view, R.id.upload_btn, "field 'mUploadBtn'", TextView.class);
    uploadBtnView = view;
    // Every listener here calls the same target.click with the view that was clicked, so click can
    // tell the buttons apart only by inspecting that view, for example by its id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
        View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'click'");
    target.mDeleteBtn = ViewFinder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
        View v) {
        target.click(v);
      }
    });
    target.mGlSurfaceView = ViewFinder.findRequiredViewAsType(source, R.id.aliyun_preview, "field 'mGlSurfaceView'", AliyunSVideoGlSurfaceView.class);
    target.mRecordTimelineView = ViewFinder.findRequiredViewAsType(source, R.id.record_time_line, "field 'mRecordTimelineView'", RecordTimelineView.class);
    target.mProgressTime = ViewFinder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.filter_btn, "field 'mFilterTxt' and method 'click'");
    target.mFilterTxt = ViewFinder.castView(view, R.id.filter_btn, "field 'mFilterTxt'", TextView.class);
    filterBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
        View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.flash_btn, "field 'mFlashBtn' and method 'click'");
    target.mFlashBtn = ViewFinder.castView(view, R.id.flash_btn, "field 'mFlashBtn'", TextView.class);
    flashBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
        View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ablum_btn, "field 'mAblumBtn' and method 'click'");
    target.mAblumBtn = ViewFinder.castView(view, R.id.ablum_btn, "field 'mAblumBtn'", TextView.class);
    ablumBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
        View v) {
        target.click(v);
      }
    });
    target.mTvProgress = ViewFinder.findRequiredViewAsType(source, R.id.progress, "field 'mTvProgress'", TextView.class);
    // The back and rotate buttons are looked up only to attach a listener; nothing is written to
    // the target for them.
    view = ViewFinder.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
        View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rotat_btn, "method 'click'");
    rotatBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
        View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // Calling unbind a second time fails here, because the first call sets target to null before
    // it clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartBtn = null;
    target.mUploadBtn = null;
    target.mDeleteBtn = null;
    target.mGlSurfaceView = null;
    target.mRecordTimelineView = null;
    target.mProgressTime = null;
    target.mFilterTxt = null;
    target.mFlashBtn = null;
    target.mAblumBtn = null;
    target.mTvProgress = null;

    // Removing each listener drops the anonymous listener objects, which hold the target, from
    // views that may outlive this binding.
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
    flashBtnView.setOnClickListener(null);
    flashBtnView = null;
    ablumBtnView.setOnClickListener(null);
    ablumBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rotatBtnView.setOnClickListener(null);
    rotatBtnView = null;
  }
}
