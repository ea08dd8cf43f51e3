/*
 * Shows a two-column grid of guiders for one tag and pages in more as the user scrolls down.
 * initData reads the tag and title from the Intent extras, wires the RecyclerView, adapter and
 * load-more footer, then asks the presenter for the first page. Reaching the bottom calls
 * loadMore, which requests page pageNum. The setData and appendData callbacks refill or extend
 * items and bump pageNum, so the counter advances only when results arrive.
 */
package yu.yftz.crhserviceguide.details.interest.more.guiders;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MoreGuidersAdapter;
import unnamed.InterestDetailsMoreGuidersContract;
import unnamed.InterestDetailsMoreGuidersPresenter;
import unnamed.GridSpacingItemDecoration;
import unnamed.ToastUtils;
import unnamed.LoadMoreHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;

public class InterestDetailsMoreGuidersActivity extends RxBlackActionbarActivity<InterestDetailsMoreGuidersPresenter> implements InterestDetailsMoreGuidersContract.View {
    @BindView(R.id.interest_details_more_list)
    RecyclerView mRecyclerView;

    private MoreGuidersAdapter adapter;
    /**
     * Next page to request. It starts at 1 and each setData or appendData adds one, so after the
     * first setData a loadMore asks for page 2.
     */
    private int pageNum = 1;
    /**
     * List handed to the adapter at creation; every change to it is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<RemindGuiderBean.ListBean> items = new ArrayList<>();
    private String tagValue = "";
    private LoadMoreHelper loadMoreHelper;

    @Override
    public String getTitleText() {
        return null;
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
        // The launching Intent must carry extras holding tagValue and title, because getExtras is
        // dereferenced without a null check.
        tagValue = bundle.getString("tagValue");
        setActionbarTitle(bundle.getString("title") + "导游");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this,2,10,false));
        adapter = new MoreGuidersAdapter(this, items);
        mRecyclerView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { //向下滑动
                    // Visible height plus scrolled distance, in scroll units. For example, extent
                    // 800 plus offset 1200 gives 2000, which meets a range of 2000 and counts as
                    // the bottom.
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

        presenter.loadGuiders(tagValue);
    }



    /**
     * 加载更多
     */
    public void loadMore() {
        // The footer spinner is hidden after a fixed one-second delay, whether or not the page
        // request has answered by then.
        loadMoreHelper.getFooterView().postDelayed(() -> {
            finishLoading();

        }, 1000);
        presenter.loadGuidersPage(tagValue,pageNum);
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
    public void setData(List<RemindGuiderBean.ListBean> objects) {
        // Replaces the list wholesale and still advances the page counter, so a later loadMore
        // continues after this batch.
        pageNum++;
        items.clear();
        items.addAll(objects);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendData(List<RemindGuiderBean.ListBean> objects) {
        // Adds the batch at the end and moves pageNum on, so the next scroll to the bottom asks
        // for the following page.
        pageNum++;
        items.addAll(objects);
        adapter.notifyDataSetChanged();
    }


}
