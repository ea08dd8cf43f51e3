/*
 * Lists the areas of one city as rows and hides the divider under the final row. A tapped area is
 * reported, together with its owning city, to the listener set through setAreaSelectListener.
 * CityAdapter builds one of these for each city row in mode 1 and passes its own listener down.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.AreaBean;
import yu.yftz.crhserviceguide.bean.CityBean;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {
    private List<AreaBean> areas;
    /**
     * City that owns every area in the list; it is handed back with each selection so the listener
     * gets both levels.
     */
    private CityBean city;
    private CityAreaSelectListener areaSelectListener;

    public AreaAdapter(Context context, List<AreaBean> areas,CityBean city){
        this.areas = areas;
        this.city = city;
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area_layout, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AreaViewHolder holder, int position) {
        // Reset to visible before the check, because a recycled holder may have been the last row
        // earlier and still have its line hidden; e.g. with 4 areas only position 3 ends up
        // without a line.
        holder.lineView.setVisibility(View.VISIBLE);
        if(position == areas.size()-1)holder.lineView.setVisibility(View.GONE);

        final AreaBean area = areas.get(position);
        if(area == null)return;

        holder.nameView.setText(area.getS());
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // taps.
                if(areaSelectListener != null)areaSelectListener.dismiss(city,area);
            }
        });
    }


    @Override
    public int getItemCount() {
        return areas == null ? 0 : areas.size();
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View containerView,lineView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_area);
            lineView = itemView.findViewById(R.id.line);
            containerView = itemView.findViewById(R.id.container);
        }
    }

    public void setAreaSelectListener(CityAreaSelectListener areaSelectListener) {
        this.areaSelectListener = areaSelectListener;
    }
}
