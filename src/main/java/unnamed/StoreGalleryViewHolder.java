/*
 * Binds a store item to a row with title, synopsis, date, counts and a three-column grid of its
 * cover images. The grid is built in bindData: each comma-separated cover URL becomes one cell
 * drawn by RoundedImageViewHolder. A tap on any cell opens the goods detail screen for the item.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;
import yu.yftz.crhserviceguide.store.activity.GoodsDetailActivity;

public class StoreGalleryViewHolder extends BaseViewHolder<StoreInfoBean> {

    private TextView titleView;
    private TextView descView;
    private TextView timeView;

    private TextView watchedView;
    private TextView commentView;

    private RecyclerView galleryView;

    public StoreGalleryViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_store_type_gallery);
        titleView = findView(R.id.tv_title);
        descView = findView(R.id.tv_desc);
        timeView = findView(R.id.tv_time);
        watchedView = findView(R.id.tv_watched_count);
        commentView = findView(R.id.tv_comment_count);
        galleryView = findView(R.id.rv_gallery);
        // The spacing decoration is added once in the constructor. addItemDecoration adds another
        // decoration on each call, so adding it per bind would stack the spacing on recycled rows.
        GridSpacingDecoration3 itemDecoration = new GridSpacingDecoration3(8);
        itemDecoration.setIncludeEdge(false);
        itemDecoration.setIncludeTop(false);
        galleryView.addItemDecoration(itemDecoration);
    }

    @Override
    public void bindData(StoreInfoBean data) {
        titleView.setText(data.getName());
        descView.setText(data.getSynopsis());
        timeView.setText(CommonUtils.formatDateOnly(data.getCreateTime()));
        // Concatenating with "" turns the count into text for setText.
        watchedView.setText("" + data.getReadNum());
        commentView.setText("" + data.getCommentNum());

        // The adapter is rebuilt on every bind from the split cover field. For "a,b,c" that gives
        // three cells; with no comma it gives one.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(getContext(),data.getCoverUrl().split(",")) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new RoundedImageViewHolder(parent);
            }
        };
        // Every cell opens the same detail screen for data.getId(), whatever position was tapped.
        adapter.setOnItemClickListener((int position) -> {
            onImageClick(data,position);
        });
        // Three columns, with the adapter's span lookup built for the same count of 3, so the two
        // must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(3));
        galleryView.setLayoutManager(gridLayoutManager);
        galleryView.setAdapter(adapter);
    }

    private void onImageClick(StoreInfoBean data, int position) {
        GoodsDetailActivity.start(getContext(),data.getId());
    }
}
