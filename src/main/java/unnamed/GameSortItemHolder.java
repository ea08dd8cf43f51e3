/*
 * Binds a GameSortBean to a category tile, setting its icon from a drawable resource id and its
 * label from the name.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameSortBean;

public class GameSortItemHolder extends BaseViewHolder<GameSortBean> {

    private ImageView icon;

    private TextView name;

    public GameSortItemHolder(ViewGroup parent) {
        super(parent, R.layout.game_sort_item);

        icon = (ImageView) findView(R.id.iv_image);
        name = (TextView) findView(R.id.tv_name);
    }

    @Override
    public void bind(GameSortBean data) {
        // getResId must be a valid resource id, since it goes straight to setImageResource.
        icon.setImageResource(data.getResId());
        name.setText(data.getName());
    }
}
