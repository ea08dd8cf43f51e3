package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.SearchServiceMoreBean;
import yu.yftz.crhserviceguide.details.guide.widght.ItemGuideDetailsLocalService;

/**
 * Guide services found by a search, with the load-more footer last. Each row is a service card;
 * a tap books that one service (size 1, the service title as "name"), as the search result page
 * does.
 */
public class SearchServiceMoreAdapter extends BaseHeaderFooterAdapter<SearchServiceMoreBean.ListBean> {

    public SearchServiceMoreAdapter(Context context, List<SearchServiceMoreBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder((ItemGuideDetailsLocalService) LayoutInflater.from(context)
                .inflate(R.layout.item_guide_details_localservice, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int dataPosition,
                                        SearchServiceMoreBean.ListBean data) {
        ((ServiceViewHolder) holder).card.setData(data, 1, data.getTitle());
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        ItemGuideDetailsLocalService card;

        ServiceViewHolder(ItemGuideDetailsLocalService card) {
            super(card);
            this.card = card;
        }
    }
}
