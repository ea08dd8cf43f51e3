/*
 * Shows videos for one tag in a vertical list and fetches more pages of ten as the user scrolls.
 * initData reads tagValue and title from the Intent extras; the title goes both into the action
 * bar, suffixed with a word, and into the adapter. The first request asks for page 1 with size 10.
 * showInterestVideos replaces items with the response list and showMoreInterestVideos appends it;
 * both raise pageNum, which loadMore sends with the same size of 10.
 */
package yu.yftz.crhserviceguide.details.interest.more.video;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.GuideVideoAdapter2;
import unnamed.InterestMoreVideoContract;
import unnamed.InterestMoreVideoPresenter;
import unnamed.ColorDividerDecoration;
import unnamed.ToastUtils;
import unnamed.LoadMoreHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.InterestMoreVideoBean;
import yu.yftz.crhserviceguide.bean.MoreVideoListBean;

public class InterestDetaislMoreVideoActivity extends RxBlackActionbarActivity<InterestMoreVideoPresenter> implements InterestMoreVideoContract.View2 {
    @BindView(R.id.interest_details_more_list)
    RecyclerView mRecyclerView;

    private GuideVideoAdapter2 adapter;
    /**
     * Next page for loadMore. It starts at 1 and becomes 2 once showInterestVideos has handled the
     * first page requested in initData.
     */
    private int pageNum = 1;
    /**
     * Holds MoreVideoListBean entries taken from each response's getList, and is given to the
     * adapter.
     */
    private ArrayList<MoreVideoListBean> items = new ArrayList<>();
    private String tagValue = "";
    private String title;
    private LoadMoreHelper loadMoreHelper;

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_details_more;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        tagValue = bundle.getString("tagValue");
        // Kept in a field because the adapter is built with it below.
        title = bundle.getString("title");
        setActionbarTitle(bundle.getString("title") + "视频");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this, LinearLayout.VERTICAL, 0, 10.0F, ContextCompat.getColor(this,R.color.base_black)));
        adapter = new GuideVideoAdapter2(this, items,title);
        adapter.setSelectedIndex(1);
        mRecyclerView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { //向下滑动
                    // Bottom test: visible extent plus scroll offset reaching the full range. For
                    // example, 900 plus 1100 against a range of 2000 starts a load.
                    int lastVisibleItem = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                    int totalItemCount = recyclerView.computeVerticalScrollRange();
                    if (lastVisibleItem >= totalItemCount) {
                        if (loadMoreHelper != null) {
                            loadMoreHelper.showLoading();
                        }
                        loadMore();
                    }
                }
            }
        });

        // Asks explicitly for page 1 with 10 items, while loadMore uses pageNum with the same
        // size.
        presenter.loadInterestMoreVideo(tagValue,1,10);
    }



    /**
     * 加载更多
     */
    public void loadMore() {
        // The footer is hidden after one second on a timer, separate from the arrival of
        // loadInterestMoreVideoPage results.
        loadMoreHelper.getFooterView().postDelayed(() -> {
            finishLoading();

        }, 1000);
        presenter.loadInterestMoreVideoPage(tagValue,pageNum,10);
    }

    private void finishLoading() {
        loadMoreHelper.hideLoading();
    }


    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int resultCode, String msg) {
        showToast(msg);
    }


    @Override
    public void showInterestVideos(InterestMoreVideoBean interestMoreVideoBeans) {
        // After this first page pageNum is 2, matching the page-1 request made in initData.
        pageNum ++;
        items.clear();
        items.addAll(interestMoreVideoBeans.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreInterestVideos(InterestMoreVideoBean interestMoreVideoBeans) {
        pageNum ++;
        // Appends the next page's list after the current items and moves pageNum on for the
        // following request.
        items.addAll(interestMoreVideoBeans.getList());
        adapter.notifyDataSetChanged();
    }
}
