/*
 * Connects TravelActivity's annotated fields and click handlers to views found under a given root
 * view. The constructor fills five fields and attaches a listener to six views. Five of those
 * listeners call menuClick and one calls gotoSearch. Each clickable view is kept so that unbind
 * can detach it, and unbind may run only once.
 */
package yu.yftz.crhserviceguide.main.travel;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TravelActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind; the null check at the start of unbind relies on this to detect a
	 * second call.
	 */
	private TravelActivity target;
	private View viewLocal;
	private View viewDingpiaoTrip;
	private View viewFreeTrip;
	private View viewBack;
	private View viewHotel;
	private View viewSearch;

	public TravelActivity_ViewBinding(final TravelActivity target, View source)
	{
		this.target = target;

		View view;
		// Each lookup is given text naming the field or method the view is bound to, along with
		// the expected view class where a cast is needed.
		target.mTravelRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rc_travel, "field 'mTravelRecyclerView'", RecyclerView.class);
		target.mPtrFrame = ViewFinder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mPtrFrame'", PtrFrameLayout.class);
		target.mAppBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
		target.mIvEmpty = ViewFinder.findRequiredViewAsType(source, R.id.rc_travel_empty, "field 'mIvEmpty'", TextView.class);
		// One view serves both as the mTvLocal field and as a menuClick trigger, so it is looked
		// up once and then cast to TextView.
		view = ViewFinder.findRequiredView(source, R.id.activity_travel_local, "field 'mTvLocal' and method 'menuClick'");
		target.mTvLocal = ViewFinder.castView(view, R.id.activity_travel_local, "field 'mTvLocal'", TextView.class);
		viewLocal = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// Passes the clicked view through, because menuClick chooses its action by that
				// view's id.
				target.menuClick(v);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.tv_menu_free_trip, "method 'menuClick'");
		viewFreeTrip = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.menuClick(v);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.tv_menu_dingpiao_trip, "method 'menuClick'");
		viewDingpiaoTrip = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.menuClick(v);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.actionbar_back, "method 'menuClick'");
		viewBack = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.menuClick(v);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.tv_menu_hotel, "method 'menuClick'");
		viewHotel = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.menuClick(v);
			}
		});
		// The search view calls gotoSearch, which takes no view argument.
		view = ViewFinder.findRequiredView(source, R.id.activity_travel_search, "method 'gotoSearch'");
		viewSearch = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.gotoSearch();
			}
		});
	}

	@Override
	public void unbind()
	{
		TravelActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any second unbind throw IllegalStateException instead of
		// clearing the fields again.
		this.target = null;

		target.mTravelRecyclerView = null;
		target.mPtrFrame = null;
		target.mAppBarLayout = null;
		target.mIvEmpty = null;
		target.mTvLocal = null;

		// Listeners are removed from the kept views so that none of them can still call into the
		// activity after unbinding.
		viewLocal.setOnClickListener(null);
		viewLocal = null;
		viewFreeTrip.setOnClickListener(null);
		viewFreeTrip = null;
		viewDingpiaoTrip.setOnClickListener(null);
		viewDingpiaoTrip = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewHotel.setOnClickListener(null);
		viewHotel = null;
		viewSearch.setOnClickListener(null);
		viewSearch = null;
	}
}
