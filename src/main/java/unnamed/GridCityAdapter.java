/*
 * Fills the hot-city grid. Each cell shows a city name and is sized to a third of the screen width
 * left after the list margin, two gaps and an icon width. Taps are forwarded to the city listener
 * that CityAdapter passes in.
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
import yu.yftz.crhserviceguide.bean.CityBean;

public class GridCityAdapter extends RecyclerView.Adapter<GridCityAdapter.GridCityViewHolder> {
    private List<CityBean> cities;
    private Context context;
    private CityClickListener citySelectListener;

    public GridCityAdapter(Context context, List<CityBean> cities){
        this.context = context;
        this.cities = cities;
    }

    @Override
    public GridCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_layout, parent, false);
        return new GridCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GridCityViewHolder holder, int position) {
        // Reads the city through the holder's adapter position, and the click below reports that
        // same index.
        final int adapterPosition = holder.getAdapterPosition();
        final CityBean city = cities.get(adapterPosition);
        if(city == null)return;

        //设置显示宽度：（屏幕宽度 - view左右两间隔 - view之间的间隔 * 2 - view的图标的宽度）/ 3
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        TypedValue value = new TypedValue();
        int listMargin = DensityUtil.dip2px(context, 16);
        int spacing = DensityUtil.dip2px(context, 16);

        int iconWidth = DensityUtil.dip2px(context, 36);

        // Example, if dip2px returns 48 for 16 dp and 108 for 36 dp on a 1080 px wide screen:
        // (1080 - 48 - 96 - 108) / 3 = 276 px per cell; integer division drops any remainder.
        int width = (widthPixels - listMargin - (spacing * 2) - iconWidth) / 3;

        //设置显示宽度
        ViewGroup.LayoutParams lp = holder.itemLayout.getLayoutParams();
        lp.width = width;
        // Only the width is fixed; the height follows the content.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemLayout.setLayoutParams(lp);
        holder.nameView.setText(city.getN());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(citySelectListener != null){
                    // The index is the position within the hot grid, not within CityAdapter's
                    // list.
                    citySelectListener.onCityItemClick(adapterPosition, city);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public static class GridCityViewHolder extends RecyclerView.ViewHolder {
        FrameLayout itemLayout;
        TextView nameView;

        public GridCityViewHolder(View itemView) {
            super(itemView);
            itemLayout = (FrameLayout) itemView.findViewById(R.id.cp_grid_item_layout);
            nameView = (TextView) itemView.findViewById(R.id.cp_gird_item_name);
        }
    }

    /**
     * Read when a cell is tapped, so it can be set after binding.
     */
    public void setCitySelectListener(CityClickListener citySelectListener) {
        this.citySelectListener = citySelectListener;
    }
}
