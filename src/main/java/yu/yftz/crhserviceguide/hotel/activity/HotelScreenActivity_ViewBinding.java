/*
 * Binds a hotel screening activity's views and two toggle handlers to its layout, and later undoes
 * that binding. The constructor fills the activity's view fields from the source view. It also
 * attaches checked-change listeners that forward to the activity. unbind reverses all of this and
 * may run only once, because it clears the target reference first.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class HotelScreenActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind runs; a null value afterwards marks the binding as cleared.
     */
    private HotelScreenActivity target;

    /**
     * Kept only so that unbind can detach the listener set on this view.
     */
    private View priceCheckBox;
    private View areaCheckBox;

    public HotelScreenActivity_ViewBinding(final HotelScreenActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup passes a description naming the field or method it serves, so a missing id
        // can be reported against that member.
        target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
        target.mPriceLayout = ViewFinder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
        target.mSeekBar = ViewFinder.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mTvLimitPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_limit_price, "field 'mTvLimitPrice'", TextView.class);
        target.mTvPriceHint = ViewFinder.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'mTvPriceHint'", TextView.class);
        target.mAreaLayout = ViewFinder.findRequiredViewAsType(source, R.id.area_layout, "field 'mAreaLayout'", RadioGroup.class);
        target.mOptionLayout = ViewFinder.findRequiredViewAsType(source, R.id.option_layout, "field 'mOptionLayout'", LinearLayout.class);
        target.mTvSelectedArea = ViewFinder.findRequiredViewAsType(source, R.id.tv_selected_area, "field 'mTvSelectedArea'", TextView.class);
        // The view is cast to CompoundButton below, so this id must refer to a checkable widget or
        // the cast throws.
        view = ViewFinder.findRequiredView(source, R.id.cb_price, "method 'priceLayoutToggle'");
        priceCheckBox = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked) {
                // Forwards only the new checked state; the button argument is not used.
                target.priceLayoutToggle(isChecked);

            }
        });
        view = ViewFinder.findRequiredView(source, R.id.cb_area, "method 'areaLayoutToggle'");
        areaCheckBox = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked) {
                target.areaLayoutToggle(isChecked);

            }
        });
    }

    @Override public void unbind() {
        HotelScreenActivity target = this.target;
        // Because the target is cleared before the fields are nulled, a second unbind call fails
        // here instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarView = null;
        target.mPriceLayout = null;
        target.mSeekBar = null;
        target.mTvLimitPrice = null;
        target.mTvPriceHint = null;
        target.mAreaLayout = null;
        target.mOptionLayout = null;
        target.mTvSelectedArea = null;

        ((CompoundButton) priceCheckBox).setOnCheckedChangeListener(null);
        priceCheckBox = null;
        ((CompoundButton) areaCheckBox).setOnCheckedChangeListener(null);
        areaCheckBox = null;

    }
}
