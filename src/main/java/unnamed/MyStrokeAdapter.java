/*
 * Shows a list of MyStroke trips, one item_my_stroke row each, and sets six text views straight
 * from the bean's getters. The adapter keeps the list it was given rather than a copy. Changes to
 * that list appear only after the adapter is notified.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.MyStroke;

/**
 * One row per trip: the train, its date, and the stations with their times.
 */
public class MyStrokeAdapter extends RecyclerView.Adapter<MyStrokeAdapter.StrokeHolder> {

    private Activity activity;
    /**
     * The size of this list is the row count, so a null list would throw in getItemCount.
     */
    private List<MyStroke> strokes;

    public MyStrokeAdapter(Activity activity, List<MyStroke> strokes) {
        this.activity = activity;
        this.strokes = strokes;
    }

    @Override
    public StrokeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as context and does not attach to the parent; RecyclerView
        // attaches the row.
        return new StrokeHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_stroke, parent, false));
    }

    @Override
    public void onBindViewHolder(StrokeHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount, so get stays in range as
        // long as the list changes only together with a notify call.
        MyStroke stroke = strokes.get(position);
        holder.trainCode.setText(stroke.getTrainCode());
        holder.date.setText(stroke.getTrainDate());
        holder.fromStation.setText(stroke.getFromStationName());
        holder.toStation.setText(stroke.getToStationName());
        // The times are shown exactly as the bean gives them; no formatting happens here.
        holder.startTime.setText(stroke.getStartTimePage());
        holder.arriveTime.setText(stroke.getArriveTimePage());
    }

    @Override
    public int getItemCount() {
        return strokes.size();
    }

    static class StrokeHolder extends RecyclerView.ViewHolder {
        TextView trainCode;
        TextView date;
        TextView fromStation;
        TextView toStation;
        TextView startTime;
        TextView arriveTime;

        /**
         * findViewById returns null for an id missing from the layout, so every id must exist in
         * item_my_stroke or binding throws.
         */
        StrokeHolder(View view) {
            super(view);
            trainCode = (TextView) view.findViewById(R.id.item_my_stroke_train);
            date = (TextView) view.findViewById(R.id.item_my_stroke_date);
            fromStation = (TextView) view.findViewById(R.id.item_my_stroke_from);
            toStation = (TextView) view.findViewById(R.id.item_my_stroke_to);
            startTime = (TextView) view.findViewById(R.id.item_my_stroke_start_time);
            arriveTime = (TextView) view.findViewById(R.id.item_my_stroke_arrive_time);
        }
    }
}
