/*
 * A book cell that fills its cover, name and author from one of three book bean types and opens
 * ReadDetailsActivity when tapped. The child views are looked up in onFinishInflate, so setDate
 * must not be called before inflation finishes. Each setDate call replaces the cell's click
 * listener, so a reused cell opens the book it was last bound to.
 */
package yu.yftz.crhserviceguide.trainservice.read.shelf;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookListBean;
import yu.yftz.crhserviceguide.bean.ServiceBooksBean;
import yu.yftz.crhserviceguide.bean.TagBookBean;
import yu.yftz.crhserviceguide.trainservice.read.details.ReadDetailsActivity;

public class ItemBookLayout extends LinearLayout {

    private ImageView coverView;
    private TextView nameView;
    private TextView authorView;

    public ItemBookLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverView = findViewById(R.id.item_book_img);
        nameView = findViewById(R.id.item_book_name);
        authorView = findViewById(R.id.item_book_author);
    }

    /**
     * Hot-list entries always open details by the bean's id, with no from extra.
     */
    public void setDate(final ServiceBooksBean.HotListBean bean) {
        ImageLoader.loadImage(getContext(), bean.getCoverUrl(), coverView);
        nameView.setText(bean.getBookName());
        authorView.setText(bean.getAuthor());
        setOnClickListener(v -> openHotBookDetails(bean, v));
    }

    private void openHotBookDetails(ServiceBooksBean.HotListBean bean, View view) {
        getContext().startActivity(new Intent(getContext(), ReadDetailsActivity.class).putExtra("id", bean.getId()));
    }

    public void setDate(final BookListBean.ListBean bean, final int type) {
        ImageLoader.loadImage(getContext(), bean.getBookCover(), coverView);
        nameView.setText(bean.getBookName());
        authorView.setText(bean.getAuthor());
        setOnClickListener(v -> openBookListDetails(type, bean, v));
    }

    /**
     * Type 0 sends the entry's id; any other type sends from=1 and the entry's bookId instead, so
     * the value under "id" depends on type.
     */
    private void openBookListDetails(int type, BookListBean.ListBean bean, View view) {
        if (type == 0) {
            getContext().startActivity(new Intent(getContext(), ReadDetailsActivity.class).putExtra("id", bean.getId()));
        } else {
            getContext().startActivity(new Intent(getContext(), ReadDetailsActivity.class).putExtra("from", 1).putExtra("id", bean.getBookId()));
        }
    }

    public void setDate(final TagBookBean.ListBean bean, final int type) {
        ImageLoader.loadImage(getContext(), bean.getCoverUrl(), coverView);
        nameView.setText(bean.getBookName());
        authorView.setText(bean.getAuthor());
        setOnClickListener(v -> openTagBookDetails(type, bean, v));
    }

    /**
     * Unlike the book-list case, both branches send getId; the only difference is the from=1 extra
     * for nonzero types.
     */
    private void openTagBookDetails(int type, TagBookBean.ListBean bean, View view) {
        if (type == 0) {
            getContext().startActivity(new Intent(getContext(), ReadDetailsActivity.class).putExtra("id", bean.getId()));
        } else {
            getContext().startActivity(new Intent(getContext(), ReadDetailsActivity.class).putExtra("from", 1).putExtra("id", bean.getId()));
        }
    }

}
