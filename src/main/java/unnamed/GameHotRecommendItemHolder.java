/*
 * Binds one hot-recommended GameInfoBean to a card with cover, name, synopsis and an action
 * button. The button's label and click target follow the same test on the game's url, so the label
 * always matches what a tap does.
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

public class GameHotRecommendItemHolder extends BaseViewHolder<GameInfoBean> {

    private ImageView cover;
    private TextView name;
    private TextView description;
    private Button downloadButton;

    public GameHotRecommendItemHolder(ViewGroup parent) {
        super(parent, R.layout.game_hot_recommend_item);

        cover = (ImageView) findView(R.id.riv_cover);
        name = (TextView) findView(R.id.tv_name);
        description = (TextView) findView(R.id.tv_desc);
        downloadButton = (Button) findView(R.id.btn_download);
    }

    /**
     * A url containing "http", such as an https address, labels the button "打开" (open); any other
     * value labels it "下载" (download). The listener is set anew on every bind, so a reused holder
     * acts on its current item.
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
            downloadButton.setText("打开");
        } else {
            downloadButton.setText("下载");
        }
        // 设置点击监听器
        downloadButton.setOnClickListener(v -> onActionClick(data, v));
    }

    /**
     * Uses the same "http" test as bind: web urls open in WebActivity.start, and anything else is
     * handed to ShopAppLauncher's market launcher.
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
