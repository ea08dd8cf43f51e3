/*
 * Game home screen: a banner of featured games above a vertical list in which each row is one
 * whole section of games. loadData builds the list's adapter with no items and asks the presenter
 * for the home data. showBanners then fills the banner and a header for the current page, and
 * showHome rebuilds the sections. The adapter's items and sectionTypes are kept in step, so row i
 * has view type sectionTypes[i]. Page start and end are reported to Umeng under the class's simple
 * name.
 */
package yu.yftz.crhserviceguide.game.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.youth.banner.RoundedBanner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerImageLoader;
import unnamed.BaseLazyFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.GameHomeContract;
import unnamed.GameHomePresenter;
import unnamed.GameHotRecommendSectionHolder;
import unnamed.GameInterestSectionHolder;
import unnamed.GameNewGameSectionHolder;
import unnamed.GamePlayerRecommendSectionHolder;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameHomeBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GameHomeFragment extends BaseLazyFragment<GameHomePresenter> implements GameHomeContract.GameHomeView {
    public static GameHomeFragment newInstance() {
        return new GameHomeFragment();
    }

    @BindView(R.id.banner)
    RoundedBanner mBanner;
    @BindView(R.id.riv_image)
    RoundedImageView mRivImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Each adapter item is a whole section's list of games, drawn by a single holder.
     */
    private BaseRecyclerAdapter<List<GameInfoBean>> adapter;
    /**
     * Runs parallel to the adapter items: entry i is the section kind of item i, which getViewType
     * reads back.
     */
    private final List<Integer> sectionTypes = new ArrayList<>();
    private final String pageName=GameHomeFragment.class.getSimpleName();


    @Override
    public void initViews() {

        createComponent().inject(this);

    }
    public static GameHomeFragment createModule() {
        return new GameHomeFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_home;
    }

    @Override
    public void loadData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<List<GameInfoBean>>(context) {

            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // The view type is the section kind, so type 0 gets the hot holder, 1 the player
                // recommend holder, 2 the new game holder and 3 the interest holder. Any other type
                // falls back to the hot holder.
                if (viewType == 0) {
                    return new GameHotRecommendSectionHolder(parent);
                } else if (1==viewType) {
                    return new GamePlayerRecommendSectionHolder(parent);
                }else if(2==viewType){
                    return new GameNewGameSectionHolder(parent);
                }else if(3==viewType){
                    return new GameInterestSectionHolder(parent);
                }
                return new GameHotRecommendSectionHolder(parent);
            }


            @Override
            public int getViewType(int position) {
                // Example: if the hot list was empty, showHome stored [1, 2, ...], so position 0
                // reports type 1 and gets the player recommend holder.
                return sectionTypes.get(position);
            }
        };
        mRecyclerView.setAdapter(adapter);
        // Rows appear only after showHome fills the adapter; until then the list stays empty.
        presenter.loadHome();



    }

    @Override
    public void showBanners(List<GameInfoBean> beans) {
        // Cover URLs are collected in the same order as beans, so banner page i matches
        // beans.get(i) in the page and click listeners below.
        final List<String> urls = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            urls.add(beans.get(i).getCoverUrl());
        }

        mBanner.setImages(urls).setImageLoader(new BannerImageLoader());
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the header icon, name and synopsis to match the game now on screen.
                GameInfoBean bean = beans.get(position);
                ImageLoader.loadImage(getContext(),bean.getIcon(),mRivImage);
                mTvName.setText(bean.getName());
                mTvDesc.setText(bean.getSynopsis());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.setOnBannerListener(position -> onBannerClick(beans, position));
        mBanner.start();
    }

    private void onBannerClick(List<GameInfoBean> beans, int position) {
        // Opens the detail screen with the id of the clicked game.
        GameDetailActivity.start(getContext(),beans.get((position)).getId());
    }

    @Override
    public void showHome(GameHomeBean bean) {
        // Clearing first keeps repeated loads from stacking rows. An empty list is skipped; each
        // added list records its section kind, so later lists keep their own holder.
        adapter.clear();
        sectionTypes.clear();
        if (!bean.getHotList().isEmpty()) { sectionTypes.add(0); adapter.add(bean.getHotList()); }
        if (!bean.getRecommendList().isEmpty()) { sectionTypes.add(1); adapter.add(bean.getRecommendList()); }
        if (!bean.getNewList().isEmpty()) { sectionTypes.add(2); adapter.add(bean.getNewList()); }
        // The banner list is stored as kind 3 and so gets the interest holder. Example: with all
        // four lists non-empty the kinds are [0,1,2,3]; with an empty recommend list they are
        // [0,2,3].
        if (!bean.getBannerList().isEmpty()) { sectionTypes.add(3); adapter.add(bean.getBannerList()); }
    }


    @Override
    public void onDestroyView() {

        // The null check covers views that are not bound. The banner is released before super
        // tears the view down.
        if(mBanner!=null){
            mBanner.releaseBanner();
        }

        super.onDestroyView();

    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }
    @Override
    public void showMessage(int code, String message) {
        // The code is ignored and only the message text is shown.
        ToastUtils.show(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
