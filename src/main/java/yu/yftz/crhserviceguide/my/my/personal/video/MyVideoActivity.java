/*
 * Shows the signed-in user's own profile with their video grid. initData fills the header directly
 * from AppSession.userInfo, then asks the presenter for the videos of AppSession.userId. The
 * videos come back through showUserVideos, which appends them to the list the grid adapter was
 * given. The click handler closes the screen or opens the attention and fans lists.
 */
package yu.yftz.crhserviceguide.my.my.personal.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserVideosContract;
import unnamed.UserVideosPresenter;
import unnamed.VideoListAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.UserVideosBean;
import yu.yftz.crhserviceguide.my.my.personal.atten.AttentionActivity;
import yu.yftz.crhserviceguide.my.my.personal.fans.FansActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class MyVideoActivity extends BaseActivity<UserVideosPresenter> implements UserVideosContract.View2 {
    @BindView(R.id.activity_pesonal_header)
    CircleImageView mHeader;
    @BindView(R.id.activity_pesonal_nickname)
    TextView mTvName;
    @BindView(R.id.activity_pesonal_address)
    TextView mTvLocal;
    @BindView(R.id.activity_pesonal_add_zan)
    TextView mTvZan;
    @BindView(R.id.activity_pesonal_add_attention_number)
    TextView mTvAttention;
    @BindView(R.id.activity_pesonal_fnas_number)
    TextView mTvFans;
    @BindView(R.id.activity_my_video_bg)
    ImageView mIvBg;
    @BindView(R.id.personal_recyclerivew)
    RecyclerView mRecyclerView;


    /**
     * Built in initData around videoList; showUserVideos refreshes it after adding to that list.
     */
    private VideoListAdapter videoAdapter;
    private ArrayList<UserVideosBean.ListBean> videoList = new ArrayList<>();

    @Override
    public void initViews() {
        // Injects dependencies, including the presenter that initData uses to load the videos.
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 5, false));
        // The grid is set up before any data arrives, so showUserVideos always finds an adapter to
        // notify.
        videoAdapter = new VideoListAdapter(this, videoList);
        mRecyclerView.setAdapter(videoAdapter);

        //加载用户资料
        ImageLoader.loadImage(this, AppSession.userInfo.getCover(), mIvBg);
        // Requires AppSession.userInfo to be set before this screen opens, since each getter is
        // called on it without a null check.
        ImageLoader.loadImage((Context) this, AppSession.userInfo.getAvatar(), (ImageView) mHeader);
        mTvName.setText(AppSession.userInfo.getNickname());
        // Joins province and city with a middle dot, for example "A" and "B" give "A·B".
        mTvLocal.setText(AppSession.userInfo.getProvince() + "·" + AppSession.userInfo.getCity());
        mTvZan.setText(CommonUtils.formatCount(AppSession.userInfo.getPraiseCount()));
        mTvFans.setText(CommonUtils.formatCount(AppSession.userInfo.getFansCount()));
        mTvAttention.setText(CommonUtils.formatCount(AppSession.userInfo.getFollowCount()));
        //加载用户视频列表
        presenter.loadUserVideos(AppSession.userId);
    }

    @OnClick({R.id.activity_pesonal_header, R.id.activity_pesonal_back, R.id.activity_pesonal_add_attention, R.id.activity_pesonal_fans})
    void click(View view) {
        switch (view.getId()) {
            case R.id.activity_pesonal_back:
                finish();
                break;
            case R.id.activity_pesonal_add_attention:
                // Opened without an "id" extra, whereas the other profile screen passes the viewed
                // user's id.
                startActivity(new Intent(MyVideoActivity.this, AttentionActivity.class));
                break;
            case R.id.activity_pesonal_fans:
                startActivity(new Intent(MyVideoActivity.this, FansActivity.class));
                break;
        }
    }

    @Override
    public void showUserVideos(UserVideosBean videosBean) {
        // Adds to whatever is already in the list, then redraws the whole grid.
        videoList.addAll(videosBean.getList());
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int what, String obj) {
        // The message code is discarded and only the text is shown as a toast.
        showToast(obj);
    }

    @Override
    public int getLayoutId() {
        // The layout has to contain every id that MyVideoActivity_ViewBinding looks up.
        return R.layout.activity_my_video;
    }
}
