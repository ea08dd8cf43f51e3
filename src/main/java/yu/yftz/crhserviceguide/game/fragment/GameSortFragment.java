/*
 * Game category screen: a four-column grid of categories, where tapping one opens the game list
 * for that category. loadData creates the adapter with the presenter's categories as its starting
 * data, sets a span size lookup that the adapter derives for four columns, and attaches both to
 * the RecyclerView. Page start and end go to Umeng under the class name.
 */
package yu.yftz.crhserviceguide.game.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import unnamed.BaseLazyFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.GameSortItemHolder;
import unnamed.GameSortPresenterImpl;
import unnamed.HotelBaseView;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameSortBean;
import yu.yftz.crhserviceguide.game.activity.GameListActivity;

public class GameSortFragment extends BaseLazyFragment<GameSortPresenterImpl> implements HotelBaseView {
    public static GameSortFragment newInstance() {
        return new GameSortFragment();
    }

    @BindView(R.id.rv_sort)
    RecyclerView mRvSort;
    private BaseRecyclerAdapter<GameSortBean> adapter;
    private final String pageName=GameSortFragment.class.getSimpleName();

    @Override
    public void initViews() {

        createComponent().inject(this);

    }
    public static GameSortFragment createModule() {
        return new GameSortFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_sort;
    }


    @Override
    public void loadData() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // The items come straight from presenter.getGameSorts() when the adapter is built, so the
        // categories must be available by the time loadData runs.
        adapter = new BaseRecyclerAdapter<GameSortBean>(context, presenter.getGameSorts()) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new GameSortItemHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> openGameList(position));
        // The span sizes are computed against 4, the same column count the grid uses.
        layoutManager.setSpanSizeLookup(adapter.obtainSpanSizeLookup(4));
        mRvSort.setLayoutManager(layoutManager);
        mRvSort.setAdapter(adapter);
        presenter.getGameSorts();
    }

    private void openGameList(int position) {
        // Positions are zero-based, but the list screen gets position plus one: the first category
        // at position 0 opens list 1.
        GameListActivity.start(context,position+1);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }
    @Override
    public void showMessage(int code, String message) {
        // The code is dropped and the message goes through showToast.
        showToast(message);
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
