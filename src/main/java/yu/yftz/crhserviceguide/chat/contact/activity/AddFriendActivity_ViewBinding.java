/*
 * Binds the three layout views of AddFriendActivity into its fields and, on unbind, clears them
 * again.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    target.mSearchEdit = ViewFinder.findViewAs(source, R.id.search_friend_edit, "field 'mSearchEdit'", EditText.class);
    target.mTvEmpty = ViewFinder.findViewAs(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRvResult = ViewFinder.findViewAs(source, R.id.rv_result, "field 'mRvResult'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first, then the fields are nulled, so neither side keeps the views
    // alive.
    this.target = null;

    target.mSearchEdit = null;
    target.mTvEmpty = null;
    target.mRvResult = null;
  }
}
