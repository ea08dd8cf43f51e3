/*
 * Finds the five required views of TrainStationActivity by id and stores them in its fields.
 * unbind clears those fields and may run only once. No click listeners are bound here; the
 * activity wires its own listeners in initData and showStations.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.SideIndexBar;

public class TrainStationActivity_ViewBinding implements Unbinder {
    private TrainStationActivity target;

    public TrainStationActivity_ViewBinding(TrainStationActivity target, View source) {
        this.target = target;


        target.mEtSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRvStation = ViewFinder.findRequiredViewAsType(source, R.id.rv_station, "field 'mRvStation'", RecyclerView.class);
        target.mTvOverlay = ViewFinder.findRequiredViewAsType(source, R.id.cp_overlay, "field 'mTvOverlay'", TextView.class);
        target.mSideIndexBar = ViewFinder.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mSideIndexBar'", SideIndexBar.class);
        target.mEmptyView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        TrainStationActivity target = this.target;
        // target is nulled immediately after this check, so calling unbind a second time throws
        // rather than clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mEtSearch = null;
        target.mRvStation = null;
        target.mTvOverlay = null;
        target.mSideIndexBar = null;
        target.mEmptyView = null;
    }
}
