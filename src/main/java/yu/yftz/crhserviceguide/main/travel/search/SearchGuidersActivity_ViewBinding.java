/*
 * Binds SearchGuidersActivity's six view fields from a root view. Clicks on the city label and on
 * both gender tabs are routed to the activity's click method. Those three clickable views are kept
 * so that unbind can remove their listeners after clearing the fields, and unbind may run only
 * once.
 */
package yu.yftz.crhserviceguide.main.travel.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SearchGuidersActivity_ViewBinding implements Unbinder
{
	/**
	 * Cleared by unbind; a second unbind then finds it null and throws.
	 */
	private SearchGuidersActivity target;
	private View viewLocal;
	private View viewOnlyMan;
	private View viewOnlyWoman;

	public SearchGuidersActivity_ViewBinding(final SearchGuidersActivity target, View source)
	{
		this.target = target;

		View view;
		target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.custom_travel_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
		// The city label, like each gender tab below, is both a field and a click source, so it is
		// found once, cast to TextView and given a listener.
		view = ViewFinder.findRequiredView(source, R.id.custom_travel_local, "field 'mTvLocal' and method 'click'");
		target.mTvLocal = ViewFinder.castView(view, R.id.custom_travel_local, "field 'mTvLocal'", TextView.class);
		viewLocal = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// Passes the clicked view through, because click chooses its action by the view's
				// id.
				target.click(v);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.custom_travel_only_man, "field 'mTvOnlyMan' and method 'click'");
		target.mTvOnlyMan = ViewFinder.castView(view, R.id.custom_travel_only_man, "field 'mTvOnlyMan'", TextView.class);
		viewOnlyMan = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.click(v);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.custom_travel_only_woman, "field 'mTvOnlyWoman' and method 'click'");
		target.mTvOnlyWoman = ViewFinder.castView(view, R.id.custom_travel_only_woman, "field 'mTvOnlyWoman'", TextView.class);
		viewOnlyWoman = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.click(v);
			}
		});
		// The refresh frame and the empty image are only looked up; they get no click handling.
		target.mPtrFrame = ViewFinder.findRequiredViewAsType(source, R.id.custom_travel_refresh, "field 'mPtrFrame'", PtrFrameLayout.class);
		target.mIvEmpty = ViewFinder.findRequiredViewAsType(source, R.id.custom_travel_empty, "field 'mIvEmpty'", ImageView.class);
	}

	@Override
	public void unbind()
	{
		SearchGuidersActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mRecyclerView = null;
		target.mTvLocal = null;
		target.mTvOnlyMan = null;
		target.mTvOnlyWoman = null;
		target.mPtrFrame = null;
		target.mIvEmpty = null;

		// Detaching the listeners stops the kept views from calling into the activity after
		// unbinding.
		viewLocal.setOnClickListener(null);
		viewLocal = null;
		viewOnlyMan.setOnClickListener(null);
		viewOnlyMan = null;
		viewOnlyWoman.setOnClickListener(null);
		viewOnlyWoman = null;
	}
}
