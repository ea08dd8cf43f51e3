/*
 * Lists travel guides for one tag in a single vertical column and loads further pages on scroll.
 * initData takes tagValue and title from the Intent extras, sets up a linear layout with divider
 * decoration, the adapter and its load-more footer, then requests the first batch with
 * presenter.loadRaiders. A scroll that reaches the bottom shows the footer and calls loadMore with
 * the current pageNum. setData and appendData are the view callbacks that fill items and move
 * pageNum forward.
 */
package yu.yftz.crhserviceguide.details.interest.more.rainders;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MoreRaidersAdapter;
import unnamed.RaidersContract;
import unnamed.RaidersPresenter;
import unnamed.ColorDividerDecoration;
import unnamed.ToastUtils;
import unnamed.LoadMoreHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.RaidersBean;

public class InterestDetailsMoreRaindersActivity extends RxBlackActionbarActivity<RaidersPresenter> implements RaidersContract.View {
    @BindView(R.id.interest_details_more_list)
    RecyclerView mRecyclerView;

    private MoreRaidersAdapter adapter;
    /**
     * Page to ask for on the next loadMore. It begins at 1 and grows by one in setData and
     * appendData, reaching 2 after the first batch.
     */
    private int pageNum = 1;
    /**
     * Shared with the adapter; it is mutated in place and announced with notifyDataSetChanged.
     */
    private ArrayList<RaidersBean.ListBean> items = new ArrayList<>();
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
        // Needs a non-null extras Bundle from the launching Intent; tagValue is reused for every
        // later page request.
        tagValue = bundle.getString("tagValue");
        setActionbarTitle(bundle.getString("title") + "攻略");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this, LinearLayout.VERTICAL, 0, 10.0F, ContextCompat.getColor(this,R.color.base_black)));
        adapter = new MoreRaidersAdapter(this, items);
        mRecyclerView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { //向下滑动
                    // Reaches the range only when the list is scrolled fully down. For example,
                    // extent 600 plus offset 1400 equals a range of 2000 and triggers loading.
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

        presenter.loadRaiders(tagValue);
    }



    /**
     * 加载更多
     */
    public void loadMore() {
        // Hides the footer one second later no matter when loadRaidersPage responds.
        loadMoreHelper.getFooterView().postDelayed(() -> {
            finishLoading();

        }, 1000);
        presenter.loadRaidersPage(tagValue,pageNum);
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
    public void setData(List<RaidersBean.ListBean> objects) {
        // Even this full refresh advances pageNum, so it must run once per fetched page to keep
        // the counter in step.
        pageNum++;
        items.clear();
        items.addAll(objects);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void appendData(List<RaidersBean.ListBean> objects) {
        pageNum++;
        // New items go after the existing ones; nothing here filters duplicates.
        items.addAll(objects);
        adapter.notifyDataSetChanged();
    }


}
