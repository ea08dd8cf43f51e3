/*
 * Finds the shelf activity's list view in the given root and sends back-view clicks to click along
 * with the clicked view. unbind clears both bindings and throws if it is called a second time.
 */
package yu.yftz.crhserviceguide.trainservice.read.shelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class ReadBookShelfActivity_ViewBinding implements Unbinder {
  private ReadBookShelfActivity target;

  private View backView;

  public ReadBookShelfActivity_ViewBinding(final ReadBookShelfActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = ViewFinder.find(source, R.id.read_book_shelf_list, "field 'mRecyclerView'", RecyclerView.class);
    view = ViewFinder.findView(source, R.id.read_book_shelf_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because click decides what to do by its id.
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadBookShelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
