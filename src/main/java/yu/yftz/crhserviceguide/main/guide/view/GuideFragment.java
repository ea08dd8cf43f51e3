/*
 * Shows the guide list in a two-column grid. It asks the injected presenter for page 1 on lazy
 * load, and each showGuideList callback replaces the whole list. Nothing here requests further
 * pages, so the footer from LoadMoreHelper is only attached. Both the success and the error
 * callbacks end a pending pull-to-refresh in MainActivity when refreshing is set.
 */
package yu.yftz.crhserviceguide.main.guide.view;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.GuideContract;
import unnamed.GuidePresenter;
import unnamed.GuideVideoAdapter3;
import unnamed.LoadMoreHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.widght.SwiperRecyclerView;

public class GuideFragment extends BaseFragment<GuidePresenter>  implements GuideContract.View2{

    @BindView(R.id.fragment_guide_recyclerview)
    SwiperRecyclerView mRecyclerView;
    private GuideVideoAdapter3 adapter;
    private boolean refreshing;
    private GridLayoutManager layoutManager;
    private ArrayList<Object> items = new ArrayList<>();
    private LoadMoreHelper pagingHelper;

    @Override public void initViews() {
        createComponent().inject(this);
    }


    @Override
    public void onLazyLoad() {
        /* 加载指南列表 */
        presenter.loadData(1);
    }

    @Override public void initData() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GuideVideoAdapter3(getActivity(),items);
        pagingHelper = new LoadMoreHelper(getContext(), mRecyclerView);
        View footerView = pagingHelper.getFooterView();
        adapter.setFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Fixed positions, not a repeating pattern: 2–5 and 9–12 form two-by-two blocks of
                // single columns, and every other position, including everything past 12, takes
                // the full row.
                if(position>1&&position<6 || position>8&&position<13) {
                    return 1;
                }
                return 2;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showMessage(int code, String message) {
        // Refresh is ended on failure too, so the indicator does not keep spinning.
        if(refreshing) {
            refreshing = false;
            ((MainActivity)getActivity()).finishRefresh();
        }
        ToastUtils.show(message);
    }

    @Override
    public void showGuideList(ArrayList<Object> fishList) {
        if(refreshing) {
            refreshing = false;
            ((MainActivity)getActivity()).finishRefresh();
        }
        // Clearing first makes each result replace the list instead of piling onto it.
        items.clear();
        items.addAll(fishList);
        adapter.notifyDataSetChanged();
    }
}
