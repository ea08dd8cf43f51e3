/*
 * Connects StoreHomeActivity to its layout: binds the two tab TextViews and attaches click
 * listeners to the two tabs and three other buttons, each calling its own activity method. All
 * five clicked views are kept in fields so that unbind can remove their listeners. unbind throws
 * if it is called again after the target has been cleared.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class StoreHomeActivity_ViewBinding implements Unbinder {
    private StoreHomeActivity target;

    /**
     * Only the two tabs have activity fields; the online, my-comment and back views are referenced
     * only here.
     */
    private View gameHomeView;
    private View gameSortView;
    private View onlineView;
    private View myCommentView;
    private View backView;

    public StoreHomeActivity_ViewBinding(StoreHomeActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.tv_game_home, "field 'mTvGameHome' and method 'onTabClicked'");
        target.mTvGameHome = ViewFinder.findRequiredViewAsType(view, R.id.tv_game_home, "field 'mTvGameHome'", TextView.class);
        gameHomeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked View goes through ViewFinder.resolveClickedView with the listener
                // and target method names and is then cast, because onTabClicked takes a TextView.
                target.onTabClicked((TextView) ViewFinder.resolveClickedView(view, "doClick", 0, "onTabClicked", 0));
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_game_sort, "field 'mTvGameSort' and method 'onTabClicked'");
        target.mTvGameSort = ViewFinder.findRequiredViewAsType(view, R.id.tv_game_sort, "field 'mTvGameSort'", TextView.class);
        gameSortView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabClicked((TextView) ViewFinder.resolveClickedView(view, "doClick", 0, "onTabClicked", 0));
            }
        });
        // These three buttons call methods with no parameters, so the clicked view is not passed
        // on.
        view = ViewFinder.findRequiredView(source, R.id.tv_online, "method 'onlineGame'");
        onlineView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onlineGame();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_my_comment, "method 'myComment'");
        myCommentView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.myComment();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'goBack'");
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        StoreHomeActivity target = this.target;
        // Target is read and cleared first, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvGameHome = null;
        target.mTvGameSort = null;

        // Each listener is detached before its reference is dropped, so these views stop calling
        // into the finished activity.
        gameHomeView.setOnClickListener(null);
        gameHomeView = null;
        gameSortView.setOnClickListener(null);
        gameSortView = null;
        onlineView.setOnClickListener(null);
        onlineView = null;
        myCommentView.setOnClickListener(null);
        myCommentView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
