/*
 * Row holder for a String item whose layout holds a cover, name, description and play button; the
 * four views are looked up once here.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class GameOnlineItemHolder extends BaseViewHolder<String> {

    private ImageView cover;
    private TextView name;
    private TextView description;
    private Button playButton;

    public GameOnlineItemHolder(ViewGroup parent) {
        super(parent, R.layout.game_online_item);

        cover = (ImageView) findView(R.id.iv_cover);
        name = (TextView) findView(R.id.tv_name);
        description = (TextView) findView(R.id.tv_desc);
        playButton = (Button) findView(R.id.btn_play);
    }

    @Override
    public void bind(String data) {

    }
}
