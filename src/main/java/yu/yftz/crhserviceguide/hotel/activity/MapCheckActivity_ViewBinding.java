/*
 * Binds the map activity's title bar, map view, text views and recentre panel from its layout, and
 * sends clicks on that panel to moveToResource. unbind nulls these fields and removes the click
 * listener. A second unbind throws, because the first one clears the target.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps2d.MapView;
import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class MapCheckActivity_ViewBinding implements Unbinder {

    private MapCheckActivity target;

    private View resourceView;

    public MapCheckActivity_ViewBinding(final MapCheckActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
        target.mMapView = ViewFinder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvDistance = ViewFinder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        // One view serves both as a field and as the click source, so it is stored in the activity
        // and also kept here for unbind.
        view = ViewFinder.findRequiredView(source, R.id.resource_view, "field 'mResourceView' and method 'moveToResource'");
        target.mResourceView = view;
        resourceView = view;
        view.setOnClickListener(new ClickListener() {
            @Override public void doClick(
                    View clickedView) {
                // Every click recentres the map on the place while keeping the current zoom.
                target.moveToResource();

            }
        });

    }

    @Override public void unbind() {
        MapCheckActivity target = this.target;
        // A repeat call throws here because the first call has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarView = null;
        target.mMapView = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mTvDistance = null;
        target.mResourceView = null;

        // Removing the listener stops clicks from reaching an activity that has been unbound.
        resourceView.setOnClickListener(null);
        resourceView = null;

    }
}
