/*
 * Renders one notice row with a cover image, a title and a type tag, and opens the notice's HTML
 * in PassengerNoticeDetailsActivity on click. Child views are looked up in onFinishInflate, so
 * setDatas works only on an inflated instance.
 */
package yu.yftz.crhserviceguide.trainservice.passengernotice;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PassengerNoticeBean;

public class ItemPassengerNoticeItem extends LinearLayout {
    private ImageView coverView;
    private TextView titleView;
    private TextView tagView;

    public ItemPassengerNoticeItem(Context context, AttributeSet set) {
        super(context, set);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children exist; before this the three view fields are null.
        tagView = (TextView) findViewById(R.id.tag);
        titleView = (TextView) findViewById(R.id.title);
        coverView = (ImageView) findViewById(R.id.img);
    }

    public void setDatas(PassengerNoticeBean.ImgListBean bean) {
        ImageLoader.loadImage(getContext(), bean.getCoverUrl(), coverView);
        titleView.setText(bean.getTitle());
        // The tag shows only on items flagged top, which PassengerNoticeActivity sets on the first
        // item of each run of one type.
        if (bean.isTop()) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        // 不同类型的标签使用不同的文字和背景状态
        switch (bean.getType()) {
            // A type other than 0, 1 or 2 leaves the tag's text and states as they already were.
            case 0:
                tagView.setText("乘客须知");
                tagView.setSelected(true);
                tagView.setActivated(false);
                break;
            case 1:
                tagView.setText("安全须知");
                tagView.setSelected(false);
                tagView.setActivated(false);
                break;
            case 2:
                tagView.setText("列车设备示意图");
                tagView.setSelected(false);
                tagView.setActivated(true);
                break;
        }

        // Replaces any earlier listener, so a reused row opens the latest bean.
        setOnClickListener(v -> openDetails(bean, v));
    }

    private void openDetails(PassengerNoticeBean.ImgListBean bean, View view) {
        Context context = getContext();
        Intent intent = new Intent(context, PassengerNoticeDetailsActivity.class);
        // The detail screen reads this same "html" key.
        intent.putExtra("html", bean.getCommentText());
        context.startActivity(intent);
    }

}
