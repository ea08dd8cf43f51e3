/*
 * Filter panel inflated from XML that turns taps on price, trip-length, month and tag options into
 * a map of query parameters. onFinishInflate looks up the child views and builds six month chips
 * starting from the current month, and setData adds tag chips later, once tags arrive. Each option
 * group acts as a single choice that can be toggled off: tapping one option clears its siblings
 * and stores a value in a field, and tapping it again clears that field. Nothing is sent until the
 * check button is tapped, when onSearchClick reads the fields and the two price boxes and passes
 * the result to the OnFilterListener, which must be set before then.
 */
package yu.yftz.crhserviceguide.main.free;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.widght.flowlayout.FlowLayout;

public class FilterLayout extends LinearLayout implements View.OnClickListener {
    private OnFilterListener filterListener;
    private FlowLayout quarterLayout;
    private FlowLayout monthLayout;
    private TextView priceOption1, priceOption2, priceOption3;
    private EditText priceMinEdit, priceMaxEdit;
    private TextView dayOption1, dayOption2, dayOption3;
    private TextView checkButton;

    private String priceRange;      //价格区间
    /**
     * -1 means no month is picked; onSearchClick only sends values above 0.
     */
    private long startTime = -1;    //出发日期时间戳
    /**
     * Holds 2, 3 or 4 from the three day options, or 0 when none is selected.
     */
    private int longTime;           //出行天数类型
    /**
     * Set from the picked tag's dicValue, or -1 after deselecting; 0 and -1 are both left out of
     * the request.
     */
    private int quarterType;        //季节类型
    private int currentYear, currentMonth;
    /**
     * The chip lists are kept so a tap can clear the selection on every sibling by index.
     */
    private ArrayList<TextView> monthViews = new ArrayList<>();
    private ArrayList<TextView> tagViews = new ArrayList<>();

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        priceOption1 = (TextView) findViewById(R.id.filter_price_1);
        priceOption2 = (TextView) findViewById(R.id.filter_price_2);
        priceOption3 = (TextView) findViewById(R.id.filter_price_3);
        priceMinEdit = (EditText) findViewById(R.id.filter_price_edit_1);
        priceMaxEdit = (EditText) findViewById(R.id.filter_price_edit_2);
        dayOption1 = (TextView) findViewById(R.id.filter_day_1);
        dayOption2 = (TextView) findViewById(R.id.filter_day_2);
        dayOption3 = (TextView) findViewById(R.id.filter_day_3);
        quarterLayout = (FlowLayout) findViewById(R.id.quarterType_layout);
        monthLayout = (FlowLayout) findViewById(R.id.filter_month_layout);

        // The year and month come from the first two dash-separated parts of the formatted current
        // time.
        String currentDate = CommonUtils.formatMillisDate(System.currentTimeMillis(), true);
        currentYear = (Integer.valueOf(currentDate.split("-")[0]));
        currentMonth = (Integer.valueOf(currentDate.split("-")[1]));

