/*
 * Adapter for a sectioned station list whose first row may be a hot-station grid rather than a
 * plain name. getItemViewType returns 11 for position 0 when its section starts with 热.
 * createHolder uses that code to choose HotViewHolder, and every other code gets ItemViewHolder.
 * The hot row hosts a nested RecyclerView fed from hotStations, while other rows come from
 * stations, and both kinds report taps through the same StationClickListener. scrollToSection
 * jumps by section initial and needs setLayoutManager first.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.StationBean;

/**
 * Station 列表适配器
 */

public class StationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When its first entry's section starts with 热, that entry becomes the hot row, and only its
     * section and its non-null check matter.
     */
    private List<StationBean> stations;
    /**
     * Shown inside the hot row's grid; not counted in getItemCount.
     */
    private List<StationBean> hotStations;
    private LinearLayoutManager layoutManager;
    private StationClickListener stationClickListener;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StationAdapter(Context context, List<StationBean> list, List<StationBean> hotList) {
        this.stations = list;
        this.context = context;
        this.hotStations = hotList;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 设置数据
     *
     * @param stationList
     */
    public void setStations(List<StationBean> stationList) {
        this.stations = stationList;
        notifyDataSetChanged();
    }

    /**
     * 移动到指定的section
     *
     * @param section
     */
    public void scrollToSection(String section) {
        // Guards against null or empty input, which also keeps section.substring(0, 1) in range.
        if (stations == null || stations.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return; // 字符串为空 返回
        int currentPosition = 0;
        int length = stations.size();
        for (int i = 0; i < length; i++) {
            // First-character match, first hit wins, scrolled to the top at offset 0. Each
            // station's section must be non-empty, and with a null layoutManager nothing matches.
            if (TextUtils.equals(section.substring(0, 1), stations.get(i).getSection().substring(0, 1)) && layoutManager != null) {
                currentPosition = i;
                layoutManager.scrollToPositionWithOffset(currentPosition, 0);
                if (TextUtils.equals(section.substring(0, 1), "热")) {
                }
                break;
            }
        }
    }

    /**
     * 创建视图模板
     *
     * @param parent
     * @param viewType
     * @return
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only the code 11 from getItemViewType selects the hot layout; the default view type and
        // any other value get a plain row.
        if (viewType!=11) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_default_layout, parent, false);
            return new ItemViewHolder(itemView);
        } else {
            // 热门车站的HolderView
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_hot_layout, parent, false);
            return new HotViewHolder(itemView);
        }
    }

    /**
     * 绑定 view 和数据
     *
     * @param holder
     * @param position
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) return;
        if (holder instanceof ItemViewHolder) {
            // Position and station are captured at bind time and reused by the click listener.
            final int adapterPosition = holder.getAdapterPosition();
            // 站点
            final StationBean station = stations.get(adapterPosition);
            if (station == null) return;
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.nameView.setText(station.getStationname());
            itemViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stationClickListener != null) {
                        stationClickListener.onStationClick(adapterPosition, station);
                    }
                }
            });
        }
        if (holder instanceof HotViewHolder) {
            // 热门车站处理
            final int adapterPosition = holder.getAdapterPosition();
            final StationBean station = stations.get(adapterPosition);
            if (station == null) return;
            // A fresh grid adapter is built on every bind, sharing hotStations and the current
            // listener, so a listener set after binding reaches the grid only on the next bind.
            StationGridAdapter gridAdapter = new StationGridAdapter(context, hotStations);
            gridAdapter.setStationClickListener(stationClickListener);
            ((HotViewHolder) holder).hotList.setAdapter(gridAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 首项为热门车站时使用热门类型
        if (position == 0 && TextUtils.equals("热", stations.get(position).getSection().substring(0, 1))) {
            return 11;
        }
        // Falls back to RecyclerView's default type, which createHolder treats as a plain row.
        return super.getItemViewType(position);
    }

    /**
     * 点击事件item click
     *
     * @param listener
     */
    public void setStationClickListener(StationClickListener listener) {
        this.stationClickListener = listener;
    }

    /**
     * 热门站点列表
     */
    public static class HotViewHolder extends BaseViewHolder {

        RecyclerView hotList;

        HotViewHolder(View itemView) {
            super(itemView);
            hotList = itemView.findViewById(R.id.cp_hot_list);
            hotList.setHasFixedSize(true);
            // Three columns, matching the 3 given to GridSpacingDecoration2 below, so the spacing
            // math lines up with the grid.
            hotList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, LinearLayoutManager.VERTICAL, false));
            int spacing = DensityUtil.dpToPx(itemView.getContext(), 16);
            hotList.addItemDecoration(new GridSpacingDecoration2(3, spacing));
        }
    }


    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /* 普通车站的ViewHolder */
    public static class ItemViewHolder extends BaseViewHolder {
        TextView nameView;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.cp_list_item_name);
        }
    }
}
