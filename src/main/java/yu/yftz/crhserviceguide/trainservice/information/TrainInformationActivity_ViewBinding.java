/*
 * Connects TrainInformationActivity to its inflated layout. The constructor looks up the title,
 * list and refresh views in source, stores them in the activity's fields and routes clicks on the
 * back view to onclick. unbind reverses all of it and may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package yu.yftz.crhserviceguide.trainservice.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainInformationActivity_ViewBinding implements Unbinder {
    private TrainInformationActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View backView;

    public TrainInformationActivity_ViewBinding(final TrainInformationActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.passenger_notice_actionbar_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.passenger_notice_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSuperSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_train_refresh, "field 'mSuperSwipeRefreshLayout'", PtrFrameLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.passenger_notice_actionbar_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TrainInformationActivity target = this.target;
        // The local copy of target lets the activity's fields still be cleared after this.target
        // is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mSuperSwipeRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
