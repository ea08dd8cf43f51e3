/*
 * Custom LinearLayout that lists people as avatar-and-nickname rows inside guiderLayout. setData
 * builds the rows from more-guide entries, and setDataRainders builds them from user-list entries.
 * Both inflate the same row layout and attach a click that opens GuideDetailsGuideInfoActivity
 * with the entry's id as the "id" extra. Rows are appended, so calling either method again adds to
 * the rows already present.
 */
package yu.yftz.crhserviceguide.details.guide.widght;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;
import yu.yftz.crhserviceguide.details.guide.guide.GuideDetailsGuideInfoActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class GuideDetailsMore extends LinearLayout {

    private LinearLayout guiderLayout;

    public GuideDetailsMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guiderLayout =  findViewById(R.id.guide_details_more_guider_layout);
    }

    /**
     * 更多嚮導
     * @param moreGuides
     */
    public void setData(List<GuideDetailsBean.MoreGuidesBean> moreGuides){
        for (int i = 0; i < moreGuides.size(); i++) {
            GuideDetailsBean.MoreGuidesBean guide = moreGuides.get(i);
            // The row is inflated unattached and added explicitly after its click is wired. The
            // cast requires the row layout's root to be a RelativeLayout.
            RelativeLayout guiderView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_details_guide_more_guider, guiderLayout, false);
            CircleImageView header = guiderView.findViewById(R.id.guide_details_more_guider_header);
            TextView nameTf = guiderView.findViewById(R.id.guide_details_more_guider_name);
            ImageLoader.loadImage(getContext(), guide.getAvatar(), header);
            nameTf.setText(guide.getNickname());
            // The lambda captures this iteration's entry, so each row opens its own guide rather
            // than the last one in the list.
            guiderView.setOnClickListener((v) -> openMoreGuideInfo(guide, v));
            guiderLayout.addView(guiderView);
        }
    }

    /**
     * 打开嚮導簡介
     * @param view
     */
    private void openMoreGuideInfo(GuideDetailsBean.MoreGuidesBean guide,View view){
        // The id is read from the captured entry at click time, and it is the only data sent to
        // the info screen.
        getContext().startActivity(new Intent(getContext(), GuideDetailsGuideInfoActivity.class).putExtra("id", guide.getId()));
    }

    /**
     * 用户列表
     * @param moreGuides
     */
    public void setDataRainders(List<RaindersDetailsBean.UserListBean> moreGuides){
        // Builds the rows the same way as setData but from user-list entries, so both lists lead
        // to the same info screen keyed by the entry's id.
        for (int i = 0; i < moreGuides.size(); i++) {
            RaindersDetailsBean.UserListBean guide = moreGuides.get(i);
            RelativeLayout guiderView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_details_guide_more_guider, guiderLayout, false);
            CircleImageView header = guiderView.findViewById(R.id.guide_details_more_guider_header);
            TextView nameTf = guiderView.findViewById(R.id.guide_details_more_guider_name);
            ImageLoader.loadImage(getContext(), guide.getAvatar(), header);
            nameTf.setText(guide.getNickname());
            guiderView.setOnClickListener((v) -> openRaindersGuideInfo(guide, v));
            guiderLayout.addView(guiderView);
        }
    }

    /**
     * 打开用户的嚮導簡介
     * @param guide
     * @param view
     */
    private void openRaindersGuideInfo(RaindersDetailsBean.UserListBean guide, View view) {
        getContext().startActivity(new Intent(getContext(), GuideDetailsGuideInfoActivity.class).putExtra("id", guide.getId()));
    }
}
