/*
 * Connects HotelOrderCommitActivity's annotated fields and handlers to the views of its layout,
 * and undoes that on unbind. The constructor looks up each view by id in source and assigns it to
 * the activity. It attaches text watchers that call nameChange and mobileChange on every text
 * change, and sets a click listener on the commit button that calls onClicked. The watched and
 * clicked views are kept in fields so that unbind can detach the same listeners later.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class HotelOrderCommitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private HotelOrderCommitActivity target;

    /**
     * Kept with its watcher so unbind can remove the same watcher instance that was added.
     */
    private View nameView;
    private TextWatcher nameTextWatcher;
    private View mobileView;
    private TextWatcher mobileTextWatcher;
    private View commitView;

    public HotelOrderCommitActivity_ViewBinding(final HotelOrderCommitActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarView = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
        target.mRvRooms = ViewFinder.findRequiredViewAsType(source, R.id.rv_rooms, "field 'mRvRooms'", RecyclerView.class);
        // One lookup serves both the mEtName field and the nameChange handler.
        view = ViewFinder.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'nameChange'");
        target.mEtName = ViewFinder.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        nameView = view;
        nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.nameChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);
        view = ViewFinder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile' and method 'mobileChange'");
        target.mEtMobile = ViewFinder.castView(view, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        mobileView = view;
        mobileTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.mobileChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(mobileTextWatcher);
        target.mOtherNames = ViewFinder.findRequiredViewAsType(source, R.id.other_names, "field 'mOtherNames'", LinearLayout.class);
        target.mTvTips = ViewFinder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvTotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        // The commit button has no field in the activity; only its click is bound, and onClicked
        // gets the clicked view so it can switch on its id.
        view = ViewFinder.findRequiredView(source, R.id.tv_commit, "method 'onClicked'");
        commitView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        HotelOrderCommitActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references so it no longer holds the views after unbinding.
        target.mTitleBarView = null;
        target.mRvRooms = null;
        target.mEtName = null;
        target.mEtMobile = null;
        target.mOtherNames = null;
        target.mTvTips = null;
        target.mTvTotal = null;

        ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
        nameTextWatcher = null;
        nameView = null;
        ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
        mobileTextWatcher = null;
        mobileView = null;
        // With the listener removed, clicks on the commit button no longer reach the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
