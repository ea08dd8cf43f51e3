/*
 * Custom LinearLayout that shows an introduction card for one visit record. onFinishInflate looks
 * up the child views once XML inflation is done. setData then copies the bean's title, cover, play
 * count and shooting address into those views, so setData must come after inflation.
 */
package yu.yftz.crhserviceguide.details.guide2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;

/**
 * 向导详情---》简介
 */
public class GuideDetailsIntroduce extends LinearLayout {

    private LinearLayout guideLayout;


    private long detailsId;

    /**
     * The two-argument constructor is the one layout inflation calls when this view is declared in
     * XML.
     */
    public GuideDetailsIntroduce(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Lookups happen here rather than in the constructor because the XML children are only
        // attached once inflation finishes.
        guideLayout = (LinearLayout) findViewById(R.id.guide_details_guide);
        guiderTitle = (TextView) findViewById(R.id.guide_details_guider_title);
        guiderImage = (ImageView) findViewById(R.id.guide_details_guider_img);
        guiderCover = (ImageView) findViewById(R.id.guide_details_guider_img1);
        guiderNumber = (TextView) findViewById(R.id.guide_details_guider_number);
        guiderAddress = (TextView) findViewById(R.id.guide_details_guider_address);


        guideLayout.setOnClickListener(view1 -> onGuideClicked(view1));

    }

    private TextView guiderTitle;
    private ImageView guiderImage;
    private ImageView guiderCover;
    private TextView guiderNumber;
    private TextView guiderAddress;
    public void setData(VisitDetailsBean bean, String urlPrefix) {
            detailsId = bean.getId();

            guiderTitle.setText(bean.getTitle());
            ImageLoader.loadImage(getContext(), bean.getCoverurl(), guiderCover);
            // A play count of 120 shows as "120次观看".
            guiderNumber.setText(bean.getPlayCount() + "次观看");
            guiderAddress.setText(bean.getShotaddress());
    }

    private static void onGuideClicked(View view) {
    }
}
