/*
 * Connects BuyBookSuccessActivity's view fields and click handler to its layout. The constructor
 * looks up the cover image and both price texts by id and stores them in the activity. It then
 * wires the back and read buttons so each click is forwarded to the activity's click method, which
 * switches on the view id. unbind undoes all of this and may run only once.
 */
package yu.yftz.crhserviceguide.trainservice.read.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class BuyBookSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
     */
    private BuyBookSuccessActivity target;

    private View viewBackBtn;

    private View viewToRead;

    public BuyBookSuccessActivity_ViewBinding(final BuyBookSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mImageView = ViewFinder.findRequiredViewAsType(source, R.id.buy_cover, "field 'mImageView'", ImageView.class);
        target.mTvPrice = ViewFinder.findRequiredViewAsType(source, R.id.buy_price, "field 'mTvPrice'", TextView.class);
        target.mTvPrice1 = ViewFinder.findRequiredViewAsType(source, R.id.buy_price1, "field 'mTvPrice1'", TextView.class);
        // Each clickable view is also kept in a field of this class, so unbind can still remove
        // its listener after the activity's fields are nulled.
        view = ViewFinder.findRequiredView(source, R.id.buy_back_btn, "method 'click'");
        viewBackBtn = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.buy_to_read, "method 'click'");
        viewToRead = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BuyBookSuccessActivity target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTvPrice = null;
        target.mTvPrice1 = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewToRead.setOnClickListener(null);
        viewToRead = null;
    }
}
