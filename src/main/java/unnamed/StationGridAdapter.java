/*
 * Adapter for the hot-station grid that sizes each cell to a third of the leftover screen width
 * and reports taps through a StationClickListener. The list and listener are set by the owning
 * adapter; a null list gives zero items.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.StationBean;

/**
 * 热门车站列表适配器
 *
 */

public class StationGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<StationBean> stations;

    private StationClickListener stationClickListener;

    public StationGridAdapter(Context context, List<StationBean> stations) {
        this.context = context;
        this.stations = stations;
    }

    /**
     * 创建视图模板
     *
     * @param parent
     * @param viewType
     * @return
     */
    public GridViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_grid_layout, parent, false);
        return new GridViewHolder(itemView);
    }

    /**
     * 绑定视图数据
     *
     * @param holder
     * @param position
     */
    public void bindViewHolder(GridViewHolder holder, int position) {
        // Position and station are captured once here and reused by the click handler.
        final int adapterPosition = holder.getAdapterPosition();
        final StationBean station = stations.get(adapterPosition);
        if (station == null) return;

        // 控制待处理的宽度
        int width = context.getResources().getDisplayMetrics().widthPixels;
        TypedValue typedValue = new TypedValue();
        int margin = DensityUtil.dpToPx(context,16);
        // 获取解晰度宽度 - 边距 - 自身边距 - 连个按钮间距
        int hotWidth = (width - DensityUtil.dpToPx(context,16)
                - margin * 2
                - DensityUtil.dpToPx(context,36)) / 3;
        ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
        layoutParams.width = hotWidth;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so height follows the content.
        layoutParams.height = -2;
        holder.itemLayout.setLayoutParams(layoutParams);
        holder.nameView.setText(station.getStationname());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so one set after binding still
                // receives taps.
                if (stationClickListener != null) {
                    stationClickListener.onStationClick(adapterPosition, station);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return stations==null?0:stations.size();
    }

    /**
     * 设置点击监听
     * @param listener
     */
    public void setStationClickListener(StationClickListener listener){
        this.stationClickListener = listener;
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder{

        FrameLayout itemLayout;

        TextView nameView;

        public GridViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.cp_grid_item_layout);
            nameView = itemView.findViewById(R.id.cp_gird_item_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns GridViewHolder.
        bindViewHolder((GridViewHolder)holder,position);
    }
}
