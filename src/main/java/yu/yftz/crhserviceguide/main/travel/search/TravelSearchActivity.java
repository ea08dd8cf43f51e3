/*
 * Searches hotels and travel products by keyword and shows the matches grouped by kind. search
 * reads the trimmed text, remembers it and calls presenter.searchResource. The reply reaches
 * showAllResources, which turns the hotel and product lists into at most two typed groups for the
 * adapter; errors reach showMessage as a toast. Each group's type decides which holder the adapter
 * builds for its row. A search starts from the keyboard's search action or from the search icon.
 */
package yu.yftz.crhserviceguide.main.travel.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllResourceContract;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DensityUtil;
import unnamed.GridSpacingDecoration3;
import unnamed.HotelSortHolder;
import unnamed.KeyboardUtil;
import unnamed.ResourceSearchPresenter;
import unnamed.ToastUtils;
import unnamed.TravelSortHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.AllResourceBean;
import yu.yftz.crhserviceguide.bean.ResourceSortBean;

public class TravelSearchActivity extends BaseActivity<ResourceSearchPresenter>
        implements AllResourceContract.AllResourceView
{
    @BindView(R.id.activity_search_result)
    RecyclerView mRvResult;
    @BindView(R.id.search_activity_title_bar)
    LinearLayout mTitleBar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.activity_search_empty)
    TextView mTvEmpty;

    private BaseRecyclerAdapter<ResourceSortBean> adapter;

    /**
     * Simple class name, used to pair the Umeng page start and end calls.
     */
    private final String pageName = TravelSearchActivity.class.getSimpleName();

    /**
     * 搜不到结果时的提示文本
     */
    private String emptyFormat = "没有找到\"%1$s\"的相关资源";
    /**
     * Last keyword actually sent; showAllResources inserts it into emptyFormat when nothing is
     * found.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_search;
    }

    @Override
    public void initViews() {
        createComponent().inject(TravelSearchActivity.this);
    }

    /**
     * Starts the screen with a plain intent; this activity reads no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TravelSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        // With a fully transparent status bar the layout draws beneath it, so the title bar gets
        // top padding equal to the status bar height and 5dp at the bottom.
        mTitleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, DensityUtil.dp2px(activity, 5.0F));

        mRvResult.setHasFixedSize(true);
        GridSpacingDecoration3 decoration3 = new GridSpacingDecoration3(5);
        decoration3.setIncludeTop(false);
        decoration3.setIncludeEdge(false);
        mRvResult.addItemDecoration(decoration3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvResult.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<ResourceSortBean>(activity) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                // Type 0 builds a hotel group row and type 1 a travel product row; any other type
                // falls back to the hotel holder.
                switch (viewType){
                    case 0:
                        return new HotelSortHolder(parent);
                    case 1:
                        return new TravelSortHolder(parent);
                    default:
                        return new HotelSortHolder(parent);
                }
            }

            @Override
            public int getViewType(int position) {
                // Reads the type set in showAllResources, so each group's type field drives the
                // choice above.
                return adapter.getItem(position).getType();
            }
        };
        mRvResult.setAdapter(adapter);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search action, an empty field returns true and consumes the action
                // without searching; otherwise search runs and false is returned, as for every
                // other action. Text made only of spaces passes this check and is caught by the
                // trim in search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    boolean isEmpty = TextUtils.isEmpty(mEtSearch.getText().toString());
                    if (isEmpty){
                        return true;
                    }
                    search();
                }
                return false;
            }
        });
    }

    @OnClick
    void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }

    private void search() {
        // The keyboard is hidden before validation, so it closes even when the empty-input toast
        // appears.
        KeyboardUtil.hideKeyboard(activity);
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)){
            showToast("请输入搜索内容");
            return;
        }
        // Stored only for valid input, so the empty message quotes the last keyword that was
        // actually sent.
        this.keyword = keyword;
        presenter.searchResource(keyword);
    }

    @Override
    public void showAllResources(AllResourceBean list) {
        List<ResourceSortBean> results = new ArrayList<>();
        // Each kind yields a group only when its list is non-null and non-empty, and hotels come
        // first. For example, no hotels and three products give a single type-1 group.
        if ((null != list.getrHotelList() && !list.getrHotelList().isEmpty()))
        {
            ResourceSortBean hotelSearchResult = new ResourceSortBean();
            hotelSearchResult.setType(0);
            hotelSearchResult.setData(list.getrHotelList());
            results.add(hotelSearchResult);
        }
        if ((null != list.getrProductExList() && !list.getrProductExList().isEmpty()))
        {
            ResourceSortBean travelSearchResult = new ResourceSortBean();
            travelSearchResult.setType(1);
            travelSearchResult.setData(list.getrProductExList());
            results.add(travelSearchResult);
        }
        // Cleared on every reply, so groups from an earlier search never remain under new results
        // or behind the empty message.
        adapter.clear();
        if (!results.isEmpty())
        {
            mTvEmpty.setVisibility(View.GONE);
            adapter.addAll(results);
        }
        else
        {
            mTvEmpty.setText(String.format(emptyFormat, keyword));
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session and page hooks are both started here and ended in onPause in the same order.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void showMessage(int message, String msg) {
        // Errors only show a toast; the current results and the empty message stay as they were.
        ToastUtils.showAt(msg,16);
    }
}
