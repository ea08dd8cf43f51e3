/*
 * Shows the hot-recommend section as a horizontally scrolling grid of GameHotRecommendItemHolder
 * cards built from the list given to bind. Tapping a card opens GameDetailActivity for that game's
 * id.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;

public class GameHotRecommendSectionHolder extends BaseViewHolder<List<GameInfoBean>> {

    private RecyclerView hotRecommendList;

    public GameHotRecommendSectionHolder(ViewGroup parent) {
        super(parent, R.layout.game_hot_recommend);

        hotRecommendList = (RecyclerView) findView(R.id.rv_hot_recommend);
    }

    /**
     * A new adapter and layout manager are made on every bind, so the grid always reflects the
     * latest list passed in.
     */
    @Override
    public void bind(List<GameInfoBean> data) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GameInfoBean>(getContext(), data) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameHotRecommendItemHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> onItemClick(data, position));

        // Three spans in a HORIZONTAL grid lay items out as up to three rows that scroll sideways.
        // The adapter's lookup decides how many of those spans each item takes.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false);
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup(3));
        hotRecommendList.setLayoutManager(manager);
        hotRecommendList.setAdapter(adapter);
    }

    private void onItemClick(List<GameInfoBean> list, int position) {
        GameInfoBean data = list.get(position);
        GameDetailActivity.start(getContext(), data.getId());
    }
}
