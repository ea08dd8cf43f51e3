/*
 * Renders a list of train stops as a vertical timeline. The first and last positions use their own
 * custom point views, and the others use a row with a dot, two connecting lines and an optional
 * icon. Each middle row is marked as reached or upcoming by comparing the current time with the
 * stop's arrival time on the date given through setDate. That date is also passed to the end-point
 * views, so it should be set before rows are bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PositionBean;
import yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.time.FirstPointView;
import yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.time.LastPointView;

public class TrainTimeAdapter extends BaseHeaderFooterAdapter<PositionBean>{

    /**
     * Expected in "yyyy-MM-dd" form, because it is joined with the arrival time and parsed as
     * "yyyy-MM-dd HH:mm".
     */
    private String date;

    public TrainTimeAdapter(Context context, List<PositionBean> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // 10001: first stop, 100003: last stop, anything else: intermediate stop
        if(viewType == 10001) {
            return new FirstPointHolder(LayoutInflater.from(context).inflate(R.layout.view_first_point, parent, false));
        } else if(viewType == 100003) {
            return new LastPointHolder(LayoutInflater.from(context).inflate(R.layout.view_last_point, parent, false));
        }
        // Covers 100002, the type getDataViewType returns for every stop between the first and the
        // last.
        return new PointHolder(LayoutInflater.from(context).inflate(R.layout.item_train_time, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataType, int position, PositionBean positionBean) {
        // The holder's class, chosen earlier from the view type, decides which binding is used.
        if(holder instanceof FirstPointHolder) {
            ((FirstPointHolder) holder).pointView.setData(positionBean, date);
        } else if(holder instanceof LastPointHolder) {
            ((LastPointHolder) holder).pointView.setData(positionBean, date);
        } else {
            PointHolder pointHolder = (PointHolder) holder;
            pointHolder.stationName.setText(positionBean.getStation_name());
            pointHolder.timeText.setText(positionBean.getArrive_time());
            long nowMillis = System.currentTimeMillis();
            // For example, an arrival time of "08:15" produces "<date> 08:15".
            String timeNAline = date + " " + positionBean.getArrive_time();
            // Stays 0 when parsing fails, for instance while date is still null; the current time
            // is then later, and the stop is drawn as reached.
            long lineMillis = 0;
            try {
                lineMillis = CommonUtils.parseMillis(timeNAline, "yyyy-MM-dd HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A stop whose arrival time is exactly the current moment falls through to the reached
            // styling.
            if(nowMillis < lineMillis) {
                pointHolder.centerDot.setBackgroundResource(R.mipmap.remind_no_select_big);
                pointHolder.topLine.setBackgroundResource(R.color.col_d8d8d8);
                pointHolder.bottomLine.setBackgroundResource(R.color.col_d8d8d8);
            } else {
                pointHolder.centerDot.setBackgroundResource(R.mipmap.remind_yes_select_big);
                pointHolder.topLine.setBackgroundResource(R.color.col_001a5f);
                pointHolder.bottomLine.setBackgroundResource(R.color.col_001a5f);
            }
            if(positionBean.isShowIcon()) {
                pointHolder.centerIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift.
                pointHolder.centerIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // A one-item list matches the first branch, so a single stop is drawn as the first point
        // and never as the last.
        if(position == 0) {
            return 10001;
        } else if(position == data.size()-1) {
            return 100003;
        } else {
            return 100002;
        }
    }

    class PointHolder extends RecyclerView.ViewHolder{
        TextView stationName;
        View topLine;
        View bottomLine;
        ImageView centerDot;
        ImageView centerIcon;
        TextView timeText;
        public PointHolder(View itemView) {
            super(itemView);
            stationName = (TextView) itemView.findViewById(R.id.point_name);
            topLine = itemView.findViewById(R.id.point_state_top);
            bottomLine = itemView.findViewById(R.id.point_state_bottom);
            centerDot = (ImageView) itemView.findViewById(R.id.point_state_center);
            centerIcon = (ImageView) itemView.findViewById(R.id.point_state_center_icon);
            timeText = (TextView) itemView.findViewById(R.id.point_time);
        }
    }

    /**
     * The inflated root view itself is cast to FirstPointView, so the root of view_first_point
     * must be of that type.
     */
    class FirstPointHolder extends RecyclerView.ViewHolder{
        FirstPointView pointView;
        public FirstPointHolder(View itemView) {
            super(itemView);
            pointView = (FirstPointView)itemView;
        }

    }

    class LastPointHolder extends RecyclerView.ViewHolder{
        LastPointView pointView;
        public LastPointHolder(View itemView) {
            super(itemView);
            pointView = (LastPointView)itemView;
        }

    }

    /**
     * Only stores the value and does not rebind rows that are already on screen.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
