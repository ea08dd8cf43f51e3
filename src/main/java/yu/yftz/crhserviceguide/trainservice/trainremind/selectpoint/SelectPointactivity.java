/*
 * Screen where the user picks a start and an end station on a train's route. initData reads the
 * train number, date and code from the launching intent and fetches the station list once through
 * TrainPositionProtocol. refreshStationViews splits that list into rows of three and alternates
 * ItemLeftStartLayout and ItemRightStartLayout rows. Each row reports taps back to onPositionClick
 * as a list position. Each tap rewrites every station's state and start/end flags and then
 * rebuilds the rows. Once both ends are chosen, the stations between them go to
 * TrainRemindDetailsActivity and the selection is reset.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.selectpoint;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import unnamed.RemindPresenterImpl;
import unnamed.RemindView;
import unnamed.TrainPositionProtocol;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.bean.PositionBean;
import yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.TrainRemindDetailsActivity;

public class SelectPointactivity extends BaseActivity<RemindPresenterImpl> implements
        RemindView, ItemLeftStartLayout.OnStarClickListener,
        ItemRightStartLayout.OnRightStationClickListener {

    @BindView(R.id.select_layout)
    LinearLayout mLinearLayout;

    @BindView(R.id.select_state)
    TextView mTvSelectState;

    @BindView(R.id.activity_remind_details_actionbar_title)
    TextView mTvTitle;

    /**
     * Built at most once; the null check in initData prevents a second fetch.
     */
    private TrainPositionProtocol request;
    /**
     * Shared by the fetch callback, the row builder and the click handler; clicks change these
     * same PositionBean objects in place.
     */
    private ArrayList<PositionBean> positions = new ArrayList<>();
    /**
     * -1 means no start chosen yet; endIndex uses the same convention.
     */
    private int startIndex = -1;
    private int endIndex = -1;
    private String date;

    private String trainCode;
    /**
     * State codes written into each PositionBean and read by the rows' color switch: 1 for an
     * endpoint, 0 for a station inside the range, -1 for one outside it.
     */
    private final int selectedState = 1;
    private final int emptyState = -1;
    private final int inRangeState = 0;


    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // Expects the intent extras "train_no", "date" and "code"; date and code are passed on to
        // the details screen.
        String trainNo = getIntent().getExtras().getString("train_no");
        date = getIntent().getExtras().getString("date");
        trainCode = getIntent().getExtras().getString("code");
        mTvTitle.setText(trainCode);
        if (request == null) {
            request = new TrainPositionProtocol(this, trainNo, date, new BaseModel.OnResultListener() {
                @Override
                public void onResultListener(Object data) {
                    // The result is cast without a check, so the protocol must deliver an
                    // ArrayList of PositionBean.
                    setPositions((ArrayList<PositionBean>) data);
                }

                @Override
                public void onFailureListener(int code, String msg) {
                    SelectPointactivity.this.showMessage(code, msg);
                }

                public void setPositions(ArrayList<PositionBean> data) {
                    // Clears and refills instead of reassigning, so positions keeps pointing to
                    // the same list.
                    positions.clear();
                    positions.addAll(data);
                   refreshStationViews();
                }
            });
            request.postRequest();
        }
    }

	/**
	 * 按每行三个站点重新生成站点视图
	 */
    private void refreshStationViews() {
        // Returns before any view work if the bound container is not available.
        if (mLinearLayout == null) return;

        mLinearLayout.removeAllViews();


        ArrayList<PositionBean> beens = new ArrayList<>();
        List<ArrayList<PositionBean>> group = new ArrayList();

        // Example with 7 stations: residue is 1, so rows close at i = 2 and i = 5 by the
        // multiple-of-three rule and at i = 6 as the last station, giving [0,1,2], [3,4,5], [6].
        // With 6 stations residue is 0 and only the multiple-of-three rule closes rows.
        int residue = positions.size() % 3;// 不足三个的剩余站点数
        for (int i = 0; i < positions.size(); i++) {
            // 每满三个，或到最后一个站点且有剩余时，分为一组
            if ((i + 1) % 3 == 0 || (i == positions.size() - 1 && residue > 0)) {
                // A fresh copy is needed because beens is cleared and reused for the next row.
                ArrayList<PositionBean> bean = new ArrayList<>();
                beens.add(positions.get(i));
                bean.addAll(beens);
                group.add(bean);
                beens.clear();
            } else {
                beens.add(positions.get(i));
            }
        }

        // Even rows use the left-start layout and odd rows the right-start one; both receive the
        // row number so they can report index * 3 + slot.
        for (int position = 0; position < group.size(); position++) {
            if (position % 2 == 0) {
                ItemLeftStartLayout layout = (ItemLeftStartLayout) LayoutInflater.from(this)
                        .inflate(R.layout.layout_item_left_start, mLinearLayout, false);
                layout.setData(group.get(position), position == 0, position == group.size() - 1, position);
                layout.setOnClickStarListener(this);
                mLinearLayout.addView(layout);
            } else {
                ItemRightStartLayout layout = (ItemRightStartLayout) LayoutInflater.from(this)
                        .inflate(R.layout.layout_item_right_start, mLinearLayout, false);
               layout.setData(group.get(position), position == 0, position == group.size() - 1, position);
                layout.setOnClickStarListener(this);
                mLinearLayout.addView(layout);
            }
        }
    }

    /**
     * Attached to the action-bar back view by the view binding; closes the screen.
     */
    @OnClick
    void click() {
        finish();
    }

    /**
     * Trace with 5 stations: tapping 1 sets startIndex to 1, so station 0 becomes -1, station 1
     * becomes 1 with the start flag, and stations 2 to 4 become 0. Tapping 3 next sets endIndex to
     * 3: stations 0 and 4 become -1, 1 is the start, 3 is the end and 2 is 0, and stations 1 to 3
     * are sent to the details screen. Once a start exists, a tap at or before it is ignored.
     */
    @Override
    public void onPositionClick(int i) {
        // The prompt text is set on every tap, including taps that are then ignored.
        mTvSelectState.setText("选择终点");

        if (startIndex > -1) {
            if (i <= startIndex)
                return;
            else
                endIndex = i;
        }

        // The last station cannot be a start, since no station follows it.
        if (startIndex == -1)
            if (i == positions.size() - 1)
                return;
            else
                startIndex = i;

        // With both ends set, every station outside the range is cleared, so earlier marks do not
        // remain.
        if (endIndex > -1) {
            for (int position = 0; position < positions.size(); position++) {
                if (position < startIndex || position > endIndex) {
                    positions.get(position).setState(emptyState);
                    positions.get(position).setStart(false);
                    positions.get(position).setEnd(false);
                } else {
                    if (position == startIndex) {
                        positions.get(position).setState(selectedState);
                        positions.get(position).setStart(true);
                        positions.get(position).setEnd(false);
                    } else if (position == endIndex) {
                        positions.get(position).setState(selectedState);
                        positions.get(position).setStart(false);
                        positions.get(position).setEnd(true);
                    } else {
                        positions.get(position).setState(inRangeState);
                        positions.get(position).setStart(false);
                        positions.get(position).setEnd(false);
                    }
                }
            }
        } else {
            for (int position = 0; position < positions.size(); position++) {
                if (position < startIndex) {
                    positions.get(position).setState(emptyState);
                    positions.get(position).setStart(false);
                    positions.get(position).setEnd(false);
                } else if (position == startIndex) {
                    positions.get(position).setState(selectedState);
                    positions.get(position).setStart(true);
                    positions.get(position).setEnd(false);
                } else {
                    positions.get(position).setState(inRangeState);
                    positions.get(position).setStart(false);
                    positions.get(position).setEnd(false);
                }
            }
        }

        // Rows are rebuilt before the details screen opens, so the list shows the final selection.
        refreshStationViews();
        // 如果选择了正确的起点站和终点站，就传递到下一个界面，并且，为下一次选择归零
        if (endIndex > -1 && endIndex != startIndex) {
            // Copies the stations from start through end, inclusive, into the extra passed to the
            // next screen.
            ArrayList<PositionBean> beens = new ArrayList<>();
            for (int j = startIndex; j <= endIndex; ++j)
                beens.add(positions.get(j));
            startActivity(new Intent(this, TrainRemindDetailsActivity.class)
                    .putExtra("date", date)
                    .putExtra("code", trainCode)
                    .putParcelableArrayListExtra("data", beens));
            // Clearing both indices lets the next tap start a new selection; the station states
            // drawn so far stay until that tap.
            endIndex = -1;
            startIndex = -1;
        }
    }

    /**
     * Only the message is shown; the code is ignored.
     */
    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_point;
    }
}
