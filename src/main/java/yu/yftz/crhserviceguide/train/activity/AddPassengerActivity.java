/*
 * Collects a new passenger's details in a form and sends them to the presenter as one key-value
 * map. initData seeds the map with default codes and the train user id. The picker dialogs in
 * showSelector overwrite those codes as the user chooses. submitPassenger then adds the typed
 * name, id number and optional contact fields before calling presenter.addPassenger. The map is a
 * single instance reused across submit attempts, so values put by an earlier attempt stay in it
 * until overwritten or removed.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddPassengerContract;
import unnamed.AppLogger;
import unnamed.DateUtils;
import unnamed.OnOptionsSelectListener;
import unnamed.OnTimeSelectListener;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PassengerAddPresenterImpl;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;
import unnamed.TrainIdStore;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;

public class AddPassengerActivity extends BaseActivity<PassengerAddPresenterImpl> implements AddPassengerContract.PassengerAddView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.et_true_name)
    EditText mEtTrueName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.tv_passenger_type)
    TextView mTvPassengerType;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_code)
    EditText mEtCode;

    /**
     * Request map shared by initData, the picker callbacks and submitPassenger; its keys and
     * string codes are passed unchanged to presenter.addPassenger.
     */
    private Map<String, Object> params;

    @Override
    public void initViews() {
        // Injects this activity's dependencies through the component the base class creates,
        // including the presenter that later calls rely on.
        createComponent().inject(this);
    }

    /**
     * Uses startActivityForResult so the caller's onActivityResult receives requestCode, with
     * RESULT_OK after a successful add.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddPassengerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        // Pans the window so the focused field stays visible above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The title bar's right button is the confirm action.
        mTitleBarView.setOnRightClickListener(this::onRightClick);
        // Each default equals the first entry of the matching picker list, so an untouched picker
        // still sends a valid code: 男 gives "M", 二代身份证 gives "1", 成人 gives "1"; showSelector has
        // no country case, so "CN" is sent as set here.
        params = new HashMap<>();
        // 默认性别选择为男
        params.put("sexCode", "M");
        // 默认国籍为 中国
        params.put("countryCode", "CN");
        // 默认证件类型为 二代身份证
        params.put("passengerIdTypeCode", "1");
        // 默认乘客类型为 成人
        params.put("passengerType", "1");
        // Read once here; a later change to TrainIdStore.trainId is not seen by this map.
        params.put("trainUserId", TrainIdStore.trainId);
    }


    private void onRightClick(View view) {
        // 确定
        submitPassenger();
    }

    /**
     * 提交乘客信息
     */
    private void submitPassenger() {
        // Name and id number are required; a failed check shows a toast and returns before the
        // presenter call, while keys put by checks that already passed stay in params.
        String trueName = mEtTrueName.getText().toString().trim();
        if (TextUtils.isEmpty(trueName)) {
            showToast("请输入真实姓名");
            return;
        } else {
            params.put("passengerName", trueName);
        }
        String idNum = mEtIdNum.getText().toString().trim();
        if (TextUtils.isEmpty(idNum)) {
            showToast("请输入证件号码");
            return;
        } else {
            params.put("passengerIdNo", idNum);
        }
        // Optional fields are removed when blank, so a value from an earlier attempt is not resent
        // after the user clears the field.
        String mobile = mEtMobile.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobileNo", mobile);
        } else {
            params.remove("mobileNo");
        }
        String email = mEtEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        } else {
            params.remove("email");
        }
        String phone = mEtPhone.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        String postCode = mEtCode.getText().toString().trim();
        // The outcome arrives through the contract callbacks onPassengerAdded and showMessage.
        presenter.addPassenger(params);
    }

    /**
     * One handler serves four views; the binding passes the clicked view, and its id selects which
     * picker to build.
     */
    @OnClick({R.id.tv_gender, R.id.tv_birth, R.id.tv_card_type, R.id.tv_passenger_type})
    void showSelector(TextView textView) {
        switch (textView.getId()) {
            case R.id.tv_gender: {
                // 选择性别
                List<String> items = new ArrayList<>();
                items.add("男");
                items.add("女");
                // options1 is the index into items: 0 stores "M" and any other index stores "F";
                // the label shown is the chosen item itself.
                OptionsPickerView pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        params.put("sexCode", options1 == 0 ? "M" : "F");
                        textView.setText(items.get(options1));
                    }
                }).build();
                pickerView.setPicker(items);
                pickerView.show();
                break;
            }
            case R.id.tv_birth: {
                // 选择出生日期
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date only sets the label text; params is not changed here.
                        mTvBirth.setText(DateUtils.formatDate(date.getTime()));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setRangeDate(startDate, selectedDate)
                        .build()
                        .show();
                break;
            }
            case R.id.tv_card_type: {
                // 选择证件类型
                List<String> cardList = new ArrayList<>();
                cardList.add("二代身份证");
                cardList.add("港澳通行证");
                cardList.add("台湾通行证");
                cardList.add("护照");
                OptionsPickerView cardPickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Case numbers follow the order of cardList, so reordering that list also
                        // requires changing these codes: 0 to "1", 1 to "C", 2 to "G", 3 to "B".
                        switch (options1) {
                            case 0: {
                                // 二代身份证
                                params.put("passengerIdTypeCode", "1");
                                break;
                            }
                            case 1: {
                                // 港澳通行证
                                params.put("passengerIdTypeCode", "C");
                                break;
                            }
                            case 2: {
                                // 台湾通行证
                                params.put("passengerIdTypeCode", "G");
                                break;
                            }
                            case 3: {
                                // 护照
                                params.put("passengerIdTypeCode", "B");
                                break;
                            }
                            default: break;
                        }
                        textView.setText(cardList.get(options1));
                    }
                }).build();
                cardPickerView.setPicker(cardList);
                cardPickerView.show();
                break;
            }
            case R.id.tv_passenger_type: {
                // 选择乘客类型
                List<String> typeList = new ArrayList<>();
                typeList.add("成人");
                typeList.add("儿童");
                typeList.add("学生");
                typeList.add("残疾军人、伤残人民警察");
                OptionsPickerView typePickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Index maps to code by adding one, e.g. 学生 at index 2 stores "3"; the
                        // case order must match typeList.
                        switch (options1) {
                            case 0: {
                                // 成人
                                params.put("passengerType", "1");
                                break;
                            }
                            case 1: {
                                // 儿童
                                params.put("passengerType", "2");
                                break;
                            }
                            case 2: {
                                // 学生
                                params.put("passengerType", "3");
                                break;
                            }
                            case 3: {
                                // 残疾军人、伤残人民警察
                                params.put("passengerType", "4");
                                break;
                            }
                            default: break;
                        }
                        textView.setText(typeList.get(options1));
                    }
                }).build();
                typePickerView.setPicker(typeList);
                typePickerView.show();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_passenger;
    }

    @Override
    public void onPassengerAdded() {
        // 通知刷新
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(int code, String msg) {
        // Code 1230601 is only logged; every code, including this one, still shows its message as
        // a toast.
        if (code == 1230601) {
            AppLogger.error("12306账号过期");
        }
        ToastUtils.show(msg, Gravity.CENTER_VERTICAL);
    }

}
