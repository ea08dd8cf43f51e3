/*
 * Shows the travel route section of a resource list: a fixed heading, a non-scrolling vertical
 * list of TravelFreelyHolder rows, and a "more" link. Each bind builds a new adapter over the
 * section data. A row tap opens the route detail with its id, and "more" opens the full travel
 * list.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.ResourceSortBean;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;
import yu.yftz.crhserviceguide.details.freelytravel.FreelyTravelDetailsActivity;
import yu.yftz.crhserviceguide.main.free.TravelFreelyActivity;

public class TravelSortHolder extends BaseViewHolder<ResourceSortBean> {

    private TextView type = findView(R.id.tv_type);
    private TextView more = findView(R.id.tv_more);
    private RecyclerView data = findView(R.id.rv_data);

    public TravelSortHolder(ViewGroup parent) {
        super(parent, R.layout.item_resource_type);
        type.setText("旅游路线");
        // The fixed size and layout manager are set once here. Only the adapter changes on each
        // bind.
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
        // The section data must hold TravelFreelyBean.ListBean entries, since openTravelDetail
        // casts each looked-up row to that type.
        BaseRecyclerAdapter<TravelFreelyBean.ListBean> adapter = new BaseRecyclerAdapter<TravelFreelyBean.ListBean>(getContext(), item.getData()) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new TravelFreelyHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> {
            openTravelDetail(adapter, position);
        });
        data.setAdapter(adapter);
        more.setOnClickListener(this::openTravelList);
    }

    private void openTravelDetail(BaseRecyclerAdapter adapter, int position) {
        // The detail screen receives the row's id under the extra key "id".
        getContext().startActivity(new Intent(getContext(), FreelyTravelDetailsActivity.class)
                .putExtra("id", ((TravelFreelyBean.ListBean) adapter.getItem(position)).getId()));
    }

    private void openTravelList(View view){
        TravelFreelyActivity.start(getContext());
    }
}
