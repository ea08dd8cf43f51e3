/*
 * Fills the four SearchActivity view fields by id and sends clicks on search_back_btn to
 * SearchActivity.click. unbind nulls those fields and removes the click listener. A second unbind
 * call throws, because the target has already been cleared.
 */
package yu.yftz.crhserviceguide.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept so that unbind can detach the listener it set.
     */
    private View backButtonView;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.mSearchNormalLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_search_normal, "field 'mSearchNormalLayout'", SearchNormalLayout.class);
        target.mSearchResultLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_search_result, "field 'mSearchResultLayout'", SearchResultLayout.class);
        target.mSearchNoneLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_search_none, "field 'mSearchNoneLayout'", SearchNoneLayout.class);
        target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.activity_search_edit, "field 'mEditText'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.search_back_btn, "method 'click'");
        backButtonView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Clearing target first makes any later call fail fast rather than unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchNormalLayout = null;
        target.mSearchResultLayout = null;
        target.mSearchNoneLayout = null;
        target.mEditText = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
