/*
 * Binds one guide card whose child views come from the item_tour_guide layout. onFinishInflate
 * looks up the six views by ID, so the card must finish inflating before setData or setData1 is
 * called. Both setters read the same getters from their two bean types and pass the values to
 * show, which fills every view.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.CustomTravelBean;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;

/**
 * One tour guide card (root of item_tour_guide): cover, avatar, nickname, city, number of
 * services and rating. setData shows a recommended guide, setData1 a custom-travel guide.
 */
public class ItemTourGuide extends LinearLayout {

    private ImageView cover;
    private CircleImageView avatar;
    private TextView name;
    private TextView location;
    private TextView serviceCount;
    private TextView score;

    /**
     * Only the inflation constructor is declared; the child views are found later, in
     * onFinishInflate.
     */
    public ItemTourGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cover = findViewById(R.id.item_tour_guide_cover);
        avatar = findViewById(R.id.item_tour_guide_avatar);
        name = findViewById(R.id.item_tour_guide_name);
        location = findViewById(R.id.item_tour_guide_location);
        serviceCount = findViewById(R.id.item_tour_guide_service_count);
        score = findViewById(R.id.item_tour_guide_score);
    }

    public void setData(RemindGuiderBean.ListBean bean) {
        show(bean.getCover(), bean.getAvatar(), bean.getNickname(), bean.getProvince(), bean.getCity(),
                bean.getServiceCount(), bean.getServiceStart());
    }

    public void setData1(CustomTravelBean.ListBean bean) {
        show(bean.getCover(), bean.getAvatar(), bean.getNickname(), bean.getProvince(), bean.getCity(),
                bean.getServiceCount(), bean.getServiceStart());
    }

    private void show(String coverUrl, String avatarUrl, String nickname, String province, String city,
                      int services, float rating) {
        ImageLoader.loadImage(getContext(), coverUrl, cover);
        ImageLoader.loadImage(getContext(), avatarUrl, avatar);
        name.setText(nickname);
        // The city is shown if it has text. The province is used only when the city is null or
        // empty, and if both are missing the place is blank.
        String place = TextUtils.isEmpty(city) ? province : city;
        location.setText(place == null ? "" : place);
        // For example, 12 services read "服务12次".
        serviceCount.setText("服务" + services + "次");
        // One decimal with a US locale, so a rating of 4.5 shows "4.5分".
        score.setText(String.format(java.util.Locale.US, "%.1f分", rating));
    }
}
