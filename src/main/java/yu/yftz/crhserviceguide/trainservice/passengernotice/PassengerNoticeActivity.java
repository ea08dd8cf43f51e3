/*
 * Lists notices in one RecyclerView built from the three lists in the presenter's result. initData
 * sets up the list and asks the presenter once; showPassengerNotice rebuilds noticeList and marks
 * which items start a new type, so the row view knows where to show a tag.
 */
package yu.yftz.crhserviceguide.trainservice.passengernotice;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.ColorDividerDecoration;
import unnamed.PassengerNoticeAdapter;
import unnamed.PassengerNoticeContract;
import unnamed.PassengerNoticePresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.PassengerNoticeBean;

/**
 * <p/>
 * 乘客须知
 */
public class PassengerNoticeActivity extends BaseActivity<PassengerNoticePresenter> implements PassengerNoticeContract.View2 {
    @BindView(R.id.passenger_notice_recyclerview)
    RecyclerView mRecyclerView;
    private PassengerNoticeAdapter adapter;
    /**
     * Handed to the adapter in initData and refilled in place by showPassengerNotice.
     */
    private ArrayList<PassengerNoticeBean.ImgListBean> noticeList = new ArrayList<>();

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this, 1, 0, 10.0F, ContextCompat.getColor(this,R.color.white)));
        adapter = new PassengerNoticeAdapter(this, noticeList);
        mRecyclerView.setAdapter(adapter);

        presenter.loadPassengerNotice();

    }


    @OnClick({R.id.passenger_notice_actionbar_back})
    void onclick(View view) {
        finish();
    }

    @Override
    public void showPassengerNotice(PassengerNoticeBean bean) {
        // Clearing first makes a repeated result replace the list instead of adding to it.
        noticeList.clear();
        // Carried across all three loops, so a run of one type that spans two lists gets one tag,
        // not two. Types [0,0], [1] and [1,2] give top flags true, false, true, false, true.
        int lastTopType = -1;
        for (int i = 0; i < bean.getTravelList().size(); i++) {
            // Elements are cast to ImgListBean, so every list must hold that type or a
            // ClassCastException follows.
            PassengerNoticeBean.ImgListBean imgListBean = (PassengerNoticeBean.ImgListBean) bean.getTravelList().get(i);
            if (imgListBean.getType() != lastTopType) {
                lastTopType = imgListBean.getType();
                imgListBean.setTop(true);
            } else {
                imgListBean.setTop(false);
            }
            noticeList.add(imgListBean);
        }
        // Same marking for the safety list, continuing from the last type seen in the travel list.
        for (int i = 0; i < bean.getSafetyList().size(); i++) {
            PassengerNoticeBean.ImgListBean imgListBean = (PassengerNoticeBean.ImgListBean) bean.getSafetyList().get(i);
            if (imgListBean.getType() != lastTopType) {
                lastTopType = imgListBean.getType();
                imgListBean.setTop(true);
            } else {
                imgListBean.setTop(false);
            }
            noticeList.add(imgListBean);
        }
        // Then the image list in the same way; the order of the three loops fixes the order on
        // screen.
        for (int i = 0; i < bean.getImgList().size(); i++) {
            PassengerNoticeBean.ImgListBean imgListBean = (PassengerNoticeBean.ImgListBean) bean.getImgList().get(i);
            if (imgListBean.getType() != lastTopType) {
                lastTopType = imgListBean.getType();
                imgListBean.setTop(true);
            } else {
                imgListBean.setTop(false);
            }
            noticeList.add(imgListBean);
        }
        // One full refresh after all three lists are merged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passenger_notice;
    }

    @Override
    public void showMessage(int code, String msg) {

    }

    @Override
    public void showToast(String msg) {

    }
}
