/*
 * Binds one GameInfoBean to a new-game card showing a cover, name and synopsis, with no action
 * button. Views are looked up once in the constructor and reused on each bind.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

public class GameNewGameItemHolder extends BaseViewHolder<GameInfoBean> {

    private ImageView cover;
    private TextView name;
    private TextView description;

    public GameNewGameItemHolder(ViewGroup parent) {
        super(parent, R.layout.game_new_game_item);

        cover = (ImageView) findView(R.id.iv_cover);
        name = (TextView) findView(R.id.tv_name);
        description = (TextView) findView(R.id.tv_desc);
    }

    /**
     * The cover image comes from getIcon rather than from a separate cover url.
     */
    @Override
    public void bind(GameInfoBean data) {
        // 显示游戏封面
        ImageLoader.loadImage(getContext(), data.getIcon(), cover);
        // 显示名称
        name.setText(data.getName());
        // 显示简介
        description.setText(data.getSynopsis());
    }
}
