/*
 * Shows a scrollable city list in which an optional first entry, whose section starts with "热", is
 * drawn as a three-column grid of hot cities, and every other entry is drawn as a city name row.
 * In mode 1, tapping a row also toggles a nested list of that city's areas. The open positions are
 * kept in a set so that recycled rows reopen correctly. City taps from both the rows and the hot
 * grid go to citySelectListener, and area taps go to areaSelectListener through AreaAdapter.
 * scrollToSection moves the externally supplied layout manager to a section.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CityBean;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityBaseViewHolder> {
    private List<CityBean> cities;
    private List<CityBean> hotCities;
    private Context context;
    private CityClickListener citySelectListener;
    private CityAreaSelectListener areaSelectListener;
    /**
     * Adapter positions whose area list is open; it is only filled in mode 1 and is cleared
     * whenever the city list is replaced.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * Mode 1 gives each city row a toggleable area list; with any other value, rows show names
     * only.
     */
    private int mode;
    /**
     * Must be the layout manager attached to the RecyclerView; scrollToSection does nothing while
     * it is null.
     */
    private LinearLayoutManager layoutManager;

    public CityAdapter(Context context, List<CityBean> cities, List<CityBean> hotCities,int mode){
        this.cities = cities;
        this.context = context;
        this.hotCities = hotCities;
        this.mode = mode;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void updateCities(List<CityBean> cities){
        // Stored positions refer to the old list, so they are dropped before the new data is
        // shown; otherwise a different city would open at the same index.
        selectedPositions.clear();
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * Compares only the first character of the requested section with each city's section and
     * scrolls the first match to the top with zero offset; e.g. "热" lands on the hot header at
     * position 0. Empty input, an empty list, no match or a missing layout manager leave the
     * scroll unchanged.
     */
    public void scrollToSection(String section) {
        if (cities == null || cities.isEmpty()) return;

        if(TextUtils.isEmpty(section))return;
        int size = cities.size();
        for (int i = 0; i < size; i++) {
            CityBean city = cities.get(i);
            if (TextUtils.equals(section.substring(0,1), city.getSection().substring(0,1))) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    if(TextUtils.equals(section.substring(0,1),"热"))return;
                    return;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can become the hot-city grid (type 11), and only when its section begins
        // with "热"; every other row gets the superclass default type, 0.
        if(position == 0 && TextUtils.equals("热",cities.get(position).getSection().substring(0,1)))return 11;
        return super.getItemViewType(position);
    }

    public CityBaseViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 11 gets the plain city row layout.
        if (viewType != 11) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_city_default_layout, parent, false);
            return new CityViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_layout, parent, false);
            return new HotCityViewHolder(view);
        }
    }

    public void bindItem(final CityBaseViewHolder holder, final int position) {
        if(holder == null)return;
        if(holder instanceof CityViewHolder){
             // Uses the holder's current adapter position rather than the position argument; both
             // the click handler and the selection set key on this value.
             final int adapterPosition = holder.getAdapterPosition();
             final CityBean city = cities.get(adapterPosition);
             if(city == null)return;
             CityViewHolder cityViewHolder = (CityViewHolder) holder;
             cityViewHolder.nameView.setText(city.getN());
             cityViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if(citySelectListener != null){
                         citySelectListener.onCityItemClick(adapterPosition, city);
                     }
                     // Toggles the nested area list according to whether it is currently shown,
                     // and mirrors the new state into selectedPositions so that a later rebind
                     // shows the same state.
                     if(mode == 1){
                         if(((CityViewHolder) holder).areaList.isShown()){
                             ((CityViewHolder) holder).areaList.setVisibility(View.GONE);
                             if(selectedPositions.contains(adapterPosition))selectedPositions.remove(adapterPosition);
                         }else{
                             ((CityViewHolder) holder).areaList.setVisibility(View.VISIBLE);
                             if(!selectedPositions.contains(adapterPosition))selectedPositions.add(adapterPosition);
                         }
                     }
                 }
             });

            if(mode == 1){
                // A new AreaAdapter is made on every bind from city.getA(), carrying the city so
                // that area taps report it.
                AreaAdapter areaAdapter = new AreaAdapter(context, city.getA(),city);
                areaAdapter.setAreaSelectListener(areaSelectListener);
                cityViewHolder.areaList.setAdapter(areaAdapter);

                // Restores the open or closed state for this position, since the holder may have
                // been showing another city's open list.
                cityViewHolder.areaList.setVisibility(selectedPositions.contains(adapterPosition) ? View.VISIBLE : View.GONE);

            }
         }

        // The hot row uses its list entry only for the null check; the grid itself is filled from
        // hotCities.
        if(holder instanceof HotCityViewHolder){
            final int adapterPosition = holder.getAdapterPosition();
            final CityBean city = cities.get(adapterPosition);
            if(city == null)return;
            //热门入驻城市列表
            GridCityAdapter hotCityAdapter = new GridCityAdapter(context, hotCities);
            // Hot grid taps go to the same city listener as ordinary rows, but with the position
            // inside the grid.
            hotCityAdapter.setCitySelectListener(citySelectListener);
            ((HotCityViewHolder) holder).hotList.setAdapter(hotCityAdapter);
        }

    }

    @Override
    public void onBindViewHolder(final CityBaseViewHolder holder, final int position) {
        bindItem(holder,position);
    }

    @Override
    public CityBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

     public static class CityViewHolder extends CityBaseViewHolder {
        TextView nameView;
        RecyclerView areaList;
        CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.cp_list_item_name);
            areaList = (RecyclerView) itemView.findViewById(R.id.rv_areas);
            areaList.setHasFixedSize(true);
            areaList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL,false));

        }
    }

    public static class HotCityViewHolder extends CityBaseViewHolder {
        RecyclerView hotList;
        HotCityViewHolder(View itemView) {
            super(itemView);
            hotList = (RecyclerView) itemView.findViewById(R.id.cp_hot_list);
            hotList.setHasFixedSize(true);
            // Three columns with 16 dp gaps, matching the three-way width split that
            // GridCityAdapter computes for each cell.
            hotList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3 ,LinearLayoutManager.VERTICAL,false));
            int spacing = DensityUtil.dip2px(itemView.getContext(), 16);
            hotList.addItemDecoration(new GridSpacingDecoration( 3, spacing));
        }
    }

    /**
     * Common base so that one adapter can return either row kind from onCreateViewHolder.
     */
    static class CityBaseViewHolder extends RecyclerView.ViewHolder {
        CityBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * City rows read this field when tapped, but the hot grid's adapter is given the value when
     * that row binds.
     */
    public void setCitySelectListener(CityClickListener citySelectListener) {
        this.citySelectListener = citySelectListener;
    }

    /**
     * Handed to each AreaAdapter during binding, so rows bound before this call keep the listener
     * they were given.
     */
    public void setAreaSelectListener(CityAreaSelectListener areaSelectListener) {
        this.areaSelectListener = areaSelectListener;
    }
}
