/*
 * Fills the guide-list activity's view fields by id from the inflated view tree and routes taps on
 * the city label and the two gender tabs to its click method. Each of those three views is kept
 * here so that unbind can remove its listener. unbind clears the fields, removes the listeners and
 * drops the activity reference, and a second call throws.
 */
package yu.yftz.crhserviceguide.details.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

/**
 * Holds the activity and the three views that got listeners, for use by unbind.
 */
public class CustomTravelActivity_ViewBinding implements Unbinder {
    private CustomTravelActivity target;
    private View localView;
    private View manView;
    private View womanView;

    public CustomTravelActivity_ViewBinding(CustomTravelActivity target, View source) {
        this.target = target;
        View view;

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.custom_travel_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // The city label is both a field and a tap target that opens the city picker.
        view = ViewFinder.findRequiredView(source, R.id.custom_travel_local, "field 'mTvLocal' and method 'click'");
        target.mTvLocal = ViewFinder.castView(view, R.id.custom_travel_local, "field 'mTvLocal'", TextView.class);
        localView = view;
        // The listener hands the clicked view to the activity, which picks its branch by view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.custom_travel_only_man, "field 'mTvOnlyMan' and method 'click'");
        target.mTvOnlyMan = ViewFinder.castView(view, R.id.custom_travel_only_man, "field 'mTvOnlyMan'", TextView.class);
        manView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.custom_travel_only_woman, "field 'mTvOnlyWoman' and method 'click'");
        target.mTvOnlyWoman = ViewFinder.castView(view, R.id.custom_travel_only_woman, "field 'mTvOnlyWoman'", TextView.class);
        womanView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The refresh frame, banner and empty image fill fields only; none of them gets a
        // listener.
        target.mPtrFrame = ViewFinder.findRequiredViewAsType(source, R.id.custom_travel_refresh, "field 'mPtrFrame'", PtrFrameLayout.class);
        target.mIvBanner = ViewFinder.findRequiredViewAsType(source, R.id.banner_img, "field 'mIvBanner'", ImageView.class);
        target.mIvEmpty = ViewFinder.findRequiredViewAsType(source, R.id.custom_travel_empty, "field 'mIvEmpty'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first, so a second unbind finds null and throws
        // IllegalStateException.
        CustomTravelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
            target.mTvLocal = null;
            target.mTvOnlyMan = null;
            target.mTvOnlyWoman = null;
            target.mPtrFrame = null;
            target.mIvBanner = null;
            target.mIvEmpty = null;
            // Each listener is removed before its view reference is dropped, so later taps no
            // longer reach the activity.
            localView.setOnClickListener(null);
            localView = null;
            manView.setOnClickListener(null);
            manView = null;
            womanView.setOnClickListener(null);
            womanView = null;
        }
    }
}
