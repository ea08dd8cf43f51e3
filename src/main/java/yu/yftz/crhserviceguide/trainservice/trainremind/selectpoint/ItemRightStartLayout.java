/*
 * Draws one row of up to three stations and turns a tap on a station into that station's position
 * in the whole list. After inflation, onFinishInflate looks up every child view. setData then
 * fills the slots from the row's list, hides the row's outer connector lines on the first and last
 * rows, labels start and end stations, and colors each name by its state. Each slot's click
 * handler combines the row index with its slot number and passes the result to the listener
 * registered through setOnClickStarListener. setData relies on the lookups done in
 * onFinishInflate, so the view must come from a layout inflation before it is filled.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.selectpoint;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PositionBean;

/**
 * 一行最多显示三个站点的item
 */

public class ItemRightStartLayout extends LinearLayout {
    /**
     * Connector leading into this row; setData hides it on the first row so the path has no loose
     * end at the top.
     */
    private LinearLayout lineLeftDown;
    /**
     * Connector leading out of this row; hidden on the last row.
     */
    private LinearLayout lineRightUp;
    private LinearLayout position1Layout;
    private LinearLayout position2Layout;
    private LinearLayout position3Layout;
    private TextView startStateText;
    private TextView stationNameText;
    private TextView startState1Text;
    private TextView stationName1Text;
    private TextView startState2Text;
    private TextView stationName2Text;
    /**
     * Connectors between slots one and two and between slots two and three; each is shown only
     * when the slot after it holds a station.
     */
    private View line1;
    private View line2;
    /**
     * Null until setOnClickStarListener is called; while null, slot taps are ignored.
     */
    private OnRightStationClickListener clickListener;

    /**
     * Only the attribute-set constructor exists, so the view is meant to be created by layout
     * inflation; child views stay null until onFinishInflate runs.
     */
    public ItemRightStartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves all child views once, after the children exist; calling setData before this point
     * would dereference null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        lineLeftDown = (LinearLayout) findViewById(R.id.left_down_line);
        lineRightUp = (LinearLayout) findViewById(R.id.right_up_line);
        position1Layout = (LinearLayout) findViewById(R.id.position_1);
        position2Layout = (LinearLayout) findViewById(R.id.position_2);
        position3Layout = (LinearLayout) findViewById(R.id.position_3);