        // Six chips cover the current month and the next five, and a result of 0 after the modulo
        // is shown as 12. For currentMonth 8, i 4 gives 12 % 12 = 0, shown as "12月", and i 5 gives
        // 1, shown as "1月".
        for (int i = 0; i < 6; i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_fillter_tags, quarterLayout, false);
            monthViews.add(textView);
            int mo = (currentMonth + i) % 12;
            textView.setText((mo > 0 ? mo : 12) + "月");
            // The loop index is copied to an effectively final local so the lambda can capture it;
            // it is the position that selectMonth later compares against.
            int finalI = i;
            textView.setOnClickListener(v -> onMonthClick(finalI, v));
            monthLayout.addView(textView);
        }
        checkButton = (TextView) findViewById(R.id.filter_check_btn);
        checkButton.setOnClickListener(v -> onSearchClick(v));
        priceOption1.setOnClickListener(this);
        priceOption2.setOnClickListener(this);
        priceOption3.setOnClickListener(this);
        dayOption1.setOnClickListener(this);
        dayOption2.setOnClickListener(this);
        dayOption3.setOnClickListener(this);
    }

    private void onMonthClick(int position, View view) {
        selectMonth(position);
    }

    /**
     * A typed minimum replaces any preset range. A typed maximum then follows the typed minimum, or
     * the preset minimum, or 0 when there is neither, after a comma, giving the same "min,max" form
     * as the preset options.
     */
    private void onSearchClick(View v) {
        String priceStart = priceMinEdit.getText().toString();
        String priceEnd = priceMaxEdit.getText().toString();
        String range = priceRange;
        if (!TextUtils.isEmpty(priceStart)) {
            range = priceStart;
        }
        // Example: with the preset "1999,3999" and only "3000" typed as the maximum, the range is
        // "1999,3000". With "500" typed as the minimum and no maximum, it is "500" with no comma.
        if (!TextUtils.isEmpty(priceEnd)) {
            String min = !TextUtils.isEmpty(priceStart) ? priceStart
                    : TextUtils.isEmpty(priceRange) ? "0" : priceRange.split(",")[0];
            range = min + "," + priceEnd;
        }
        // Only set values go into the map, so cleared choices (0, -1, empty range) are absent
        // rather than sent as zero.
        Map<String, Object> params = new HashMap<>();
        if (this.longTime > 0) {
            params.put("longtime", longTime);
        }
        if (this.startTime > 0) {
            params.put("startTime", startTime);
        }
        if (this.quarterType > 0) {
            params.put("quarterType", quarterType);
        }
        if (!TextUtils.isEmpty(range)) {
            params.put("pricebt", range);
        }
        filterListener.onFilter(params);
    }

    public void setOnFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Each call appends one chip per tag to the quarter layout and to tagViews; existing chips
     * stay. The lambda captures the index and the list, so the tag's value is read at tap time.
     */
    public void setData(ArrayList<TagsBean> data) {
        for (int i = 0; i < data.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_fillter_tags, quarterLayout, false);
            textView.setText(data.get(i).getDicName());
            tagViews.add(textView);
            int finalI = i;
            textView.setOnClickListener(v -> onTagClick(finalI, data, v));
            quarterLayout.addView(textView);
        }
    }

    /**
     * Walks every tag chip: the tapped one toggles and all others are deselected, so at most one
     * tag stays selected.
     */
    private void onTagClick(int position, ArrayList data, View v) {
        for (int j = 0; j < tagViews.size(); j++) {
            if (position == j) {
                if (tagViews.get(j).isSelected()) {
                    tagViews.get(j).setSelected(false);
                    quarterType = -1;
                } else {
                    // dicValue must parse as an integer; the parse happens before the chip is
                    // marked selected.
                    quarterType = Integer.valueOf(((TagsBean) data.get(position)).getDicValue());
                    tagViews.get(j).setSelected(true);
                }
            } else {
                tagViews.get(j).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each price option toggles itself and deselects the other two, so priceRange holds at
            // most one preset "min,max" string. Deselecting sets it to empty, which onSearchClick
            // treats as no preset.
            case R.id.filter_price_1:
                if (priceOption1.isSelected()) {
                    priceOption1.setSelected(false);
                    priceRange = "";
                } else {
                    priceOption1.setSelected(true);
                    priceRange = "0,1999";
                }
                priceOption2.setSelected(false);
                priceOption3.setSelected(false);
                break;
            case R.id.filter_price_2:
                priceOption1.setSelected(false);
                priceOption3.setSelected(false);
                if (priceOption2.isSelected()) {
                    priceOption2.setSelected(false);
                    priceRange = "";
                } else {
                    priceOption2.setSelected(true);
                    priceRange = "1999,3999";
                }
                break;
            case R.id.filter_price_3:
                priceOption1.setSelected(false);
                priceOption2.setSelected(false);
                if (priceOption3.isSelected()) {
                    priceOption3.setSelected(false);
                    priceRange = "";
                } else {
                    priceOption3.setSelected(true);
                    priceRange = "3999,99999999";
                }
                break;

            // The day options follow the same pattern, storing 2, 3 or 4 in longTime and 0 when
            // deselected.
            case R.id.filter_day_1:
                if (dayOption1.isSelected()) {
                    longTime = 0;
                    dayOption1.setSelected(false);
                } else {
                    dayOption1.setSelected(true);
                    longTime = 2;
                }
                dayOption2.setSelected(false);
                dayOption3.setSelected(false);
                break;
            case R.id.filter_day_2:
                if (dayOption2.isSelected()) {
                    longTime = 0;
                    dayOption2.setSelected(false);
                } else {
                    dayOption2.setSelected(true);
                    longTime = 3;
                }
                dayOption1.setSelected(false);
                dayOption3.setSelected(false);
                break;

            case R.id.filter_day_3:
                if (dayOption3.isSelected()) {
                    longTime = 0;
                    dayOption3.setSelected(false);
                } else {
                    dayOption3.setSelected(true);
                    longTime = 4;
                }
                dayOption2.setSelected(false);
                dayOption1.setSelected(false);
                break;
        }
    }

    /**
     * Same single-choice toggle as the tags. Selecting a chip parses the first day of its month
     * with the pattern "yyyy/MM/dd" and stores the resulting millisecond timestamp in startTime.
     */
    private void selectMonth(int position) {
        for (int i = 0; i < monthViews.size(); i++) {
            if (i == position) {
                if (monthViews.get(i).isSelected()) {
                    monthViews.get(i).setSelected(false);
                    startTime = -1;
                } else {
                    monthViews.get(i).setSelected(true);
                    try {
                        // Months past December roll into the next year. Example: currentMonth 11
                        // and position 2 give month 13 % 12 = 1, and 11 + 2 > 12, so the date is
                        // January 1 of the next year. Position 1 gives 0, shown as 12, and 12 is
                        // not > 12, so the date is December 1 of this year.
                        int month = (currentMonth + i) % 12;
                        if (currentMonth + position > 12) {
                            startTime = CommonUtils.parseMillis((currentYear + 1) + "/" + padMonth((month > 0 ? month : 12) + "") + "/01", "yyyy/MM/dd");
                        } else {
                            startTime = CommonUtils.parseMillis(currentYear + "/" + padMonth((month > 0 ? month : 12) + "") + "/01", "yyyy/MM/dd");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                monthViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Left-pads a one-digit month to two digits for the "MM" pattern, so "3" becomes "03";
     * two-digit input is returned as is.
     */
    private String padMonth(String month) {
        return month.length() == 2 ? month : "0" + month;
    }

    /**
     * Receives the map built by onSearchClick, whose keys are longtime, startTime, quarterType and
     * pricebt, each present only when set.
     */
    public interface OnFilterListener {
        void onFilter(Map<String, Object> params);
    }
}
