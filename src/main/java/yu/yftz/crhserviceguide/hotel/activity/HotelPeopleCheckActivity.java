/*
 * A counter screen for rooms and guests, started through start with startActivityForResult.
 * initData binds the four plus and minus buttons to changeRooms and changePeople, which clamp the
 * count and then call showNums to refresh both labels. sure packs the two counts into the result
 * Intent and finishes.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import unnamed.BaseHotelPresenter;
import unnamed.BaseHotelView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

/**
 * Picks the number of rooms and of guests, one at least of each. Started for a result; on confirm
 * it returns room_num and people_num as int extras with RESULT_OK.
 */
public class HotelPeopleCheckActivity extends BaseActivity<BaseHotelPresenter> implements BaseHotelView {

    private TextView roomNumView;
    private TextView peopleNumView;
    /**
     * Both counts start at 1, the lowest value the minus buttons allow.
     */
    private int roomNum = 1;
    private int peopleNum = 1;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HotelPeopleCheckActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setWhiteStatusBar(this);
        ((ActionbarLayout) findViewById(R.id.actionbar_layout)).setTitle("入住间数和人数");
        roomNumView = (TextView) findViewById(R.id.tv_room_count);
        peopleNumView = (TextView) findViewById(R.id.tv_people_count);
        findViewById(R.id.tv_room_minus).setOnClickListener(v -> changeRooms(-1));
        findViewById(R.id.tv_room_plus).setOnClickListener(v -> changeRooms(1));
        findViewById(R.id.tv_people_minus).setOnClickListener(v -> changePeople(-1));
        findViewById(R.id.tv_people_plus).setOnClickListener(v -> changePeople(1));
        findViewById(R.id.tv_sure).setOnClickListener(v -> sure());
        // Shows the starting counts before any tap.
        showNums();
    }

    private void changeRooms(int step) {
        // Clamped at 1, so pressing minus at 1 keeps 1. There is no upper bound.
        roomNum = Math.max(1, roomNum + step);
        showNums();
    }

    private void changePeople(int step) {
        // Same floor of 1 as rooms: 2 minus 1 gives 1, and 1 minus 1 stays 1.
        peopleNum = Math.max(1, peopleNum + step);
        showNums();
    }

    private void showNums() {
        roomNumView.setText(String.valueOf(roomNum));
        peopleNumView.setText(String.valueOf(peopleNum));
    }

    private void sure() {
        Intent intent = new Intent();
        intent.putExtra("room_num", roomNum);
        intent.putExtra("people_num", peopleNum);
        // Leaving by back instead of sure returns the default RESULT_CANCELED with no extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_people_check;
    }
}
