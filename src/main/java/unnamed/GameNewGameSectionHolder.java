/*
 * Shows the new-game section as a sideways-scrolling row of GameNewGameItemHolder cards built from
 * the list given to bind. Tapping a card opens GameDetailActivity with that game's id.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;

public class GameNewGameSectionHolder extends BaseViewHolder<List<GameInfoBean>> {

    private RecyclerView newGameList;

    public GameNewGameSectionHolder(ViewGroup parent) {
        super(parent, R.layout.game_new_game);

        newGameList = (RecyclerView) findView(R.id.rv_new_game);
        // Fixed size tells RecyclerView that item changes don't alter its own size. The horizontal
        // manager is set once, since bind swaps only the adapter.
        newGameList.setHasFixedSize(true);
        newGameList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bind(List<GameInfoBean> data) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GameInfoBean>(getContext(), data) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameNewGameItemHolder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> onItemClick(data, position));
        newGameList.setAdapter(adapter);
    }

    /**
     * position indexes the list captured in bind, so a click always looks up the data that adapter
     * was built from.
     */
    private void onItemClick(List<GameInfoBean> list, int position) {
        GameInfoBean data = list.get(position);
        GameDetailActivity.start(getContext(), data.getId());
    }
}
