/*
 * Shows another user's profile header and a three-column grid of their videos. It is opened
 * through start with a user id extra. initData reads that id and asks the presenter first for
 * profile info and then for the video list. The presenter answers through showUserInfo,
 * showUserVideos or showMessage. Fetched videos are appended to the videos list handed to the
 * adapter, and the adapter is then told to redraw.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserProfilePresenter;
import unnamed.UserProfileContract.UserProfileViewContract;
import unnamed.VideoListAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class UserVideoActivity extends BaseActivity<UserProfilePresenter> implements UserProfileViewContract {
    @BindView(R.id.activity_pesonal_headpic)
    CircleImageView mHeader;
    @BindView(R.id.activity_pesonal_attention)
    TextView mTvAttention;
    @BindView(R.id.activity_pesonal_fans)
    TextView mTvFans;
    @BindView(R.id.activity_pesonal_zan)
    TextView mTvZan;
    @BindView(R.id.activity_pesonal_username)
    TextView mTvName;
    @BindView(R.id.activity_pesonal_local)
    TextView mTvLocal;
    @BindView(R.id.activity_pesonal_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_pesonal_iv)
    ImageView mIvBg;
    /**
     * Handed to the adapter in initData and afterwards only appended to in showUserVideos, each
     * time followed by notifyDataSetChanged.
     */
    private ArrayList<UserVideosBean.ListBean> videos = new ArrayList<>();
    private VideoListAdapter adapter;

    /**
     * Callers must supply the profile owner's id, since initData reads it back under the same "id"
     * key; a missing extra reaches the presenter as null.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, UserVideoActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_video;
    }

    @Override
    public void initViews() {
        // Inject dependencies (presenter) into this activity
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        String id = getIntent().getStringExtra("id");
        presenter.loadUserInfo(id);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration's column count of 3 matches the GridLayoutManager span count, so spacing
        // lines up with the columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 5, false));
        adapter = new VideoListAdapter(this, videos);
        mRecyclerView.setAdapter(adapter);
        // Issued only after setAdapter because showUserVideos dereferences adapter, which is still
        // null before this point.
        presenter.loadUserVideos(id);
    }

    @Override
    public void showUserInfo(FriendSimpleBean userInfo) {
        ImageLoader.loadImage(this, userInfo.getCover(), mIvBg);
        ImageLoader.loadImage((Context) this, userInfo.getAvatar(), (ImageView) mHeader);
        mTvName.setText(userInfo.getNickname());
        // An empty or null province shows the city alone; otherwise province "P" and city "C"
        // become "P·C".
        if (TextUtils.isEmpty(userInfo.getProvince())) {
            mTvLocal.setText(userInfo.getCity());
        } else {
            mTvLocal.setText(userInfo.getProvince() + "·" + userInfo.getCity());
        }
        // Raw counts go through CommonUtils.formatCount before display rather than being shown as
        // plain integers.
        mTvZan.setText(CommonUtils.formatCount(userInfo.getPraiseCount()));
        mTvFans.setText(CommonUtils.formatCount(userInfo.getFansCount()));
        mTvAttention.setText(CommonUtils.formatCount(userInfo.getFollowCount()));

    }

    @OnClick({R.id.activity_pesonal_headpic, R.id.activity_pesonal_back, R.id.activity_pesonal_add_attention})
    void click(View v) {
        switch (v.getId()) {
            case R.id.activity_pesonal_headpic:
                break;
            case R.id.activity_pesonal_add_attention:
                break;
            case R.id.activity_pesonal_back:
                finish();
                break;
        }
    }

    @Override
    public void showUserVideos(UserVideosBean videos) {
        // Results are appended, so repeated calls accumulate entries instead of replacing the grid
        // contents.
        this.videos.addAll(videos.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(int code, String msg) {
        // The code argument is ignored; only the message text is toasted, centred vertically.
        ToastUtils.show(msg, Gravity.CENTER_VERTICAL);
    }
}
