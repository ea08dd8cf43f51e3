/*
 * Finds StationNavigationActivity's title text, map view and search field in the given root. It
 * sends clicks on the back and search views to the same click method, which branches on the view
 * id. unbind clears each field and listener, and throws if the bindings are already cleared.
 */
package yu.yftz.crhserviceguide.trainservice.stationnavigation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps2d.MapView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class StationNavigationActivity_ViewBinding implements Unbinder {
  private StationNavigationActivity target;

  private View backView;

  private View searchView;

  public StationNavigationActivity_ViewBinding(final StationNavigationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStationName = ViewFinder.find(source, R.id.station_name, "field 'mTvStationName'", TextView.class);
    target.mMapView = ViewFinder.find(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mEditText = ViewFinder.find(source, R.id.station_navigation_edit, "field 'mEditText'", EditText.class);
    // Both clickable views share the method, so each listener passes its view along for the id
    // check.
    view = ViewFinder.findView(source, R.id.activity_remind_details_actionbar_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The local view variable is reused, so the search view is kept in its own field for unbind to
    // reach.
    view = ViewFinder.findView(source, R.id.station_navigation_search_btn, "method 'click'");
    searchView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    StationNavigationActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStationName = null;
    target.mMapView = null;
    target.mEditText = null;

    // Both listeners are removed, dropping their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
