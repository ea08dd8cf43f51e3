/*
 * Connects MainReadActivity to its layout. The constructor finds the banner, the three book slots
 * and the flow layout inside source and assigns them to the activity's fields. It then gives the
 * shelf, back and "more" views click listeners that forward to the activity's click method,
 * keeping those views so unbind can detach the listeners. unbind reverses all of this and may run
 * once per binding.
 */
package yu.yftz.crhserviceguide.trainservice.read;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ItemBookLayout;
import yu.yftz.crhserviceguide.widght.flowlayout.FlowLayout;

public class MainReadActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the marker of whether the bindings
     * are still in place.
     */
    private MainReadActivity target;

    private View readBookShelfView;
    private View readBackBtnView;
    private View readHotMoreView;

    public MainReadActivity_ViewBinding(final MainReadActivity target, View source) {
        this.target = target;

        View view;
        target.mReadBannerLayout = ViewFinder.findViewAsType(source, R.id.read_banner, "field 'mReadBannerLayout'", ReadBannerLayout.class);
        target.mItemBookLayout1 = ViewFinder.findViewAsType(source, R.id.book1, "field 'mItemBookLayout1'", ItemBookLayout.class);
        target.mItemBookLayout2 = ViewFinder.findViewAsType(source, R.id.book2, "field 'mItemBookLayout2'", ItemBookLayout.class);
        target.mItemBookLayout3 = ViewFinder.findViewAsType(source, R.id.book3, "field 'mItemBookLayout3'", ItemBookLayout.class);
        target.mFlowLayout = ViewFinder.findViewAsType(source, R.id.read_classfy_layout, "field 'mFlowLayout'", FlowLayout.class);
        view = ViewFinder.findView(source, R.id.read_book_shelf, "method 'click'");
        readBookShelfView = view;
        // Each listener passes the tapped view on, and click tells the three apart by its id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findView(source, R.id.read_back_btn, "method 'click'");
        readBackBtnView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = ViewFinder.findView(source, R.id.read_hot_more, "method 'click'");
        readHotMoreView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainReadActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fields and listeners drops the references between the activity and its
        // views, so neither keeps the other reachable after unbinding.
        target.mReadBannerLayout = null;
        target.mItemBookLayout1 = null;
        target.mItemBookLayout2 = null;
        target.mItemBookLayout3 = null;
        target.mFlowLayout = null;

        readBookShelfView.setOnClickListener(null);
        readBookShelfView = null;
        readBackBtnView.setOnClickListener(null);
        readBackBtnView = null;
        readHotMoreView.setOnClickListener(null);
        readHotMoreView = null;

    }
}
