/*
 * Connects the picture viewer's title bar and photo view fields to the layout and sends clicks on
 * the back icon to PictureActivity.back. unbind clears the fields and the listener, and it throws
 * if it is called twice.
 */
package yu.yftz.crhserviceguide.details.guide;

import android.view.View;

import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  /**
   * Kept so unbind can remove the back listener later.
   */
  private View backView;

  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is looked up as a plain View, since it is only padded and never used as a more
    // specific type.
    target.mTitleBar = ViewFinder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mPhotoView = ViewFinder.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // Calling unbind after a previous call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPhotoView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
