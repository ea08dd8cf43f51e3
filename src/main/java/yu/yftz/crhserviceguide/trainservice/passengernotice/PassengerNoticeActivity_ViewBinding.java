/*
 * Binds PassengerNoticeActivity's list view and sends back-button clicks to its onclick method.
 * unbind clears the field and the listener, and throws IllegalStateException if the bindings were
 * already cleared.
 */
package yu.yftz.crhserviceguide.trainservice.passengernotice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class PassengerNoticeActivity_ViewBinding implements Unbinder {
    private PassengerNoticeActivity target;

    /**
     * Held only so unbind can remove the listener.
     */
    private View backView;

    public PassengerNoticeActivity_ViewBinding(final PassengerNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.passenger_notice_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = ViewFinder.findRequiredView(source, R.id.passenger_notice_actionbar_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PassengerNoticeActivity target = this.target;
        // target doubles as the cleared flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
