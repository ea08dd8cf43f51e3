/*
 * Shows the user's passengers in a sectioned, searchable list, lets the user tick passengers and
 * returns up to five of them to the caller. initData starts presenter.loadPassengers. Its result
 * arrives in showPassengers, which builds the adapter and section decoration on the first call and
 * later only swaps their data. The search box swaps in the presenter's filtered list, and the side
 * letter bar scrolls to a section. Adding a passenger opens AddPassengerActivity with request 222
 * and reloads on success. Message code 100001 opens the 12306 login and sets pendingReload, so
 * onResume reloads once a train id is present.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PassengerAdapter;
import unnamed.PassengerListContract;
import unnamed.PassengerListPresenterImpl;
import unnamed.PassengerSectionDecoration;
import unnamed.ToastUtils;
import unnamed.TrainIdStore;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;
import yu.yftz.crhserviceguide.widght.PassengerIndexBar;

public class ChoosePassengerActivity extends BaseActivity<PassengerListPresenterImpl> implements PassengerListContract.PassengerListView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_passenger)
    RecyclerView mRvStation;
    @BindView(R.id.cp_overlay)
    TextView mTvOverlay;
    @BindView(R.id.cp_side_index_bar)
    PassengerIndexBar mSideIndexBar;
    @BindView(R.id.empty_view)
    FrameLayout mEmptyView;

    /**
     * Null until the first showPassengers call; every listener returns early while it is null.
     */
    private PassengerAdapter adapter;
    /**
     * Set when a login screen is opened by showMessage; onResume consumes it to reload after
     * returning.
     */
    private boolean pendingReload = false;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChoosePassengerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        presenter.loadPassengers();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                // Typing before the first list arrives changes nothing.
                if (adapter == null) return;
                List<PassengerBean> passengers;
                // An empty query restores the full list; the decoration at index 0 gets the same
                // list so section headers line up with the rows.
                if (TextUtils.isEmpty(searchText)) {
                    mEmptyView.setVisibility(View.GONE);
                    passengers = presenter.getPassengers();
                    adapter.setPassengers(passengers);
                    ((PassengerSectionDecoration) mRvStation.getItemDecorationAt(0)).setPassengers(passengers);
                } else {
                    // 搜索
                    passengers = presenter.filterPassengers(searchText);
                    // With no matches only the empty view is shown and the adapter keeps its
                    // previous rows.
                    if (passengers.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        adapter.setPassengers(passengers);
                        ((PassengerSectionDecoration) mRvStation.getItemDecorationAt(0)).setPassengers(passengers);
                    }
                }
                // Every search change scrolls back to the first row.
                mRvStation.scrollToPosition(0);
            }
        });
        mSideIndexBar.setOverlayView(mTvOverlay)
                .setOnLetterChangedListener(new PassengerIndexBar.OnLetterChangedListener() {
                    @Override
                    public void onLetterChanged(String letter, int position) {
                        if (adapter == null) return;
                        // Only the letter is used; the adapter finds the matching section itself.
                        adapter.scrollToSection(letter);
                    }
                });
        mTitleBarView.setOnRightClickListener(this::onRightClick);
    }

    /**
     * 完成乘客选择
     */
    private void onRightClick(View view) {
        if (adapter == null) return;
        // Collects the ticked passengers by walking the adapter's list.
        int count = adapter.getItemCount();
        ArrayList<PassengerBean> choseList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (adapter.getPassengers().get(i).isChose())
                choseList.add(adapter.getPassengers().get(i));
        }
        // Zero selected and more than five selected are both rejected with a toast, e.g. six ticks
        // is refused and five is returned.
        if (choseList.isEmpty()) {
            showToast("未选择乘车人");
            return;
        }
        if (choseList.size() > 5) {
            showToast("最多只能选择5位乘客");
            return;
        }
        // 完成选择，返回结果
        Intent intent = new Intent();
        // The selected passengers go back to the caller as a parcelable list under
        // "passenger_selected".
        intent.putParcelableArrayListExtra("passenger_selected", choseList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a login flow was started and a train id now exists; the flag is
        // cleared first so the reload runs once, and if the id is still empty the flag stays set
        // for the next resume.
        if (pendingReload && !TextUtils.isEmpty(TrainIdStore.trainId)) {
            // 刷新乘客数据
            pendingReload = false;
            presenter.loadPassengers();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_passenger;
    }


    @Override
    public void showPassengers(List<PassengerBean> passengers) {
        if (adapter == null) {
            // First delivery sets up the list; the decoration is inserted at index 0 because the
            // search watcher and the else branch fetch it with getItemDecorationAt(0).
            mRvStation.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            mRvStation.setLayoutManager(manager);
            // 添加分组指示器
            mRvStation.addItemDecoration(new PassengerSectionDecoration(activity, passengers), 0);
            adapter = new PassengerAdapter(activity, passengers);
            adapter.setLayoutManager(manager);
            mRvStation.setAdapter(adapter);
        } else {
            // Later deliveries, such as reloads after adding a passenger or logging in, reuse the
            // adapter and decoration and only replace their data.
            adapter.setPassengers(passengers);
            PassengerSectionDecoration decoration = (PassengerSectionDecoration) mRvStation.getItemDecorationAt(0);
            decoration.setPassengers(passengers);
        }
    }

    @OnClick(R.id.iv_add)
    void addNewPassenger() {
        // 222 must match the case in onActivityResult for the list to refresh.
        AddPassengerActivity.start(activity, 222);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the list is left as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 222: {
                    // 刷新乘客列表
                    presenter.loadPassengers();
                    break;
                }
                default: break;
            }
        }
    }

    @Override
    public void showMessage(int code, String msg) {
        ToastUtils.show(msg, Gravity.CENTER_VERTICAL);
        // 100001 means a 12306 login is needed; the message is still shown first.
        if (code == 100001) {
            // 需要登录 12306
            Login12306Activity.start(activity);
            pendingReload = true;
        }
    }
}
