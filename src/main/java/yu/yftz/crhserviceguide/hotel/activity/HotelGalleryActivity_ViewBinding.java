/*
 * Binds the gallery screen's title bar and photo grid into HotelGalleryActivity and nulls both
 * fields on unbind.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class HotelGalleryActivity_ViewBinding implements Unbinder {
  private HotelGalleryActivity target;

  public HotelGalleryActivity_ViewBinding(HotelGalleryActivity target, View source) {
    this.target = target;

    target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.mRvGallery = ViewFinder.findRequiredViewAsType(source, R.id.rv_gallery, "field 'mRvGallery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; a second call throws rather than silently
    // succeeding.
    HotelGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mRvGallery = null;
  }
}
