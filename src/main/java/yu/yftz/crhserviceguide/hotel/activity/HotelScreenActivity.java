/*
 * A filter screen for the hotel list, started for a result through start with a city name.
 * initData sets the price seek bar to its top value, wires the area radio group and asks the
 * presenter for tags. When a city is given, it also asks for that city's areas. The presenter
 * answers through showTags and showAreas, which rebuild the option and area views. sure reads
 * selectedArea, the boxes in tagViews and the seek bar into the result Intent.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.netease.nim.uikit.support.guide.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterPresenter;
import unnamed.TagContract;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.TagsBean;

/**
 * 酒店筛选。Started for a result with the city the list shows; on confirm it returns price_max (a
 * number string), area (a district name of that city, empty for any) and tags (the chosen tag
 * values joined by ",", empty for none) with RESULT_OK.
 */
public class HotelScreenActivity extends BaseActivity<FilterPresenter> implements TagContract.View2 {

    /**
     * The seek bar runs from 0 to this price in yuan; at the top it means no limit.
     */
    private static final int MAX_PRICE = 1000;

    TitleBarView mTitleBarView;
    View mPriceLayout;
    SeekBar mSeekBar;
    TextView mTvLimitPrice;
    TextView mTvPriceHint;
    RadioGroup mAreaLayout;
    LinearLayout mOptionLayout;
    TextView mTvSelectedArea;

    /**
     * Stays empty until a district button is checked, which is the same value the 不限 button
     * carries.
     */
    private String selectedArea = "";
    /**
     * Kept in step with mOptionLayout's children so that sure can read the checked boxes.
     */
    private final List<CheckBox> tagViews = new ArrayList<>();

    public static void start(Activity activity, int requestCode, String city) {
        Intent intent = new Intent(activity, HotelScreenActivity.class);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mTitleBarView.setTitleTxt("筛选");
        mSeekBar.setMax(MAX_PRICE);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPrice(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bar starts at MAX_PRICE, meaning no limit, and the labels are filled to match.
        mSeekBar.setProgress(MAX_PRICE);
        showPrice(MAX_PRICE);

        mAreaLayout.setOnCheckedChangeListener((group, checkedId) -> onAreaChecked(group, checkedId));
        findViewById(R.id.tv_sure).setOnClickListener(v -> sure());

        presenter.loadTags();
        // The districts of the city the list shows (the located or the picked one).
        String city = getIntent().getStringExtra("city");
        if (!TextUtils.isEmpty(city)) {
            presenter.loadCityAreas(city);
        }
    }

    private void showPrice(int price) {
        mTvLimitPrice.setText("¥" + price);
        // Example: 350 shows ¥350以内, and 1000 shows 价格不限.
        mTvPriceHint.setText(price >= MAX_PRICE ? "价格不限" : "¥" + price + "以内");
    }

    void priceLayoutToggle(boolean checked) {
        mPriceLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    void areaLayoutToggle(boolean checked) {
        mAreaLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private void onAreaChecked(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        // When the group has no child with that id, the button is null and the previous
        // selectedArea is kept.
        if (button == null) {
            return;
        }
        // The first button, "不限", carries an empty tag.
        selectedArea = (String) button.getTag();
        mTvSelectedArea.setText(button.getText());
    }

    @Override
    public void showAreas(List<String> areas) {
        // Each answer from the presenter rebuilds the whole group, with the 不限 entry first.
        mAreaLayout.removeAllViews();
        addArea("不限", "");
        for (String area : areas) {
            addArea(area, area);
        }
    }

    private void addArea(String text, String value) {
        RadioButton button = new RadioButton(activity);
        // Each button gets its own generated id, which RadioGroup uses to keep only one checked.
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTag(value);
        button.setTextColor(getResources().getColor(R.color.black_33));
        mAreaLayout.addView(button);
    }

    @Override
    public void showTags(List<TagsBean> beans) {
        mOptionLayout.removeAllViews();
        // Cleared together with the views so that sure never reads boxes from an earlier list.
        tagViews.clear();
        for (TagsBean bean : beans) {
            CheckBox box = new CheckBox(activity);
            box.setText(bean.getDicName());
            // The tag holds the dicValue that sure returns, while the box shows dicName.
            box.setTag(bean.getDicValue());
            box.setTextColor(getResources().getColor(R.color.black_33));
            mOptionLayout.addView(box);
            tagViews.add(box);
        }
    }

    private void sure() {
        List<String> tags = new ArrayList<>();
        for (CheckBox box : tagViews) {
            if (box.isChecked()) {
                tags.add((String) box.getTag());
            }
        }
        Intent intent = new Intent();
        // The list always sends price_max as endPrice: at the top of the bar ("价格不限") it is a
        // bound no price reaches.
        int price = mSeekBar.getProgress();
        // Example: progress 350 sends "350", and progress 1000 sends the text of
        // Integer.MAX_VALUE.
        intent.putExtra("price_max", String.valueOf(price >= MAX_PRICE ? Integer.MAX_VALUE : price));
        intent.putExtra("area", selectedArea);
        // Example: with values a and b checked, this gives "a,b".
        intent.putExtra("tags", TextUtils.join(",", tags));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_screen;
    }
}
