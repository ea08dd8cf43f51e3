/*
 * A guide's profile screen with a three-column grid that switches between the guide's videos and
 * album photos. initData reads the guide id, sets up the grid and adapter over a shared items
 * list, and asks the presenter for both the guide info and the videos. The presenter answers
 * through showGuiderInfo and showUserVideos. The hasLoadedInfo flag makes the first info result
 * fill the profile header, while later info results, requested by the album tab, replace the grid
 * contents with photos. Both data kinds go into the same list and adapter, with a view type set to
 * match.
 */
package yu.yftz.crhserviceguide.details.guide.guide;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;

import unnamed.GridDividerDecoration;
import unnamed.GuideVideoAdapter;
import unnamed.GuiderContract;
import unnamed.GuiderPresenter;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.GuiderBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;
import yu.yftz.crhserviceguide.details.guide.PictureActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class GuideDetailsGuideInfoActivity extends RxBlackActionbarActivity<GuiderPresenter> implements GuiderContract.View2 {

    @BindView(R.id.guide_details_guide_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.guide_details_guide_header)
    CircleImageView mHeader;
    @BindView(R.id.guide_details_guide_name)
    TextView mTvName;
    @BindView(R.id.guide_details_guide_number)
    TextView mTvNumber;
    @BindView(R.id.guide_details_guide_local)
    TextView mTvLocal;
    @BindView(R.id.guide_details_guide_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tab_video)
    TextView mTabVideo;
    @BindView(R.id.tab_album)
    TextView mTabAlbum;
    @BindView(R.id.rating_bar_guider)
    BaseRatingBar mBaseRatingBar;

    private long guideId;
    private ArrayList<Object> items = new ArrayList<>();
    private GuideVideoAdapter adapter;
    /**
     * Tells showGuiderInfo whether a result is the first profile load or a later album refresh.
     */
    private boolean hasLoadedInfo = false;
    /**
     * Remains null until the first guide info arrives, so tapping the header before then passes
     * null to PictureActivity.
     */
    private String avatarUrl;

    @Override
    public String getTitleText() {
        return "导游详情";
    }

    @Override
    public void initViews() {
        // Dependencies are injected here, before initData uses the presenter.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // The intent must carry extras. Bundle.getLong returns 0 when the "id" key is missing.
        guideId = getIntent().getExtras().getLong("id");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridDividerDecoration(10, ContextCompat.getColor(this, R.color.white)));
        // The adapter holds the same items list, so clearing and refilling it, then calling
        // notifyDataSetChanged, updates the grid without a new adapter.
        adapter = new GuideVideoAdapter(this, items);
        mRecyclerView.setAdapter(adapter);
        // Both requests start at once. The first info result sets up the profile and the video
        // result fills the grid.
        presenter.loadGuiderInfo(guideId);
        presenter.loadUserVideos(guideId);
        mTabVideo.setOnClickListener(this::onVideoTabClick);
        mTabAlbum.setOnClickListener(this::onAlbumTabClick);
        mHeader.setOnClickListener(this::onHeaderClick);
    }

    private void onVideoTabClick(View view) {
        // The highlighted tab gets the blue background and the other gets grey, then the matching
        // data is requested again.
        mTabVideo.setBackgroundResource(R.color.col_blue);
        mTabAlbum.setBackgroundResource(R.color.grey_e5);
        presenter.loadUserVideos(guideId);
    }

    private void onAlbumTabClick(View view) {
        mTabVideo.setBackgroundResource(R.color.grey_e5);
        mTabAlbum.setBackgroundResource(R.color.col_blue);
        // The album is refreshed by loading the guide info again; since hasLoadedInfo is already
        // true by then, the result goes to the photo grid.
        presenter.loadGuiderInfo(guideId);
    }

    private void onHeaderClick(View view) {
        PictureActivity.launch(activity, avatarUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_details_guide_info;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int type, String msg) {
        // The message type is ignored and every message is shown as a toast.
        showToast(msg);
    }

    @OnClick(R.id.guide_details_answer)
    void click(View view) {
        // Opens a chat with the guide using the same id loaded from the intent.
        MainActivity.openChat(this, guideId);
    }

    // The first result fills the profile; later results feed the album grid.
    @Override
    public void showGuiderInfo(GuiderBean data) {
        // A profile load fills the header once and sets the flag. Any later call takes the photo
        // branch and leaves the profile untouched.
        if (!hasLoadedInfo) {
            avatarUrl = data.getAvatar();
            ImageLoader.loadImage((Context) this, data.getAvatar(), (ImageView) mHeader);
            mTvName.setText(data.getNickname());
            mBaseRatingBar.setRating(data.getServiceStart());
            mTvNumber.setText(data.getServiceCount() + "次出行");
            mTvLocal.setText(data.getCity());
            mTvIntroduce.setText(data.getIntroduction());
            hasLoadedInfo = true;
        } else {
            items.clear();
            items.addAll(data.getPhotos());
            // The view type is set before notifying, so rows bind with the photo layout; videos
            // use 10000 instead.
            adapter.setViewType(10001);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserVideos(UserVideosBean data) {
        items.clear();
        items.addAll(data.getList());
        // This replaces whatever the grid held, including photos, with the video list.
        adapter.setViewType(10000);
        adapter.notifyDataSetChanged();
    }

}
