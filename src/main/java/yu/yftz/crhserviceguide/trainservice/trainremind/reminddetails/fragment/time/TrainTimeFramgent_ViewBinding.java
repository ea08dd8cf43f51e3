/*
 * Fills the fragment's two view fields by looking up their ids in source. unbind nulls those
 * fields and the stored target, so a second unbind throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.time;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainTimeFramgent_ViewBinding implements Unbinder {
  private TrainTimeFramgent target;

  public TrainTimeFramgent_ViewBinding(TrainTimeFramgent target, View source) {
    this.target = target;

    target.mTvState = ViewFinder.findRequiredViewAsType(source, R.id.fragment_tain_time_state, "field 'mTvState'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.fragment_tain_time_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainTimeFramgent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast.
    this.target = null;

    target.mTvState = null;
    target.mRecyclerView = null;
  }
}
