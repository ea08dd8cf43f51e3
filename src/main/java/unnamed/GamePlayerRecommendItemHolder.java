/*
 * Binds one GameInfoBean to a player-recommend row with a large cover image, a rounded icon, name,
 * synopsis and an action button. The button label and its tap target share one test on the game's
 * url. A divider line is hidden only for the row at position 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.store.activity.WebActivity;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GamePlayerRecommendItemHolder extends BaseViewHolder<GameInfoBean> {

    private View divider;
    private ImageView cover;
    private RoundedImageView image;
    private TextView name;
    private TextView description;
    private Button actionButton;

    public GamePlayerRecommendItemHolder(ViewGroup parent) {
        super(parent, yu.yftz.crhserviceguide.R.layout.game_player_recommend_item);

        divider = findView(R.id.divider_line);
        cover = (ImageView) findView(yu.yftz.crhserviceguide.R.id.iv_cover);
        image = (RoundedImageView) findView(yu.yftz.crhserviceguide.R.id.riv_image);
        name = (TextView) findView(yu.yftz.crhserviceguide.R.id.tv_name);
        description = (TextView) findView(yu.yftz.crhserviceguide.R.id.tv_desc);
        actionButton = (Button) findView(yu.yftz.crhserviceguide.R.id.btn_download);
    }

    /**
     * The cover uses getCoverUrl and the rounded image uses getIcon. A url containing "http"
     * labels the button "打开" (open); otherwise it reads "下载" (download).
     */
    @Override
    public void bind(GameInfoBean data) {
        // Position 0 hides the divider and every later position shows it, so only the top row has
        // no separator line.
        divider.setVisibility(getPosition() == 0 ? View.GONE : View.VISIBLE);
        // 显示游戏封面
        ImageLoader.loadImage(getContext(), data.getCoverUrl(), cover);
        // 显示图标
        ImageLoader.loadImage(getContext(), data.getIcon(), image);
        // 显示名称
        name.setText(data.getName());
        // 显示简介
        description.setText(data.getSynopsis());
        // 显示按钮文字
        if (data.getUrl().contains("http")) {
            actionButton.setText("打开");
        } else {
            actionButton.setText("下载");
        }
        // 设置点击监听器
        actionButton.setOnClickListener(v -> onActionClick(data, v));
    }

    /**
     * Web urls containing "http" open in WebActivity.start, and every other url goes to
     * ShopAppLauncher's market launcher, matching the label set in bind.
     */
    private void onActionClick(GameInfoBean data, View view) {
        if (data.getUrl().contains("http")) {
            // 调起游戏页面
            WebActivity.start(getContext(), data.getUrl());
        } else {
            // 调起对应应用商店
            ShopAppLauncher.openAppInTencentMarket(getContext(), data.getUrl());
        }
    }
}
