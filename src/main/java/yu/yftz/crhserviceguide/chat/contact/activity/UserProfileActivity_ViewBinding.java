/*
 * Binds UserProfileActivity's layout views into its fields and attaches a click handler to the
 * homepage link that calls gotoUserInfo. unbind reverses this: it nulls every field, removes that
 * click handler and refuses a second call. The constructor needs the view tree that holds all
 * these ids, and unbind must come after it, exactly once.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the homepage link.
   */
  private View clickTarget;

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;
    target.mTitleBarView = ViewFinder.findViewAs(source, R.id.title_bar, "field 'mTitleBarView'",
        TitleBarView.class);
    target.mHivAvatar = ViewFinder.findViewAs(source, R.id.user_head_image, "field 'mHivAvatar'",
        HeadImageView.class);
    target.mTvName = ViewFinder.findViewAs(source, R.id.user_name, "field 'mTvName'", TextView.class);
    target.mIvGender = ViewFinder.findViewAs(source, R.id.gender_img, "field 'mIvGender'", ImageView.class);
    target.mTvAccountId = ViewFinder.findViewAs(source, R.id.user_account, "field 'mTvAccountId'", TextView.class);
    target.mTvNickname = ViewFinder.findViewAs(source, R.id.user_nick, "field 'mTvNickname'", TextView.class);
    target.mTvAlias = ViewFinder.findViewAs(source, R.id.tv_alias, "field 'mTvAlias'", TextView.class);
    target.mTvArea = ViewFinder.findViewAs(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // Bound as a plain View, since that field is declared as View.
    target.mAliasView = ViewFinder.findView(source, R.id.alias_view, "field 'mAliasView'");
    // This view is both a field and a click target, so it is found once as a View and then cast to
    // TextView; the description string names both uses.
    View view = ViewFinder.findView(source, R.id.tv_goto_user_center, "field 'mTvGotoUserCenter' and method 'gotoUserInfo'");
    target.mTvGotoUserCenter = ViewFinder.castView(view, R.id.tv_goto_user_center, "field 'mTvGotoUserCenter'",
        TextView.class);
    clickTarget = view;
    // Clicks are forwarded to gotoUserInfo on the activity passed to the constructor.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoUserInfo();
      }
    });
    target.mRvPhotos = ViewFinder.findViewAs(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
    target.mBtnAddFriend = ViewFinder.findViewAs(source, R.id.add_buddy, "field 'mBtnAddFriend'", Button.class);
    target.mBtnChat = ViewFinder.findViewAs(source, R.id.begin_chat, "field 'mBtnChat'", Button.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBarView = null;
    target.mHivAvatar = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvAccountId = null;
    target.mTvNickname = null;
    target.mTvAlias = null;
    target.mTvArea = null;
    target.mAliasView = null;
    target.mTvGotoUserCenter = null;
    target.mRvPhotos = null;
    target.mBtnAddFriend = null;
    target.mBtnChat = null;

    // Removing the listener drops the reference it holds to the activity.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
