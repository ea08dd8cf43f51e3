/*
 * Binds ReadDetailsActivity's view fields and click handler to its layout. The constructor looks
 * up each view by id and writes it into the activity. The more, buy, add, remove and read views
 * are both fields and click targets, so each is looked up once, cast to the field's type and also
 * kept here for unbinding. Each of the seven clickable views gets a listener that forwards to the
 * activity's click method, which switches on the view id. unbind clears the activity's fields and
 * the listeners and can run only once.
 */
package yu.yftz.crhserviceguide.trainservice.read.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class ReadDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
     */
    private ReadDetailsActivity target;

    /**
     * The seven view fields hold the clickable views, so unbind can detach their listeners even
     * after the activity's own fields have been nulled.
     */
    private View viewAdd;

    private View viewBuy;

    private View viewRead;

    private View viewMore;

    private View viewRemove;

    private View viewBackBtn;

    private View viewBookShelf;

    public ReadDetailsActivity_ViewBinding(final ReadDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Views that are shown but not clicked get a typed lookup only; the quoted text names the
        // field that needs the view.
        target.mTvZhekou = ViewFinder.findRequiredViewAsType(source, R.id.activity_read_details_zhekou, "field 'mTvZhekou'", TextView.class);
        target.mBookBg = ViewFinder.findRequiredViewAsType(source, R.id.book_details_img, "field 'mBookBg'", ImageView.class);
        target.mTvBookName = ViewFinder.findRequiredViewAsType(source, R.id.book_details_name, "field 'mTvBookName'", TextView.class);
        target.mTvAuthor = ViewFinder.findRequiredViewAsType(source, R.id.book_details_author, "field 'mTvAuthor'", TextView.class);
        target.mTvPrice = ViewFinder.findRequiredViewAsType(source, R.id.book_details_price, "field 'mTvPrice'", TextView.class);
        target.mTvContent = ViewFinder.findRequiredViewAsType(source, R.id.book_details_content, "field 'mTvContent'", TextView.class);
        // One lookup serves both the field and the listener, so the found view is cast instead of
        // being searched for a second time.
        view = ViewFinder.findRequiredView(source, R.id.book_details_more, "field 'mTvMore' and method 'click'");
        target.mTvMore = ViewFinder.castView(view, R.id.book_details_more, "field 'mTvMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.book_details_buy, "field 'mBuyBtn' and method 'click'");
        target.mBuyBtn = ViewFinder.castView(view, R.id.book_details_buy, "field 'mBuyBtn'", LinearLayout.class);
        viewBuy = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.book_details_add, "field 'mAddBtn' and method 'click'");
        target.mAddBtn = ViewFinder.castView(view, R.id.book_details_add, "field 'mAddBtn'", LinearLayout.class);
        viewAdd = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.book_details_remove, "field 'mRemoveBtn' and method 'click'");
        target.mRemoveBtn = ViewFinder.castView(view, R.id.book_details_remove, "field 'mRemoveBtn'", LinearLayout.class);
        viewRemove = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.book_details_read, "field 'mReadBtn' and method 'click'");
        target.mReadBtn = ViewFinder.castView(view, R.id.book_details_read, "field 'mReadBtn'", LinearLayout.class);
        viewRead = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The shelf and back buttons have no field in the activity, only a click handler, so they
        // are just kept here for unbinding.
        view = ViewFinder.findRequiredView(source, R.id.read_book_shelf, "method 'click'");
        viewBookShelf = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.read_back_btn, "method 'click'");
        viewBackBtn = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReadDetailsActivity target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor, so the activity keeps no reference to the
        // layout after unbinding.
        target.mTvZhekou = null;
        target.mBookBg = null;
        target.mTvBookName = null;
        target.mTvAuthor = null;
        target.mTvPrice = null;
        target.mTvContent = null;
        target.mTvMore = null;
        target.mBuyBtn = null;
        target.mAddBtn = null;
        target.mRemoveBtn = null;
        target.mReadBtn = null;

        // Listeners are removed before the held views are dropped, since afterwards nothing here
        // can reach those views.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
        viewRead.setOnClickListener(null);
        viewRead = null;
        viewBookShelf.setOnClickListener(null);
        viewBookShelf = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
