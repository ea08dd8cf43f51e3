/*
 * Collects guest names and a contact mobile for a set of selected hotel rooms, shows the stay
 * dates and total price, and submits the booking. initData reads the rooms and stay times from the
 * Intent, fills the room list, adds one extra name field per room beyond the first and builds the
 * total line. Committing checks the names, groups them per room into request items and asks the
 * presenter to create an order. showOrderNo stores the returned number in verifyCode and opens the
 * payment screen. Any edit to a name or the mobile clears verifyCode, so the next commit creates a
 * new order instead of reusing the old one.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DateUtils;
import unnamed.CommonUtils;
import com.google.gson.Gson;
import unnamed.OrderPaymentContract;
import unnamed.OrderPresenter2;
import unnamed.SelectRoomHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.HotelContractBean;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;
import yu.yftz.crhserviceguide.bean.RoomResBean;

/**
 * Receives the presenter's results through showOrderNo on success and showMessage on failure, and
 * both end the loading state that submitOrder starts.
 */
public class HotelOrderCommitActivity extends BaseActivity<OrderPresenter2> implements OrderPaymentContract.View2 {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.rv_rooms)
    RecyclerView mRvRooms;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.other_names)
    LinearLayout mOtherNames;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_total)
    TextView mTvTotal;

    private BaseRecyclerAdapter<HotelRoomBean> roomAdapter;
    private long startTime, endTime;
    private String dateRangeText;
    /**
     * Order number from the last successful createOrder; while it is null or empty a commit
     * submits the form again rather than going to payment.
     */
    private String verifyCode;
    /**
     * Name inputs for the second and later rooms, in the order they were added; there is one fewer
     * than the total number of selected rooms.
     */
    private List<EditText> otherNameFields=new ArrayList<>();
    /**
     * Guest names joined with slashes, each preceded by one, e.g. "/A/B"; goToPay strips the first
     * character before passing it on.
     */
    private String guestNames="";

    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_order_commit;
    }

    /**
     * The extra keys written here must match the ones that initData and goToPay read back.
     */
    public static void start(Context context,String hotelName,
                             ArrayList<HotelRoomBean> rooms,
                             long startTime,long endTime) {
        Intent starter = new Intent(context, HotelOrderCommitActivity.class);
        starter.putExtra("title",hotelName);
        starter.putParcelableArrayListExtra("rooms",rooms);
        starter.putExtra("start", startTime);
        starter.putExtra("end", endTime);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        String title=getIntent().getStringExtra("title");
        mTitleBarView.setTitleTxt(title);
        final ArrayList<HotelRoomBean> rooms = getIntent().getParcelableArrayListExtra("rooms");
        startTime=getIntent().getLongExtra("start",0);
        endTime=getIntent().getLongExtra("end",0);
        // The night count is one less than the value DateUtils.daysBetween returns, and it feeds
        // both the date line and the price.
        int days = DateUtils.daysBetween(startTime, endTime)-1;
        dateRangeText = String.format("%1$s - %2$s，共%3$d晚",DateUtils.formatDate(startTime),DateUtils.formatDate(endTime),days);
        SpannableString ss = new SpannableString(mTvTips.getText());
        // Bolds the first five characters of the tip text from the layout, which must be at least
        // that long or setSpan throws.
        ss.setSpan(new StyleSpan(Typeface.BOLD),0,5,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTips.setText(ss);
        mRvRooms.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        roomAdapter = new BaseRecyclerAdapter<HotelRoomBean>(activity,rooms) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                // Every room row gets the same date range text.
                return new SelectRoomHolder(parent,dateRangeText);
            }
        };
        mRvRooms.setAdapter(roomAdapter);
        // The total is price × selected count × nights, summed over rooms in BigDecimal; e.g. 300
        // × 1 and 200 × 2 for 3 nights give 900 + 1200 = 2100, with rooms2 = 3.
        BigDecimal totalPrice=new BigDecimal(0);
        int rooms2 = 0;
        for (int i=0;i<rooms.size();i++){
            rooms2 += rooms.get(i).getSelectedNum();
            totalPrice = totalPrice.add(rooms.get(i).getPrice().multiply(new BigDecimal(rooms.get(i).getSelectedNum())).multiply(new BigDecimal(days)));
        }
        // The main name field covers one room, so 3 rooms add 2 extra fields, and a count of 0 or
        // less adds none.
        addOtherNameFields(rooms2-1);
        String total = CommonUtils.formatBigDecimal(totalPrice) + "元/" + days + "晚/" + rooms2 + "间";
        SpannableString spannableString = new SpannableString(total);
        // Colours the amount up to and including the first slash, e.g. the "2100元/" part of
        // "2100元/3晚/3间" when the amount formats as 2100.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.col_fc7b1d)),0,
                total.indexOf("/")+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTotal.setText(spannableString);
    }

    /**
     * Inflates num name rows into mOtherNames and records each EditText so submitOrder can read
     * them; editing any of them clears verifyCode, as the main fields do.
     */
    private void addOtherNameFields(int num){
        for (int i=0;i<num;i++){
            View view = getLayoutInflater().inflate(R.layout.layout_hotel_check_name, mOtherNames, false);
            EditText editText = (EditText) view.findViewById(R.id.et_name);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    verifyCode="";
                }
            });
            otherNameFields.add(editText);
            mOtherNames.addView(view);
        }
    }

    /**
     * Called on every change to the mobile field, so a changed contact forces a fresh order on the
     * next commit.
     */
    @OnTextChanged
    void mobileChange(){
        verifyCode="";
    }

    /**
     * The same reset applies to the main name field.
     */
    @OnTextChanged
    void nameChange(){
        verifyCode="";
    }

    @OnClick
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // With no order number yet a new order is created; otherwise the existing order
                // goes straight to payment without another createOrder.
                if (TextUtils.isEmpty(verifyCode)) {
                    submitOrder();
                } else {
                    goToPay();
                }
                break;
        }
    }

    private void submitOrder() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写入住人");
            return;
        }
        // A set detects repeated names: fewer set entries than fields means two extra names match,
        // e.g. ["Li","Li"] gives size 1 < 2.
        Set<String> names = new HashSet<>();
        if (!otherNameFields.isEmpty()) {
            for (int i = 0; i < otherNameFields.size(); i++) {
                names.add(otherNameFields.get(i).getText().toString().trim());
            }
            // The repeat check runs before the blank check, so two blank extra fields report a
            // repeated name rather than a missing one.
            if (names.size()<otherNameFields.size() || names.contains(name)) {
                showToast("入住人姓名存在重复");
                return;
            }
            if (names.contains("")) {
                showToast("请填写入住人");
                return;
            }
        }
        // From here the set holds every guest name, the main one included.
        names.add(name);
        String phone = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("type","6");

        List<RoomResBean> list = new ArrayList<>();
        // Names are taken from the front of this list, one for each booked room, as each item's
        // contacts are built.
        List<String> nameList = new ArrayList<>(names);
        int rooms = roomAdapter.getDataCount();
        guestNames = "";
        for (int i=0;i<rooms;i++){
            RoomResBean bean = new RoomResBean();
            HotelRoomBean roomBean = roomAdapter.getItem(i);
            bean.setResourceId(roomBean.getId());
            bean.setCount(roomBean.getSelectedNum());
            bean.setStartTime(startTime);
            bean.setEndTime(endTime);
            bean.setType(5);
            List<HotelContractBean> contractBeanList = new ArrayList<>();
            // Adds one contact entry per booked room of this type, each with its own guest name
            // and the shared phone.
            for (int k=0;k<bean.getCount();k++){
                HotelContractBean contractBean = new HotelContractBean();
                String guestName = nameList.remove(0);
                guestNames += "/"+guestName;
                contractBean.setContactName(guestName);
                contractBean.setContactPhone(phone);
                contractBeanList.add(contractBean);
            }
            // The contacts are sent as a JSON string inside the item, not as a nested list.
            String resConName = new Gson().toJson(contractBeanList);
            bean.setContactName(resConName);
            list.add(bean);
        }
        params.put("items",list);
        // createOrder answers later through showOrderNo or showMessage, both of which hide the
        // loading shown here.
        presenter.createOrder(params);
        showLoading3();
    }

    @Override
    public void showOrderNo(String orderNo) {
        // Keeping the number lets a later commit skip order creation while the form stays
        // unchanged.
        verifyCode = orderNo;
        hideLoading3();
        goToPay();
    }

    private void goToPay(){
        // Reads the rooms and hotel name from the Intent again and passes the total line exactly
        // as shown; the payment screen splits that text at its first slash.
        ArrayList<HotelRoomBean> rooms = getIntent().getParcelableArrayListExtra("rooms");
        String hotelName=getIntent().getStringExtra("title");
        String phone = mEtMobile.getText().toString().trim();
        HotelOrderPayActivity.start2(activity, rooms, dateRangeText,hotelName,guestNames.substring(1),phone, verifyCode, mTvTotal.getText().toString());
    }

    @Override
    public void showMessage(int code, String message) {
        hideLoading3();
        showToast(message);
    }
}
