/*
 * Hotel detail screen: shows the hotel's photos, name, rating, location and a pageable list of
 * rooms, and builds an order from the chosen dates and rooms. Dates come back from
 * HotelDateCheckActivity under request code 8979, and room and guest counts come from
 * HotelPeopleCheckActivity under 8989; onActivityResult handles both. The hotel passed to
 * showHotelDetail is kept in hotel and read later by the map, contact and order actions. pageNum
 * and loadingMore track room paging, and showRooms and showMessage move pageNum back when a page
 * brings nothing or fails.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.CommonUtils;
import unnamed.GroupInfoHolder;
import unnamed.HotelDetailContract;
import unnamed.HotelDetailPresenter;
import unnamed.HotelRoomHolder;
import unnamed.KeyboardUtil;
import unnamed.LoginChecker;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.HotelCoverBean;
import yu.yftz.crhserviceguide.bean.HotelGroupInfoBean;
import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;
import yu.yftz.crhserviceguide.hotel.widget.CustomBanner;

public class HotelDetailActivity extends BaseActivity<HotelDetailPresenter> implements HotelDetailContract.View2 {
    @BindView(R.id.banner)
    CustomBanner mCustomBanner;
    @BindDrawable(R.drawable.bg_main_action_bar)
    Drawable mToolbarBg;
    @BindView(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @BindView(R.id.rating_bar)
    BaseRatingBar mRatingBar;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.map_layout)
    View mMapLayout;
    @BindView(R.id.tv_hotel_desc)
    TextView mTvHotelDesc;
    @BindView(R.id.tv_hotel_address)
    TextView mTvHotelAddress;
    @BindView(R.id.view_group)
    View mViewGroup;
    @BindView(R.id.tv_check_in_date)
    TextView mTvCheckInDate;
    @BindView(R.id.tv_check_out_date)
    TextView mTvCheckOutDate;
    @BindView(R.id.tv_days)
    TextView mTvDays;
    @BindView(R.id.tv_room_num)
    TextView mTvRoomNum;
    @BindView(R.id.tv_guest_num)
    TextView mTvGuestNum;
    @BindView(R.id.tv_bottom_price)
    TextView mTvBottomPrice;
    @BindView(R.id.rv_group_info)
    RecyclerView mRvGroupInfo;
    @BindView(R.id.rv_rooms)
    RecyclerView mRvRooms;
    /**
     * Pixel distance set in initData: 200dp converted to pixels, minus the status bar height.
     */
    private int toolbarOffset;
    private BaseRecyclerAdapter<HotelRoomBean> roomAdapter;
    private BaseRecyclerAdapter<HotelGroupInfoBean> groupAdapter;
    /**
     * Both stay 0 until a date range comes back, and makeSureOrder refuses to order while either
     * is 0.
     */
    private long checkInTime;
    private long checkOutTime;
    private HotelResBean hotel;
    private final String pageName=HotelDetailActivity.class.getSimpleName();
    /**
     * The room page number used for requests, starting at 1.
     */
    private int pageNum = 1;
    private String hotelId;
    private boolean loadingMore = false;

    @Override
    public void initViews() {

        createComponent().inject(this);

    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // Example: if 200dp converts to 600px and the status bar is 72px, toolbarOffset is 528.
        toolbarOffset = DensityUtil.dp2px(activity, 200.0F) - statusBarHeight;
        // Vertical scrolling is turned off for this manager, so the room list does not scroll on
        // its own.
        LinearLayoutManager layout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvRooms.setLayoutManager(layout);
        roomAdapter = new BaseRecyclerAdapter<HotelRoomBean>(activity) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new HotelRoomHolder(parent);
            }
        };
        roomAdapter.setOnItemClickListener(position -> onRoomSelected(position));
        mRvRooms.setAdapter(roomAdapter);
        initGroupInfo();

        // Both requests use the hotel id from the start intent's "id" extra, and the rooms request
        // asks for page 1.
        hotelId = getIntent().getStringExtra("id");
        presenter.loadHotelDetail(hotelId);
        presenter.loadHotelRooms(hotelId, pageNum);
    }

    private void onRoomSelected(int position) {
        // Flips the row's selected flag and redraws only that row.
        roomAdapter.getItem(position).setSelected(!roomAdapter.getItem(position).isSelected());
        roomAdapter.notifyItemChanged(position);
    }

    private void initGroupInfo() {
        mRvGroupInfo.setLayoutManager(new LinearLayoutManager(activity));
        groupAdapter = new BaseRecyclerAdapter<HotelGroupInfoBean>(activity) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new GroupInfoHolder(parent);
            }
        };
        mRvGroupInfo.setAdapter(groupAdapter);
    }

    @Override
    public void showHotelDetail(HotelResBean hotelRes) {

        final List<String> urls = new ArrayList<>();
        for (HotelCoverBean bean : hotelRes.getCoverList()) {
            urls.add(bean.getCoverUrl());
        }
        // With no covers, the banner is left unset and gets no click listener.
        if (!urls.isEmpty()) {
            mCustomBanner.setViewPager(urls);
            mCustomBanner.setOnPageClickListener((view, position) -> onBannerClick(urls, hotelRes, view, position));
        }

        hotel = hotelRes;
        mTvHotelName.setText(hotelRes.getHotelName());
        // The star count goes through CommonUtils.roundRating before it reaches the rating bar.
        mRatingBar.setRating(CommonUtils.roundRating(hotelRes.getStarNum()));
        mTvCity.setText(hotelRes.getCity());
        mTvArea.setText(hotelRes.getDistrict());
        mTvHotelDesc.setText(hotelRes.getSummary());
        mTvHotelAddress.setText(hotelRes.getDetailAddress());
    }

    private void onBannerClick(List<String> urls, HotelResBean hotelRes, View view, int position) {
        // The cast holds because showHotelDetail builds urls as an ArrayList.
        HotelGalleryActivity.start(activity, (ArrayList<String>) urls, hotelRes.getHotelName());
    }

    @Override
    public void showRooms(List<HotelRoomBean> rooms) {
        // An empty page after the first undoes the page count, so the same number is asked for
        // again. For example, if page 3 comes back empty, pageNum returns to 2.
        if (pageNum > 1 && rooms.isEmpty()) pageNum--;
        roomAdapter.addAll(rooms);
        if (loadingMore) {
            loadingMore = false;
        }

    }

    @OnClick(R.id.ll_back)
    void back(){
        finish();
    }

    @OnClick({R.id.tv_check_in_date, R.id.tv_check_out_date})
    void selectedDate(TextView view) {
        // Both date labels open the same picker, and its result arrives in onActivityResult under
        // 8979.
        HotelDateCheckActivity.start(activity, 8979);
    }

    @OnClick(R.id.ll_select_room_num)
    void selectNum() {
        HotelPeopleCheckActivity.start(activity, 8989);
    }

    @OnClick(R.id.ll_order_make_sure)
    void makeSureOrder() {
        //登录判断
        if (!LoginChecker.checkLogin(activity)) return;
        // The checks run in this order: login, then both dates set, then check-out strictly after
        // check-in, then at least one chosen room.
        if (checkInTime == 0 || checkOutTime == 0) {
            showToast("请选择入住时间段");
        } else if (checkOutTime <= checkInTime) {
            showToast("离店时间不能早于入住时间");
        } else {
            // Only rooms whose selected number is above 0 go to the order screen, in list order.
            ArrayList<HotelRoomBean> rooms = new ArrayList<>();
            for (int i = 0; i < roomAdapter.getCount(); i++) {
                if (roomAdapter.getItem(i).getSelectedNum() > 0) {
                    rooms.add(roomAdapter.getItem(i));
                }
            }
            if (rooms.isEmpty()) {
                showToast("房型未选择");
            } else {
                HotelOrderCommitActivity.start(activity,  hotel.getHotelName(), rooms, checkInTime, checkOutTime);
            }
        }
    }

    @OnClick(R.id.map_layout)
    void checkMap() {
        // The map opens only after the detail has loaded and has coordinates.
        if (hotel != null && !TextUtils.isEmpty(hotel.getLonLat())) {
            MapCheckActivity.start(activity, hotel.getHotelName(), hotel.getDetailAddress(), hotel.getLonLat());
        }
    }

    @OnClick(R.id.tv_contact_server)
    void contactServer() {
        // If the hotel has not loaded or has no phone number, a toast is shown instead of dialing.
        if (hotel != null && !TextUtils.isEmpty(hotel.getContactPhone())) {
            KeyboardUtil.callPhone(activity, hotel.getContactPhone());
        } else {
            showToast("暂无联系方式");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. A missing extra reads as 0.
        if (RESULT_OK == resultCode) {
            if (requestCode == 8979) {
                long checkIn = data.getLongExtra("check_in", 0);
                long checkOut = data.getLongExtra("check_out", 0);
                checkInTime =checkIn;
                mTvCheckInDate.setText(DateUtils.formatDate(checkIn));
                checkOutTime =checkOut;
                mTvCheckOutDate.setText(DateUtils.formatDate(checkOut));
                // The night count is worked out the same way as in the picker: countDays minus
                // one.
                int days = DateUtils.countDays(checkIn, checkOut)-1;
                mTvDays.setText(days + "晚");
            }
            if (requestCode == 8989) {
                int room = data.getIntExtra("room_num", 0);
                int people = data.getIntExtra("people_num", 0);
                mTvRoomNum.setText("间数：" + room);
                mTvGuestNum.setText("人数：" + people);
            }

        }

    }

    @Override
    public void showMessage(int code, String message) {
        // A failure while loading more undoes the page increment, so that page can be asked for
        // again.
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
        }
        ToastUtils.showWithGravity(message, Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the session and the page are reported here, while the game fragments report only
        // the page.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }
}
