/*
 * Wraps the search's guide items for a RecyclerView. The base adapter is given the context and
 * list; for data rows it calls onCreateItemViewHolder to build a GuiderViewHolder around an
 * ItemTourGuide card, and onBindItemViewHolder with the item, which fills that card and sets its
 * click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;
import yu.yftz.crhserviceguide.details.guide.guide.GuideDetailsGuideInfoActivity;
import yu.yftz.crhserviceguide.widght.ItemTourGuide;

/**
 * Guide cards found by a search, with the load-more footer last. A card opens the guide's info
 * screen by the card id, as the search result page does.
 */
public class SearchMoreGuidersAdapter extends BaseHeaderFooterAdapter<RemindGuiderBean.ListBean> {

    public SearchMoreGuidersAdapter(Context context, List<RemindGuiderBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only while the root of item_tour_guide is an ItemTourGuide; any other
        // root throws ClassCastException here.
        return new GuiderViewHolder((ItemTourGuide) LayoutInflater.from(context)
                .inflate(R.layout.item_tour_guide, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int dataPosition,
                                        RemindGuiderBean.ListBean data) {
        GuiderViewHolder viewHolder = (GuiderViewHolder) holder;
        viewHolder.card.setData(data);
        // The listener is set again on every bind, so a recycled card opens the guide it now
        // shows, not the one it was created for.
        viewHolder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, GuideDetailsGuideInfoActivity.class).putExtra("id", data.getId())));
    }

    static class GuiderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same view as itemView, kept with its own type so bind can call setData without a
         * cast.
         */
        ItemTourGuide card;

        GuiderViewHolder(ItemTourGuide card) {
            super(card);
            this.card = card;
        }
    }
}
