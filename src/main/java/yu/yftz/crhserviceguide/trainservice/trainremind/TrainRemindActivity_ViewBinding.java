/*
 * Wires the remind entry screen to its layout. It looks up the number input and the date, today
 * and weekday labels, stores them in the activity's fields, and sends clicks from the date label,
 * back button and confirm button to the activity's click method. The three clickable views are
 * kept so unbind can detach their listeners.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainRemindActivity_ViewBinding implements Unbinder {
  private TrainRemindActivity target;

  private View viewBack;

  private View viewDate;

  private View viewConfirm;

  public TrainRemindActivity_ViewBinding(final TrainRemindActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.train_remind_number, "field 'mEditText'", EditText.class);
    // The date label is both a field and a click source, so it is found once, cast for the field
    // and then given a listener.
    view = ViewFinder.findRequiredView(source, R.id.train_remind_date, "field 'mTvDate' and method 'click'");
    target.mTvDate = ViewFinder.castView(view, R.id.train_remind_date, "field 'mTvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.click(v);
      }
    });
    target.mTvToday = ViewFinder.findRequiredViewAsType(source, R.id.train_remind_today, "field 'mTvToday'", TextView.class);
    target.mTvWeek = ViewFinder.findRequiredViewAsType(source, R.id.train_remind_week, "field 'mTvWeek'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.train_remind_actionbar_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.click(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.train_remind_confirm, "method 'click'");
    viewConfirm = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrainRemindActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvDate = null;
    target.mTvToday = null;
    target.mTvWeek = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
