/*
 * On construction, looks up the container view and the AliyunVodPlayerView and assigns them to
 * PlayLocalActivity; unbind sets both fields to null. The target is cleared first, so a second
 * unbind throws IllegalStateException instead of clearing twice.
 */
package yu.yftz.crhserviceguide.main.offline;

import android.view.View;

import butterknife.Unbinder;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class PlayLocalActivity_ViewBinding implements Unbinder {
  private PlayLocalActivity target;

  public PlayLocalActivity_ViewBinding(PlayLocalActivity target, View source) {
    this.target = target;

    // The container is looked up without a class argument and is used only as a plain View.
    target.mContainerView = ViewFinder.find(source, R.id.container, "field 'mContainerView'");
    target.mAliyunVodPlayerView = ViewFinder.find(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
  }

  @Override
  public void unbind() {
    PlayLocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerView = null;
    target.mAliyunVodPlayerView = null;
  }
}
