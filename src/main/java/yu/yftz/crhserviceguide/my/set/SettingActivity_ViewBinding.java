/*
 * Binds five SettingActivity fields and routes clicks from ten views to target.click(View). Each
 * clicked view is kept in its own field so that unbind can remove its listener. The logout view
 * serves both roles: it is looked up once, cast into mLogoutBtn and also given a listener. unbind
 * nulls the fields first and then detaches every listener; it can run only once.
 */
package yu.yftz.crhserviceguide.my.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * These view fields exist only so that unbind can detach their listeners.
   */
  private View viewLogout;

  private View viewUserSet;

  private View viewPush;

  private View viewVideoSet;

  private View viewAbout;

  private View viewFontSet;

  private View viewClear;

  private View viewCheckUpdate;

  private View viewUserProtocol;

  private View viewUserFeedback;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvPushBtn = ViewFinder.findViewAsType(source, R.id.setting_push_btn, "field 'mIvPushBtn'", ImageView.class);
    // Uses findView plus castView instead of findViewAsType because the same view also needs the
    // click listener.
    view = ViewFinder.findView(source, R.id.setting_logout, "field 'mLogoutBtn' and method 'click'");
    target.mLogoutBtn = ViewFinder.castView(view, R.id.setting_logout, "field 'mLogoutBtn'", TextView.class);
    viewLogout = view;
    // Each listener passes the clicked view along, so click() tells the rows apart by getId().
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only fields, looked up with a type check and without listeners.
    target.mVersionCode = ViewFinder.findViewAsType(source, R.id.setting_version_code, "field 'mVersionCode'", TextView.class);
    target.mTvCach = ViewFinder.findViewAsType(source, R.id.setting_clear_size, "field 'mTvCach'", TextView.class);
    target.mTvState = ViewFinder.findViewAsType(source, R.id.setting_vedio_state, "field 'mTvState'", TextView.class);
    // From here on, the rows have no field; only their click is bound.
    view = ViewFinder.findView(source, R.id.setting_user_set, "method 'click'");
    viewUserSet = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.setting_push, "method 'click'");
    viewPush = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.setting_video_set, "method 'click'");
    viewVideoSet = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.setting_about, "method 'click'");
    viewAbout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.setting_font_set, "method 'click'");
    viewFontSet = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The clear row leads to click() showing the clear dialog and then running clearCache.
    view = ViewFinder.findView(source, R.id.setting_clear, "method 'click'");
    viewClear = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.setting_check_update, "method 'click'");
    viewCheckUpdate = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.setting_user_protocol, "method 'click'");
    viewUserProtocol = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.setting_user_feedback, "method 'click'");
    viewUserFeedback = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // After a first unbind target is null, so a repeat call throws instead of nulling fields on
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPushBtn = null;
    target.mLogoutBtn = null;
    target.mVersionCode = null;
    target.mTvCach = null;
    target.mTvState = null;

    // Every anonymous ClickListener captures target, so removing the listeners stops later clicks
    // from calling into the activity.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewUserSet.setOnClickListener(null);
    viewUserSet = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewVideoSet.setOnClickListener(null);
    viewVideoSet = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFontSet.setOnClickListener(null);
    viewFontSet = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;
  }
}
