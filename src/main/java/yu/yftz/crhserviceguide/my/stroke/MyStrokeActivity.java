/*
 * Shows the current user's strokes in a list, reloaded for whatever date is picked on a calendar
 * widget. On startup it wires the adapter and calendar, then asks the presenter for strokes for
 * the current time. The presenter answers through showStrokes, which refills the one strokes list
 * the adapter shares. Date picks from the calendar arrive in onDateListener and trigger the same
 * presenter call.
 */
package yu.yftz.crhserviceguide.my.stroke;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.MyStrokeAdapter;
import unnamed.MyStrokeContract;
import unnamed.MyStrokePresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.MyStroke;
import yu.yftz.crhserviceguide.widght.mycalendar.MyCalendar;

public class MyStrokeActivity extends RxBlackActionbarActivity<MyStrokePresenter> implements MyStrokeContract.View, MyCalendar.OnDateListener {
    @BindView(R.id.item_date_select1)
    MyCalendar mMyCalendar;
    @BindView(R.id.activity_my_stroke_list)
    RecyclerView mRecyclerView;
    /**
     * Created in initData, so showStrokes relies on initData having run first.
     */
    private MyStrokeAdapter adapter;
    /**
     * Passed by reference to the adapter, so it is refilled in place and never replaced.
     */
    private ArrayList<MyStroke> strokes = new ArrayList<>();

    @Override
    public String getTitleText() {
        return "我的行程";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_stroke;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyStrokeAdapter(MyStrokeActivity.this, strokes);
        mRecyclerView.setAdapter(adapter);
        mMyCalendar.setOnDateListener(this);

        // The split must yield at least two fields, or the index below throws.
        String[] date = CommonUtils.formatMillisDate(System.currentTimeMillis(), true).split("-");
        // The second dash-separated field is passed first and the first field second, so the
        // argument order follows that format rather than the text order.
        presenter.loadStrokes(Integer.valueOf(date[1]), Integer.valueOf(date[0]));
    }

    @Override
    public void showStrokes(List<MyStroke> belongedStrokes) {
        // A null or empty result shows the toast, but only null returns early and keeps the old
        // rows.
        if (null == belongedStrokes || belongedStrokes.size() == 0) {
            ToastUtils.show("本月暂无行程");
        }
        if (belongedStrokes==null)
        {
            return;
        }
        // An empty result falls through and clears the list, emptying the screen.
        strokes.clear();
        strokes.addAll(belongedStrokes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int type, String msg) {
        showToast(msg);
    }

    @Override
    public void onDateListener(long time) {
        // Zero or negative times are ignored, so no load is made.
        if (0L >= time){
            return;
        }
        String[] date = CommonUtils.formatMillisDate(time, true).split("-");
        presenter.loadStrokes(Integer.valueOf(date[1]), Integer.valueOf(date[0]));
    }
}
