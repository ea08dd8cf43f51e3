/*
 * Custom LinearLayout that shows a guide's profile card (title, nickname, up to two photos, star
 * rating, trip count, city and introduction). onFinishInflate looks up the child views by id and
 * wires a click on the guide row. setData stores the guide id, and the click handler later puts it
 * as the "id" extra when starting GuideDetailsGuideInfoActivity. setData must run after inflation,
 * because it writes to the views found there.
 */
package yu.yftz.crhserviceguide.details.guide.widght;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.details.guide.guide.GuideDetailsGuideInfoActivity;

public class GuideDetailsAuthorIntroduct extends LinearLayout {

    /**
     * Guide id from the last setData call; it stays 0 until then, so a click before setData sends
     * id 0.
     */
    private long guiderId;
    private TextView guideTitle;
    private ImageView guiderImage;
    private TextView guiderName;
    private LinearLayout guideLayout;
    private BaseRatingBar ratingBar;
    private TextView tripCount;
    private TextView guiderAddress;
    private TextView guiderIntroduce;
    private ImageView guiderImageSecond;


    public GuideDetailsAuthorIntroduct(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideLayout = findViewById(R.id.guide_details_guide);
        guideTitle = findViewById(R.id.guide_details_guider_title);
        guiderImage = findViewById(R.id.guide_details_guider_img);
        guiderImageSecond = findViewById(R.id.guide_details_guider_img1);
        guiderName = findViewById(R.id.guide_details_guider_name);
        ratingBar = findViewById(R.id.rating_bar);
        tripCount = findViewById(R.id.guide_details_guider_number);
        guiderAddress = findViewById(R.id.guide_details_guider_address);
        guiderIntroduce = findViewById(R.id.guide_details_guider_introduce);
        // The listener reads guiderId when the click happens, not when it is wired, so it uses
        // whatever setData stored last.
        guideLayout.setOnClickListener((v) -> openGuideInfo(v));

    }

    private void openGuideInfo(View v) {
        getContext().startActivity(new Intent(getContext(), GuideDetailsGuideInfoActivity.class).putExtra("id", guiderId));
    }

    /**
     * 设置导游信息
     * @param guideInfo
     * @param title
     */
    public void setData(GuideDetailsBean.GuideInfoBean guideInfo, String title){
        guiderId = guideInfo.getId();
        guideTitle.setText(title);
        guiderName.setText(guideInfo.getNickname());
        // The first photo goes to the secondary image view and the second photo to the main one.
        // With an empty list neither is loaded, and with one photo only guiderImageSecond is set.
        if (guideInfo.getPhotos().size()>0)
        ImageLoader.loadImage(getContext(), guideInfo.getPhotos().get(0), guiderImageSecond);
        if (guideInfo.getPhotos().size()>1)
        ImageLoader.loadImage(getContext(), guideInfo.getPhotos().get(1), guiderImage);
        ratingBar.setRating(guideInfo.getServiceStart());
        // The count is followed by a fixed suffix, so a count of 12 gives "12次出行".
        tripCount.setText(guideInfo.getServiceCount() + "次出行");
        guiderAddress.setText(guideInfo.getCity());
        guiderIntroduce.setText(guideInfo.getIntroduction());
    }

}
