/*
 * Binds TrainServiceActivity to its layout. The constructor looks up the list and refresh views by
 * id into the activity's fields. It attaches click listeners that forward the back button to
 * onClicls and the five menu views to onMenuClicked. Each clicked view is also kept in a field so
 * unbind can later detach its listener and drop the references.
 */
package yu.yftz.crhserviceguide.trainservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainServiceActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private TrainServiceActivity target;

    private View backView;
    private View informationView;
    private View navigationView;
    private View remindView;
    private View noticeView;
    private View readView;

    public TrainServiceActivity_ViewBinding(final TrainServiceActivity target, View source) {
        this.target = target;

        // One local is reused for each required view; the string passed with each id names the
        // field or method that view serves.
        View view;
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.crh_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSuperSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_train_refresh, "field 'mSuperSwipeRefreshLayout'", PtrFrameLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.train_service_actionbar_back, "method 'onClicls'");
        backView = view;
        // The listener captures target, so it keeps the activity reachable until unbind removes
        // it.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicls(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.train_service_information, "method 'onMenuClicked'");
        informationView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.train_service_navigation, "method 'onMenuClicked'");
        navigationView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.train_service_remind, "method 'onMenuClicked'");
        remindView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.train_service_notice, "method 'onMenuClicked'");
        noticeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.train_service_read, "method 'onMenuClicked'");
        readView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TrainServiceActivity target = this.target;
        // Reading and clearing target first makes unbind one-shot: a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the bound fields back to null is why showRaidersList checks the refresh layout
        // for null.
        target.mRecyclerView = null;
        target.mSuperSwipeRefreshLayout = null;

        // Listeners are removed before the view fields are dropped, because each listener holds
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        informationView.setOnClickListener(null);
        informationView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        remindView.setOnClickListener(null);
        remindView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        readView.setOnClickListener(null);
        readView = null;
    }
}
