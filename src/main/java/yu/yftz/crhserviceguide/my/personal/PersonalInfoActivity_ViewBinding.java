/*
 * Wires `PersonalInfoActivity` to its layout: it looks up five display views into the activity's
 * fields and points six clickable rows at the activity's `click` method. The constructor does all
 * lookups and listener setup. `unbind` undoes them and can run only once per instance.
 */
package yu.yftz.crhserviceguide.my.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; null marks the bindings as cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Each row view is kept only so `unbind` can remove its listener.
   */
  private View headerLayout;

  private View nicknameLayout;

  private View genderLayout;

  private View coverLayout;

  private View introduceLayout;

  private View areaLayout;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The string arguments name the field or method being bound, so a failed lookup can say which
    // one.
    target.mTvGender = ViewFinder.findRequiredViewAsType(source, R.id.personal_gender, "field 'mTvGender'", TextView.class);
    target.mHeader = ViewFinder.findRequiredViewAsType(source, R.id.personal_header, "field 'mHeader'", CircleImageView.class);
    target.mTvNickname = ViewFinder.findRequiredViewAsType(source, R.id.personal_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvIntroduc = ViewFinder.findRequiredViewAsType(source, R.id.personal_introduce, "field 'mTvIntroduc'", TextView.class);
    target.mTvArea = ViewFinder.findRequiredViewAsType(source, R.id.personal_area, "field 'mTvArea'", TextView.class);
    // All six rows call the same `click`, which switches on the view id to decide what to do.
    view = ViewFinder.findRequiredView(source, R.id.personal_header_layout, "method 'click'");
    headerLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.personal_nickname_layout, "method 'click'");
    nicknameLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.personal_gerder_layout, "method 'click'");
    genderLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.personal_cover_layout, "method 'click'");
    coverLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.personal_introduce_layout, "method 'click'");
    introduceLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.personal_area_layout, "method 'click'");
    areaLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call to `unbind` throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that second call is detected even if a later step fails.
    this.target = null;

    target.mTvGender = null;
    target.mHeader = null;
    target.mTvNickname = null;
    target.mTvIntroduc = null;
    target.mTvArea = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so the views no
    // longer keep the activity reachable.
    headerLayout.setOnClickListener(null);
    headerLayout = null;
    nicknameLayout.setOnClickListener(null);
    nicknameLayout = null;
    genderLayout.setOnClickListener(null);
    genderLayout = null;
    coverLayout.setOnClickListener(null);
    coverLayout = null;
    introduceLayout.setOnClickListener(null);
    introduceLayout = null;
    areaLayout.setOnClickListener(null);
    areaLayout = null;
  }
}
