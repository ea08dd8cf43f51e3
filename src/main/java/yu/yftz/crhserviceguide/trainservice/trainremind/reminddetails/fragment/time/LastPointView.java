/*
 * Shows one timetable stop: the station name, its arrival time, a state icon and the line above
 * it, coloured by whether the current time has reached the stop's date plus arrival time. The
 * separate center icon follows only the bean's showIcon flag. onFinishInflate must run before
 * setData, because setData uses the child views it finds.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;

import unnamed.CommonUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PositionBean;

public class LastPointView extends LinearLayout {
    private ImageView stateIcon;
    private TextView stationName;
    private ImageView stateCenterIcon;
    private View topLine;
    private TextView timeView;
    public LastPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stationName = (TextView) findViewById(R.id.point_name);
        topLine = findViewById(R.id.point_state_top);
        stateIcon = (ImageView) findViewById(R.id.point_state_center);
        stateCenterIcon = (ImageView) findViewById(R.id.point_state_center_icon);
        timeView = (TextView) findViewById(R.id.point_time);
    }

    /**
     * date must be in yyyy-MM-dd form and the arrival time in HH:mm form, so joining them with one
     * space matches the parse pattern. For example, arrival 18:05 becomes the date followed by "
     * 18:05".
     */
    public void setData(PositionBean bean,String date) {
        stationName.setText(bean.getStation_name());
        timeView.setText(bean.getArrive_time());
        long currenttime = System.currentTimeMillis();//获取到当前时间
        String startTime=date+" "+bean.getArrive_time();
        long startlist = 0;
        try {
            startlist = CommonUtils.parseMillis(startTime,"yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (bean.isShowIcon()) {
            stateCenterIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so this row lines up with rows that show it.
            stateCenterIcon.setVisibility(INVISIBLE);
        }
        // The comparison is strict, so a stop counts as reached at its exact minute. A parse
        // failure leaves startlist at 0, which also draws it as reached.
        if (currenttime < startlist) {
            stateIcon.setBackgroundResource(R.mipmap.remind_no_select_big);
            topLine.setBackgroundResource(R.color.col_d8d8d8);
        }else {
            stateIcon.setBackgroundResource(R.mipmap.remind_yes_select_big);
            topLine.setBackgroundResource(R.color.col_001a5f);
        }
    }
}
