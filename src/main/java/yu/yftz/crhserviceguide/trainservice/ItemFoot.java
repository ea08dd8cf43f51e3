/*
 * Footer layout that adds one inflated row to its inner container for each element of the list
 * given to setDatas.
 */
package yu.yftz.crhserviceguide.trainservice;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TrainServiceBean;

/**
 * @describe 底部数据页面
 */

public class ItemFoot extends LinearLayout {
    private LinearLayout footContainer;

    public ItemFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The container is found only after inflation finishes, so setDatas must not run before
        // then.
        footContainer=findViewById(R.id.item_train_service_three_layout);
    }

    public void setDatas(ArrayList<TrainServiceBean> bean) {
        // Rows are appended without clearing the container, so two calls with 3 elements each
        // leave 6 rows.
        for (int i=0;i<bean.size();i++){
            ConstraintLayout itemView= (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_train_service_foot_item,footContainer,false);
            footContainer.addView(itemView);
        }
    }
}