        startStateText = (TextView) findViewById(R.id.start_state);
        startState1Text = (TextView) findViewById(R.id.start_state1);
        startState2Text = (TextView) findViewById(R.id.start_state2);
        stationNameText = (TextView) findViewById(R.id.start_state_name);
        stationName1Text = (TextView) findViewById(R.id.start_state_name1);
        stationName2Text = (TextView) findViewById(R.id.start_state_name2);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
    }

    /**
     * Rebinds the row for a list of one to three stations; index is this row's number among all
     * rows. Only sizes 1, 2 and 3 change slot text and visibility, so an empty or longer list
     * leaves whatever an earlier call drew, though the click handlers are still replaced. Example:
     * a row with index 2 holding three stations reports positions 6, 7 and 8 when its slots are
     * tapped.
     */
    public void setData(ArrayList<PositionBean> data, boolean isFirst, boolean isLast, int index) {
        // INVISIBLE rather than GONE keeps the connector's space, so rows stay aligned whether or
        // not the line shows.
        if (isFirst) {
            lineLeftDown.setVisibility(INVISIBLE);
        } else {
            lineLeftDown.setVisibility(VISIBLE);
        }

        if (isLast) {
            lineRightUp.setVisibility(INVISIBLE);
        } else {
            lineRightUp.setVisibility(VISIBLE);
        }

        // Unused slots and their connectors become INVISIBLE rather than GONE, so a short last row
        // keeps the same slot spacing as a full one.
        if (data.size() == 1) {
            stationNameText.setText(data.get(0).getStation_name());
            position1Layout.setVisibility(VISIBLE);
            position2Layout.setVisibility(INVISIBLE);
            position3Layout.setVisibility(INVISIBLE);
            line1.setVisibility(INVISIBLE);
            line2.setVisibility(INVISIBLE);
            // The start label is checked first, so a station flagged as both start and end shows
            // the start label.
            if (data.get(0).isStart()) {
                startStateText.setText("起点>>");
                startStateText.setVisibility(VISIBLE);
            } else {
                // Hidden first and shown again only if the station is an end, so a reused row
                // never keeps a stale label.
                startStateText.setVisibility(INVISIBLE);
                if (data.get(0).isEnd()) {
                    startStateText.setText("终点>>");
                    startStateText.setVisibility(VISIBLE);
                } else {
                    startStateText.setVisibility(INVISIBLE);
                }
            }

            // A state outside -1, 0 and 1 changes neither text nor background color, so the view
            // keeps the colors from its previous binding.
            switch (data.get(0).getState()) {
                case -1: //白色字体加黑色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0: //白色字体加深蓝色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1: //黑色字体加蓝色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
        } else if (data.size() == 2) {
            stationNameText.setText(data.get(0).getStation_name());
            stationName1Text.setText(data.get(1).getStation_name());
            position1Layout.setVisibility(VISIBLE);
            position2Layout.setVisibility(VISIBLE);
            position3Layout.setVisibility(INVISIBLE);
            line1.setVisibility(VISIBLE);
            line2.setVisibility(INVISIBLE);

            if (data.get(0).isStart()) {
                startStateText.setText("起点>>");
                startStateText.setVisibility(VISIBLE);
            } else {
                startStateText.setVisibility(INVISIBLE);
                if (data.get(0).isEnd()) {
                    startStateText.setText("终点>>");
                    startStateText.setVisibility(VISIBLE);
                } else {
                    startStateText.setVisibility(INVISIBLE);
                }
            }
            if (data.get(1).isStart()) {
                startState1Text.setText("起点>>");
                startState1Text.setVisibility(VISIBLE);
            } else {
                startState1Text.setVisibility(INVISIBLE);
                if (data.get(1).isEnd()) {
                    startState1Text.setText("终点>>");
                    startState1Text.setVisibility(VISIBLE);
                } else {
                    startState1Text.setVisibility(INVISIBLE);
                }
            }

            switch (data.get(0).getState()) {
                case -1: //白色字体加黑色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0: //白色字体加深蓝色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1: //黑色字体加蓝色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }

            switch (data.get(1).getState()) {
                case -1: //白色字体加黑色背景
                    stationName1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationName1Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0: //白色字体加深蓝色背景
                    stationName1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationName1Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1: //黑色字体加蓝色背景
                    stationName1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    stationName1Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
        } else if (data.size() == 3) {
            stationNameText.setText(data.get(0).getStation_name());
            stationName1Text.setText(data.get(1).getStation_name());
            stationName2Text.setText(data.get(2).getStation_name());
            position1Layout.setVisibility(VISIBLE);
            position2Layout.setVisibility(VISIBLE);
            position3Layout.setVisibility(VISIBLE);
            line1.setVisibility(VISIBLE);
            line2.setVisibility(VISIBLE);

            if (data.get(0).isStart()) {
                startStateText.setText("起点>>");
                startStateText.setVisibility(VISIBLE);
            } else {
                startStateText.setVisibility(INVISIBLE);
                if (data.get(0).isEnd()) {
                    startStateText.setText("终点>>");
                    startStateText.setVisibility(VISIBLE);
                } else {
                    startStateText.setVisibility(INVISIBLE);
                }
            }
            if (data.get(1).isStart()) {
                startState1Text.setText("起点>>");
                startState1Text.setVisibility(VISIBLE);
            } else {
                startState1Text.setVisibility(INVISIBLE);
                if (data.get(1).isEnd()) {
                    startState1Text.setText("终点>>");
                    startState1Text.setVisibility(VISIBLE);
                } else {
                    startState1Text.setVisibility(INVISIBLE);
                }
            }
            if (data.get(2).isStart()) {
                startState2Text.setText("起点>>");
                startState2Text.setVisibility(VISIBLE);
            } else {
                startState2Text.setVisibility(INVISIBLE);
                if (data.get(2).isEnd()) {
                    startState2Text.setText("终点>>");
                    startState2Text.setVisibility(VISIBLE);
                } else {
                    startState2Text.setVisibility(INVISIBLE);
                }
            }
            switch (data.get(0).getState()) {
                case -1: //白色字体加黑色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0: //白色字体加深蓝色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1: //黑色字体加蓝色背景
                    stationNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    stationNameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }

            switch (data.get(1).getState()) {
                case -1: //白色字体加黑色背景
                    stationName1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationName1Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0: //白色字体加深蓝色背景
                    stationName1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationName1Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1: //黑色字体加蓝色背景
                    stationName1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    stationName1Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }

            switch (data.get(2).getState()) {
                case -1: //白色字体加黑色背景
                    stationName2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationName2Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0: //白色字体加深蓝色背景
                    stationName2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    stationName2Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1: //黑色字体加蓝色背景
                    stationName2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    stationName2Text.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
        }

        /**
         * 点击站点时，回调该站点在整个站点列表中的位置
         */

        position1Layout.setOnClickListener( v -> onPosition1Click(index, v));
        // Handlers are set again on every setData call, so the row index they capture always
        // matches the latest binding.
        position2Layout.setOnClickListener( v -> onPosition2Click(index, v));
        position3Layout.setOnClickListener( v -> onPosition3Click(index, v));
    }

    // 每行三个站点，列表中的位置 = 行号 * 3 + 列号
    private void onPosition1Click(int index, View v) {
        // With index 1 this reports 3, the fourth station of the whole list.
        if (clickListener != null)
            clickListener.onPositionClick(index * 3);
    }

    private void onPosition2Click(int index, View v) {
        // With index 1 this reports 4.
        if (clickListener != null)
            clickListener.onPositionClick(index * 3 + 1);
    }

    private void onPosition3Click(int index, View v) {
        // With index 1 this reports 5.
        if (clickListener != null)
            clickListener.onPositionClick(index * 3 + 2);
    }

    /**
     * Holds a single listener; a later call replaces it, and passing null makes taps do nothing.
     */
    public void setOnClickStarListener(OnRightStationClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The argument is the zero-based position in the full station list, not the slot within the
     * row.
     */
    public interface OnRightStationClickListener {
        void onPositionClick(int index);
    }
}
