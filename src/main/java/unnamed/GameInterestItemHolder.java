/*
 * Binds one GameInfoBean to a row of the interest list: cover, name, synopsis and an action button
 * whose label and target follow the game's url.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.store.activity.WebActivity;

public class GameInterestItemHolder extends BaseViewHolder<GameInfoBean> {

    private ImageView cover;
    private TextView name;
    private TextView description;
    private Button actionButton;

    public GameInterestItemHolder(ViewGroup parent) {
        super(parent, R.layout.game_interest_item);

        cover = (ImageView) findView(R.id.iv_cover);
        name = (TextView) findView(R.id.tv_name);
        description = (TextView) findView(R.id.tv_desc);
        actionButton = (Button) findView(R.id.btn_download);
    }

    /**
     * A url containing "http" shows "打开" (open), and any other shows "下载" (download). The listener
     * is reset on each bind, so a recycled row acts on its current game.
     */
    @Override
    public void bind(GameInfoBean data) {
        // 显示游戏封面
        ImageLoader.loadImage(getContext(), data.getIcon(), cover);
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
     * Web urls open through WebActivity.startWithTitleBar with true, unlike the hot-recommend
     * cards, which call WebActivity.start. Other urls go to ShopAppLauncher's market launcher.
     */
    private void onActionClick(GameInfoBean data, View view) {
        if (data.getUrl().contains("http")) {
            // 调起游戏页面
            WebActivity.startWithTitleBar(getContext(), data.getUrl(), true);
        } else {
            // 调起对应应用商店
            ShopAppLauncher.openAppInTencentMarket(getContext(), data.getUrl());
        }
    }
}
