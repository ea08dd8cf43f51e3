/*
 * Shows a recommendation as text plus a three-column grid of its cover images. The constructor
 * adds the spacing decoration once. Each bind builds a fresh adapter over the split cover URLs and
 * a fresh grid layout manager. A tap on any image opens a detail screen chosen by the item's type.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.details.article.ArticleDetailActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsDetailActivity;

public class GalleryRecHolder extends BaseViewHolder<RecommendInfo> {
    private TextView title = findView(R.id.tv_title);
    private TextView desc = findView(R.id.tv_desc);
    private RecyclerView gallery = findView(R.id.rv_gallery);
    private TextView browseNum = findView(R.id.tv_browse_num);
    private TextView commentNum = findView(R.id.tv_comment_num);

    public GalleryRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_gallery);
        // Added in the constructor rather than in bind, so rebinding a recycled holder does not
        // stack decorations.
        GridSpacingDecoration3 itemDecoration = new GridSpacingDecoration3(8);
        itemDecoration.setIncludeEdge(false);
        itemDecoration.setIncludeTop(false);
        gallery.addItemDecoration(itemDecoration);
    }

    @Override
    public void bind(RecommendInfo item) {
        title.setText(item.getTitle());
        desc.setText(item.getContent());
        browseNum.setText(CommonUtils.formatCount(item.getReadNum()));
        commentNum.setText(CommonUtils.formatCount(item.getComNum()));
        // Each URL segment becomes one grid cell. "a,b,c,d" gives four images, laid out three per
        // row.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(getContext(), item.getCoverUrl().split(",")) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new RoundImageViewHolder(parent);
            }
        };
        // The tapped position is passed along but openDetail does not use it, so every image in
        // the grid opens the same item.
        adapter.setOnItemClickListener(position -> {
            openDetail(item, position);
        });
        // Vertical scrolling is turned off so the grid does not scroll on its own inside the outer
        // list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(3));
        gallery.setNestedScrollingEnabled(false);
        gallery.setLayoutManager(layoutManager);
        gallery.setAdapter(adapter);
    }

    /**
     * Types other than "market" and "article" open nothing.
     */
    private void openDetail(RecommendInfo item, int position) {
        if (TextUtils.equals(item.getType(), "market")) {
            GoodsDetailActivity.start(getContext(), item.getId());
        } else if (TextUtils.equals(item.getType(), "article")){
            ArticleDetailActivity.launch(getContext(), item.getId());
        }
    }
}
