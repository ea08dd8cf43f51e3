/*
 * Looks up by id the six views CitySelectActivity uses and assigns them to its fields; unbind
 * nulls them all. No click handlers are wired here, because the activity attaches its own
 * listeners in initData and showCities.
 */
package yu.yftz.crhserviceguide.main.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.SideIndexBar;

public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;

    /**
     * Each id is paired with the view class its field expects, such as RecyclerView for rv_city
     * and SideIndexBar for cp_side_index_bar.
     */
    public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
        this.target = target;
        target. mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id. title_bar, "field 'mTitleBarView'", TitleBarView.class);
        target. mEtSearch = ViewFinder.findRequiredViewAsType(source, R.id. et_search, "field 'mEtSearch'", EditText.class);
        target. mRvCity = ViewFinder.findRequiredViewAsType(source, R.id. rv_city, "field 'mRvCity'", RecyclerView.class);
        target. mTvOverlay = ViewFinder.findRequiredViewAsType(source, R.id. cp_overlay, "field 'mTvOverlay'", TextView.class);
        target. mSideIndexBar = ViewFinder.findRequiredViewAsType(source, R.id. cp_side_index_bar, "field 'mSideIndexBar'", SideIndexBar.class);
        target. mEmptyView = ViewFinder.findRequiredViewAsType(source, R.id. empty_view, "field 'mEmptyView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CitySelectActivity target = this.target;
        // A second unbind throws because target is already null; with no listeners bound, clearing
        // the fields is all that unbind has to undo.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target. mTitleBarView  = null;
        target. mEtSearch  = null;
        target. mRvCity  = null;
        target. mTvOverlay  = null;
        target. mSideIndexBar  = null;
        target. mEmptyView  = null;
    }
}
