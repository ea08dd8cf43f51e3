/*
 * Shows the interest section as a vertical list of GameInterestItemHolder rows built from the list
 * given to bind. Tapping a row opens GameDetailActivity with that game's id.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;

public class GameInterestSectionHolder extends BaseViewHolder<List<GameInfoBean>> {

    private RecyclerView interestList;

    public GameInterestSectionHolder(ViewGroup parent) {
        super(parent, R.layout.game_interest);

        interestList = (RecyclerView) findView(R.id.rv_interest);
        // The layout manager is set once here, while bind replaces only the adapter, so rebinding
        // keeps the vertical orientation.
        interestList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void bind(List<GameInfoBean> data) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GameInfoBean>(getContext(), data) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameInterestItemHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> onItemClick(data, position));
        interestList.setAdapter(adapter);
    }

    /**
     * position indexes the same list that was passed to bind, so it must fall within that list's
     * bounds.
     */
    private void onItemClick(List<GameInfoBean> list, int position) {
        GameInfoBean data = list.get(position);
        GameDetailActivity.start(getContext(), data.getId());
    }
}
