/*
 * Wires HotelDateCheckActivity's three view fields and the ll_sure click to the activity's sure
 * method, and undoes both in unbind.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dylan.calender.CalendarList;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class HotelDateCheckActivity_ViewBinding implements Unbinder {

    private HotelDateCheckActivity target;
    private View sureView;

    public HotelDateCheckActivity_ViewBinding(HotelDateCheckActivity target, View source) {
        this.target = target;

        target.mActionbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbarLayout'", ActionbarLayout.class);
        target.mCalendarList = ViewFinder.findRequiredViewAsType(source, R.id.calendar_list, "field 'mCalendarList'", CalendarList.class);
        target.mTvSelectedDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'mTvSelectedDate'", TextView.class);
        // The confirm view is kept in a field so unbind can remove its listener later.
        sureView = ViewFinder.findRequiredView(source, R.id.ll_sure, "method 'sure'");
        sureView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {

                // Calls the activity passed to the constructor. Once unbind removes this listener,
                // it no longer reaches the activity.
                target.sure();

            }
        });
    }

    @Override
    public void unbind() {
        HotelDateCheckActivity target = this.target;
        // A second call throws because target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionbarLayout = null;
        target.mCalendarList = null;
        target.mTvSelectedDate = null;

        // Removing the listener drops the reference the anonymous listener holds to the activity.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
