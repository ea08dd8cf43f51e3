/*
 * A service row layout that, once inflated, fills its name, title, intro, count and header image
 * from setData.
 */
package yu.yftz.crhserviceguide.details.guide.confirm.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;

public class ItemHisServiceService extends LinearLayout {

    private LinearLayout itemLayout;
    private TextView numberText,introText,titleText,nameText;
    private ImageView headerImage;

    public ItemHisServiceService(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        itemLayout = (LinearLayout)findViewById(R.id.item_his_service_service_item_layout);
        numberText = (TextView)findViewById(R.id.item_his_service_service_item_number);
        introText = (TextView)findViewById(R.id.item_his_service_service_item_intro);
        titleText = (TextView)findViewById(R.id.item_his_service_service_item_title);
        nameText = (TextView)findViewById(R.id.item_his_service_service_item_name);
        headerImage = (ImageView)findViewById(R.id.item_his_service_service_item_header);
    }

    /**
     * The child views are found in onFinishInflate, so this must be called after inflation.
     */
    public void setData(String name,String title,String intro,String headerUrl,int number){
        nameText.setText(name);
        titleText.setText(title);
        introText.setText(intro);
        // The count is shown with a leading asterisk, so 3 becomes "*3".
        numberText.setText("*"+number);
        // The header image is fetched from headerUrl through ImageLoader into headerImage rather
        // than set directly.
        ImageLoader.loadImage(getContext(),headerUrl,headerImage);
    }
}
