/*
 * Shows another user's profile screen. initData reads the user id from the launching intent,
 * builds a three-column video grid and asks the presenter to load that profile. Results come back
 * through the View2 callbacks: showUserInfo fills the header and stores the image URLs and the
 * follow state, and showUserVideos appends to the grid. The follow button and the follow callbacks
 * share isFollowing, which decides whether the next tap follows or unfollows. Tapping the cover or
 * avatar opens the stored URL in a picture viewer. The message button opens a chat only when a
 * login flag is set, and the login screen otherwise.
 */
package yu.yftz.crhserviceguide.my.my.personal.tourist;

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

import unnamed.ChatInitializer;
import unnamed.CommonUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImageLoader;
import unnamed.SpHelper;
import unnamed.ToastUtils;
import unnamed.UserProfileContract2;
import unnamed.UserProfilePresenter2;
import unnamed.VideoListAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;
import yu.yftz.crhserviceguide.details.guide.PictureActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.my.my.personal.atten.AttentionActivity;
import yu.yftz.crhserviceguide.my.my.personal.fans.FansActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class TouristInfoActivity extends BaseActivity<UserProfilePresenter2> implements UserProfileContract2.View2 {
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
    @BindView(R.id.activity_pesonal_attention_state)
    TextView mTvAttentionBtn;
    @BindView(R.id.activity_my_video_bg)
    ImageView mIvBg;
    @BindView(R.id.personal_recyclerivew)
    RecyclerView mRecyclerView;


    /**
     * Given videoList in initData; showUserVideos adds to that list and then tells this adapter to
     * redraw.
     */
    private VideoListAdapter videoAdapter;
    private ArrayList<UserVideosBean.ListBean> videoList = new ArrayList<>();

    private long userId;
    /**
     * Null until showUserInfo has run, so a tap on the avatar before the profile loads passes null
     * to PictureActivity; coverUrl behaves the same way.
     */
    private String avatarUrl;
    private String coverUrl;
    /**
     * Mirrors the server's follow state for the viewed user; showUserInfo, onFollowAdded and
     * onFollowRemoved set it, and the follow button reads it.
     */
    private boolean isFollowing = false;

    @Override
    public void initViews() {
        // Injects this activity's dependencies through the activity component; initData calls
        // presenter, so this injection has to have happened first.
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        // Falls back to 0 when the intent carries no "id" extra, and 0 is then passed on to the
        // presenter and the attention, fans and chat screens.
        userId = getIntent().getLongExtra("id", 0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The span count of 3 matches the GridLayoutManager above.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 5, false));
        videoAdapter = new VideoListAdapter(this, videoList);
        mRecyclerView.setAdapter(videoAdapter);
        // Only the request starts here; the data reaches the screen later through showUserInfo and
        // the other view callbacks.
        presenter.loadUserProfile(userId);
    }

    @OnClick({R.id.activity_my_video_bg, R.id.activity_pesonal_back, R.id.activity_pesonal_add_attention, R.id.activity_pesonal_header, R.id.activity_pesonal_attention_state_layout, R.id.activity_pesonal_fans, R.id.activity_pesonal_message})
    void click(View view) {
        // Each bound view listed in @OnClick arrives here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.activity_my_video_bg:
                PictureActivity.launch(this, coverUrl);
                break;
            case R.id.activity_pesonal_back:
                finish();
                break;
            case R.id.activity_pesonal_add_attention:
                startActivity(new Intent(TouristInfoActivity.this, AttentionActivity.class).putExtra("id", userId));
                break;
            case R.id.activity_pesonal_header:
                PictureActivity.launch(this, avatarUrl);
                break;
            case R.id.activity_pesonal_attention_state_layout://关注按钮的点击
                // A tap while following sends an unfollow request, otherwise a follow request; the
                // flag itself changes only when the matching callback below runs.
                if (isFollowing) {
                    presenter.removeFollow(userId);
                } else {
                    presenter.addFollow(Long.valueOf(userId));
                }
                break;
            case R.id.activity_pesonal_fans:
                startActivity(new Intent(TouristInfoActivity.this, FansActivity.class).putExtra("id", userId));
                break;
            case R.id.activity_pesonal_message:
                // The "loging_tag" preference defaults to false when absent, so a user with no
                // stored flag is sent to login; the user id is converted to a string for the chat
                // call.
                if (SpHelper.getInstance().getBoolean("loging_tag",false))
                    ChatInitializer.startChat(TouristInfoActivity.this, userId + "");
                else startActivity(new Intent(TouristInfoActivity.this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void showUserVideos(UserVideosBean videosBean) {
        // Appends rather than replacing, so a second call with the same page shows the videos
        // twice; the whole grid is then redrawn.
        videoList.addAll(videosBean.getList());
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        avatarUrl = userInfoBean.getAvatar();
        coverUrl = userInfoBean.getCover();
        ImageLoader.loadImage(this, userInfoBean.getCover(), mIvBg);
        ImageLoader.loadImage((Context) this, userInfoBean.getAvatar(), (ImageView) mHeader);
        mTvName.setText(userInfoBean.getNickname());
        // Joins the two parts with a middle dot, for example province "A" and city "B" give "A·B".
        mTvLocal.setText(userInfoBean.getProvince() + "·" + userInfoBean.getCity());
        mTvZan.setText(CommonUtils.formatCount(userInfoBean.getPraiseCount()));
        mTvFans.setText(CommonUtils.formatCount(userInfoBean.getFansCount()));
        mTvAttention.setText(CommonUtils.formatCount(userInfoBean.getFollowCount()));
        // Stores the follow state for the click handler and sets the button label to match: "已关注"
        // when following, "关注" when not.
        isFollowing = userInfoBean.isFollow();
        if (userInfoBean.isFollow()) {
            mTvAttentionBtn.setText("已关注");
        } else {
            mTvAttentionBtn.setText("关注");
        }
    }

    @Override
    public void onFollowRemoved() {
        // Runs after an unfollow request succeeds; resets the flag and the label together so the
        // next tap sends a follow request.
        isFollowing = false;
        ToastUtils.show("取消关注");
        mTvAttentionBtn.setText("关注");
    }

    @Override
    public void onFollowAdded() {
        // Runs after a follow request succeeds; the flag becomes true, so the next tap sends an
        // unfollow request.
        isFollowing = true;
        ToastUtils.show("关注成功");
        mTvAttentionBtn.setText("已关注");
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int what, String obj) {
        // The message code is ignored; only the text is shown as a toast.
        showToast(obj);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tourist_info;
    }
}
