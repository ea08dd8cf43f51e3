/*
 * Builds a train's timetable screen from two fragment arguments: a date string and a list of
 * stops. The header text says whether the first stop's arrival time on that date has passed. After
 * that, one stop at most is flagged to show its icon: the last one whose time has been reached.
 * The list and the date then go to the adapter of a vertical RecyclerView. initData needs the
 * bound views and both arguments, and an empty list fails at data.get(0).
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.time;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.LazyFragment;
import unnamed.TrainTimeAdapter;
import unnamed.CommonUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PositionBean;

public class TrainTimeFramgent extends LazyFragment {

    @BindView(R.id.fragment_tain_time_state)
    TextView mTvState;
    @BindView(R.id.fragment_tain_time_list)
    RecyclerView mRecyclerView;
    private TrainTimeAdapter adapter;

    @Override
    public void initData() {
        String date = getArguments().getString("date");
        ArrayList<PositionBean> data = getArguments().getParcelableArrayList("data");
        long currenttime=System.currentTimeMillis();
        String startTime=date+" "+data.get(0).getArrive_time();
        long startlist = 0;
        try {
            startlist = CommonUtils.parseMillis(startTime,"yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows 未发车 (not departed) while now is before the first stop's time, otherwise 已发车
        // (departed). A parse failure leaves startlist at 0, which reads as departed.
        if(currenttime<startlist){
            mTvState.setText("未发车");
        }else {
            mTvState.setText("已发车");
        }
        // the icon goes on the last station already reached
        int showindex=-1;
        // The loop has no break, so showindex ends at the highest reached index. For stops at
        // 08:00, 09:00 and 10:00, a time of 09:30 gives 1. Before 08:00 it stays -1 and no stop is
        // flagged.
        for (int i = 0; i < data.size(); i++) {
            String time=date+" "+data.get(i).getArrive_time();
            long timelist = 0;
            try {
                timelist = CommonUtils.parseMillis(time,"yyyy-MM-dd HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(currenttime>=timelist){
                showindex=i;
            }
        }
        // Every bean gets an explicit flag, which clears any flag left on it from before.
        for (int i = 0; i < data.size(); i++) {
            if (showindex == i) {
                data.get(i).setShowIcon(true);
            } else {
                data.get(i).setShowIcon(false);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TrainTimeAdapter(getContext(), data);
        mRecyclerView.setAdapter(adapter);
        adapter.setDate(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_time;
    }
}
