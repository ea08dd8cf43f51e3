/*
 * Shows the player-recommend section as a vertical list of GamePlayerRecommendItemHolder rows
 * built from the list given to bind. Tapping a row opens GameDetailActivity with that game's id.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;

public class GamePlayerRecommendSectionHolder extends BaseViewHolder<List<GameInfoBean>> {

    private RecyclerView playerRecommendList;

    public GamePlayerRecommendSectionHolder(ViewGroup parent) {
        super(parent, R.layout.game_player_recommend);

        playerRecommendList = (RecyclerView) findView(R.id.rv_player_recommend);
        playerRecommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Each bind builds a fresh adapter over the new list, while the layout manager set in the
     * constructor stays in place.
     */
    @Override
    public void bind(List<GameInfoBean> data) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GameInfoBean>(getContext(), data) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GamePlayerRecommendItemHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> onItemClick(data, position));
        playerRecommendList.setAdapter(adapter);
    }

    /**
     * position comes from the adapter built in bind and indexes that same list.
     */
    private void onItemClick(List<GameInfoBean> list, int position) {
        GameInfoBean data = list.get(position);
        GameDetailActivity.start(getContext(), data.getId());
    }
}
