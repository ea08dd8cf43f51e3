/*
 * Binds one goods item to the game_interest_item row and turns its download button into a buy
 * button. A click opens the item's url through ShopAppLauncher, choosing the launcher by the
 * item's state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

public class GameInterestViewHolder extends BaseViewHolder<GameInfoBean> {

    private ImageView coverView;
    private TextView nameView;
    private TextView descView;
    private Button buyButton;

    private View priceLayout;
    private TextView priceView;

    public GameInterestViewHolder(ViewGroup parent) {
        super(parent, R.layout.game_interest_item);
        coverView = findView(R.id.iv_cover);
        nameView = findView(R.id.tv_name);
        descView = findView(R.id.tv_desc);
        buyButton = findView(R.id.btn_download);
        priceLayout = findView(R.id.price_view);
        priceView = findView(R.id.tv_price);
        // The buy styling and the visible price layout are set once in the constructor, not in
        // bindData, so every item this holder binds shows them.
        buyButton.setBackgroundResource(R.drawable.selector_store_buy);
        buyButton.setText(R.string.buy);
        priceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(GameInfoBean data) {
        // The cover field may hold several URLs separated by commas. Only the first is loaded:
        // "a.jpg,b.jpg" splits into ["a.jpg", "b.jpg"] and loads "a.jpg".
        if(data.getCoverUrl().contains(",")){
            String[] tempImageUrls = data.getCoverUrl().split(",");
            ImageLoader.loadImage(getContext(), tempImageUrls[0],coverView);
        }else{
            ImageLoader.loadImage(getContext(), data.getCoverUrl(),coverView);
        }

        nameView.setText(data.getName());
        descView.setText(data.getSynopsis());
        // The listener is set again on each bind, so a recycled holder's click always uses the
        // item bound last.
        buyButton.setOnClickListener((View view) ->{
            onBuyClick(data,view);
        });
        // The price is formatted through CommonUtils.formatDecimal before display.
        priceView.setText(CommonUtils.formatDecimal(data.getPrice()));
    }

    private void onBuyClick(GameInfoBean data, View view) {
        // With an empty or null url the click does nothing.
        if (!TextUtils.isEmpty(data.getUrl())) {
            // States 0 and 1 both go to openTaobaoUrl, state 2 goes to openJingdongGoods, and any
            // other state does nothing.
            switch (data.getState()) {
                case 0:
                case 1:
                    ShopAppLauncher.openTaobaoUrl(getContext(), data.getUrl());
                    break;
                case 2:
                    ShopAppLauncher.openJingdongGoods(getContext(), data.getUrl());
                    break;
                default:
                    break;
            }
        }
    }
}
