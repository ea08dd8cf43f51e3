/*
 * Shows the hotel section of a resource list: a fixed heading, a non-scrolling vertical list of
 * HotelRecHolder rows, and a "more" link. The layout manager is set once in the constructor. Each
 * bind wraps the section's data in a new adapter and wires taps to the hotel detail and hotel list
 * screens.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.bean.ResourceSortBean;
import yu.yftz.crhserviceguide.hotel.activity.HotelDetailActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelListActivity;

public class HotelSortHolder extends BaseViewHolder<ResourceSortBean> {
    private TextView type = findView(R.id.tv_type);
    private TextView more = findView(R.id.tv_more);
    private RecyclerView data = findView(R.id.rv_data);

    public HotelSortHolder(ViewGroup parent) {
        super(parent, R.layout.item_resource_type);
        // The heading is fixed here, so every bound section shows the same title whatever its
        // data.
        type.setText("酒店");
        data.setHasFixedSize(true);
        data.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void bind(ResourceSortBean item) {
        // A new adapter per bind replaces the previous one, so a recycled holder never shows the
        // earlier section's rows.
        BaseRecyclerAdapter<HotelResBean> adapter = new BaseRecyclerAdapter<HotelResBean>(getContext(), item.getData()) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new HotelRecHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> {
            openHotelDetail(adapter, position);
        });
        data.setAdapter(adapter);
        more.setOnClickListener(this::openHotelList);
    }

    /**
     * The row is read back from the adapter by position and cast, so the section data must hold
     * HotelResBean entries.
     */
    private void openHotelDetail(BaseRecyclerAdapter adapter, int position) {
        HotelDetailActivity.start(getContext(), ((HotelResBean) adapter.getItem(position)).getId());
    }

    private void openHotelList(View view){
        HotelListActivity.start(getContext());
    }
}
