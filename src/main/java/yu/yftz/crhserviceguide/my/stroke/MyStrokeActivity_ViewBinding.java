/*
 * Looks up the activity's calendar and list views by id into its fields, and clears them again on
 * unbind.
 */
package yu.yftz.crhserviceguide.my.stroke;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.mycalendar.MyCalendar;

public class MyStrokeActivity_ViewBinding implements Unbinder {
  private MyStrokeActivity target;

  public MyStrokeActivity_ViewBinding(MyStrokeActivity target, View source) {
    this.target = target;

    target.mMyCalendar = ViewFinder.findView(source, R.id.item_date_select1, "field 'mMyCalendar'", MyCalendar.class);
    target.mRecyclerView = ViewFinder.findView(source, R.id.activity_my_stroke_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Works once per binding; a second call throws because target was nulled by the first.
   */
  @Override
  public void unbind() {
    MyStrokeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyCalendar = null;
    target.mRecyclerView = null;
  }
}
