/*
 * Builds the store home screen: a banner of games, with the selected game's name and description,
 * above a paged list of store items. loadData builds the list adapter and then asks the presenter
 * for the banners and the first page. The presenter answers through showGames, showStores and
 * showMessage. The page and isLoadingMore fields are shared by loadMore, showStores and
 * showMessage, so an empty or failed page request is rolled back. Page-view analytics are reported
 * in onResume and onPause under the class's simple name.
 */
package yu.yftz.crhserviceguide.store.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BannerImageLoader;
import unnamed.BaseViewHolder;
import unnamed.GridSpacingDecoration3;
import unnamed.StoreAdViewHolder;
import unnamed.StoreContract;
import unnamed.StoreGalleryViewHolder;
import unnamed.StoreImageViewHolder;
import unnamed.StorePresenter;
import unnamed.StoreVideoViewHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;
import yu.yftz.crhserviceguide.store.activity.GoodsDetailActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsVideoDetailActivity;

public class StoreHomeFragment extends BaseLazyFragment<StorePresenter> implements StoreContract.View2{
    public static StoreHomeFragment newInstance() {
        return new StoreHomeFragment();
    }

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private final String tag = StoreHomeFragment.class.getSimpleName();
    private BaseRecyclerAdapter<StoreInfoBean> adapter;
    /**
     * 1-based number of the most recently requested list page.
     */
    private int page = 1;
    /**
     * True only between loadMore's request and its reply, so showMessage can tell a failed next
     * page from other errors.
     */
    private boolean isLoadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }


    public static StoreHomeFragment createModule(){
        return new StoreHomeFragment();
    }

    @Override
    public void loadData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        GridSpacingDecoration3 decoration3 = new GridSpacingDecoration3(10);
        decoration3.setIncludeEdge(false);
        mRecyclerView.addItemDecoration(decoration3);

        adapter = new BaseRecyclerAdapter<StoreInfoBean>(context){

            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // View types pair with getItemType: 0 ad, 2 video, 3 gallery, and anything else
                // (1) a single image.
                if (viewType == 0){
                    return new StoreAdViewHolder(parent);
                }else if (2 == viewType){
                    return new StoreVideoViewHolder(parent);
                }else if (3 == viewType){
                    return new StoreGalleryViewHolder(parent);
                }else{
                    return new StoreImageViewHolder(parent);
                }
            }

            @Override
            public int getItemType(int position) {
                // Checks run in order: item type 1 gives an ad, then a video id gives video, then
                // a comma in the cover URL gives a gallery. For example, a type 0 item with no
                // video and cover "a.jpg,b.jpg" gets view type 3.
                StoreInfoBean item = adapter.getItem(position);
                if (item.getType() == 1){
                    return 0;
                }
                if (!TextUtils.isEmpty(item.getVideoId())){
                    return 2;
                }
                String coverUrl = item.getCoverUrl();
                if (coverUrl.contains(",")){
                    return 3;
                }
                return 1;
            }
        };
        // Reaching the load-more footer calls loadMore for the next page.
        adapter.setLoadMoreView(R.layout.layout_network_load_more,() -> this.loadMore());
        adapter.setNoMoreView(R.layout.layout_network_no_more);
        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onStateIdle() {

            }

            @Override
            public void retry() {
                adapter.retryLoad();
            }
        });
        adapter.setOnItemClickListener((position) -> {openGoodsDetail(position);});
        mRecyclerView.setAdapter(adapter);

        presenter.loadStoreBanners();
        presenter.loadStoreList(page);
    }


    private void loadMore(){
        // The page is advanced before the request; showStores undoes it on an empty result and
        // showMessage undoes it on failure.
        page++;
        isLoadingMore = true;
        presenter.loadStoreList(page);
    }

    private void openGoodsDetail(int position){
        StoreInfoBean item = adapter.getItem(position);
        // Types 0 and 1 open the same screens, chosen by whether a video id exists; any other type
        // ignores the click.
        if (item.getType() == 0){
            if (TextUtils.isEmpty(item.getVideoId())){
                GoodsDetailActivity.start(getContext(), item.getId());
            }else{
                GoodsVideoDetailActivity.start(getContext(), item.getId(),item.getVideoId());
            }
        }else if (item.getType() == 1){
            if (TextUtils.isEmpty(item.getVideoId())){
                GoodsDetailActivity.start(getContext(), item.getId());
            }else{
                GoodsVideoDetailActivity.start(getContext(), item.getId(),item.getVideoId());
            }
        }
    }


   @Override
    public void showGames(List<GameInfoBean> games) {
        // Only the first image of a comma-separated cover is used, e.g. "a.jpg,b.jpg" gives
        // "a.jpg".
        List<String> images = new ArrayList<>();
        for (int i = 0;i < games.size();i++){
            String coverUrl = games.get(i).getCoverUrl();
            if (coverUrl.contains(",")){
                String[] split = coverUrl.split(",");
                images.add(split[0]);
            }else {
                images.add(coverUrl);
            }
        }
        mBanner.setImages(images)
               .setImageLoader(new BannerImageLoader());
        //设置样式
        mBanner.setBannerStyle(0);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                 // The banner position indexes games directly, so images and games must stay in
                 // the same order.
                 GameInfoBean gameInfoBean = games.get(position);
                 mTvName.setText(gameInfoBean.getName());
                 mTvDesc.setText(gameInfoBean.getSynopsis());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.setOnBannerListener((position) -> {openBannerGoods(games,position);});
        mBanner.start();
    }

    private void openBannerGoods(List list,int position){
        GameInfoBean invoice_thumb = (GameInfoBean) list.get(position);
        GoodsDetailActivity.start(getContext(), invoice_thumb.getId());
    }

    @Override
    public void showStores(List<StoreInfoBean> data) {
        // Page 1 replaces the list and later pages append. If loadMore asks for page 3 and gets
        // nothing, page drops back to 2, so the next loadMore requests page 3 again.
        if (page == 1){
            adapter.clear();
        }
        if (page > 1 && data.isEmpty()){
            page--;
        }
        adapter.addAll(data);
        if (isLoadingMore){
            isLoadingMore = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the banner before the base class tears the view down.
        if (mBanner != null){
            mBanner.releaseBanner();
        }
        super.onDestroyView();
    }

    @Override
    public void showMessage(int code,String message) {
        // Only a failed load-more rolls back the page and shows the adapter's error footer; other
        // failures just show a toast.
        if (isLoadingMore){
            page--;
            isLoadingMore = false;
            adapter.loadFailed();
        }
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }
}
