/*
 * Binds tagged book entries into a RecyclerView via BaseHeaderFooterAdapter. It reuses the shelf
 * row layout item_book_shelf and its ItemBookLayout, feeding it a TagBookBean.ListBean with the
 * shelf type fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TagBookBean;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ItemBookLayout;

public class TagBookAdapter extends BaseHeaderFooterAdapter<TagBookBean.ListBean> {

    private int shelfType;

    public TagBookAdapter(Context context, List<TagBookBean.ListBean> datas, int shelfType) {
        super(context, datas);
        this.shelfType = shelfType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new TagBookViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_shelf, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int index, TagBookBean.ListBean tagBook) {
        TagBookViewHolder viewHolder = (TagBookViewHolder) holder;
        // ItemBookLayout.setDate gets a TagBookBean entry here and a BookListBean entry in
        // BookShelfAdapter, so it accepts both bean types.
        viewHolder.itemLayout.setDate(tagBook, shelfType);
    }



    class TagBookViewHolder extends RecyclerView.ViewHolder{

        ItemBookLayout itemLayout;

        public TagBookViewHolder(View itemView) {
            super(itemView);
            // The cast fails with ClassCastException if the row's root is not an ItemBookLayout.
            itemLayout = (ItemBookLayout) itemView;
        }
    }

}
