/*
 * Finds BookClassfyListActivity's list and title views in the given root and sends clicks on the
 * back view to clicl; unbind undoes this once.
 */
package yu.yftz.crhserviceguide.trainservice.read.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class BookClassfyListActivity_ViewBinding implements Unbinder {
  private BookClassfyListActivity target;

  private View backView;

  public BookClassfyListActivity_ViewBinding(final BookClassfyListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = ViewFinder.find(source, R.id.read_book_shelf_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = ViewFinder.find(source, R.id.read_title, "field 'mTvTitle'", TextView.class);
    // The back view is kept in a field so unbind can remove its listener later.
    view = ViewFinder.findView(source, R.id.read_book_shelf_back, "method 'clicl'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.clicl();
      }
    });
  }

  @Override
  public void unbind() {
    BookClassfyListActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
