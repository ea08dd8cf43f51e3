/*
 * Binds shelf books into a RecyclerView built on BaseHeaderFooterAdapter. Each data row inflates
 * item_book_shelf, whose root must be an ItemBookLayout. Binding hands that layout the ListBean
 * together with the shelf type fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookListBean;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ItemBookLayout;

public class BookShelfAdapter extends BaseHeaderFooterAdapter<BookListBean.ListBean> {

    /**
     * Passed unchanged to every bound row, so one adapter shows a single shelf type.
     */
    private int shelfType;

    public BookShelfAdapter(Context context, List<BookListBean.ListBean> datas, int shelfType) {
        super(context, datas);
        this.shelfType = shelfType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BookShelfViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_shelf, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int index, BookListBean.ListBean bookListBean) {
        BookShelfViewHolder viewHolder = (BookShelfViewHolder) holder;
        viewHolder.itemLayout.setDate(bookListBean, shelfType);
    }



    class BookShelfViewHolder extends RecyclerView.ViewHolder{

        ItemBookLayout itemLayout;

        public BookShelfViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the inflated layout's root is an ItemBookLayout; any other root
            // throws ClassCastException when a holder is created.
            itemLayout = (ItemBookLayout) itemView;
        }
    }

}
