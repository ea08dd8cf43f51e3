/*
 * Draws one row of up to three stations for choosing a stop, and turns taps on the row's slots
 * into an absolute station index. The caller passes the row's stations, whether to hide the
 * connectors above-left and below-right, and the row's group index. setData fills each used slot's
 * name, start or end label and state colours, hides the unused slots and the links to them, and
 * rebinds the three slot click handlers. onFinishInflate must have run first, because setData uses
 * the child views it finds.
 */
package yu.yftz.crhserviceguide.trainservice.trainremind.selectpoint;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.PositionBean;

public class ItemLeftStartLayout extends LinearLayout {

    /**
     * Slot containers from left to right. Each one is also the click target for its station.
     */
    private LinearLayout position1Layout;
    private LinearLayout position2Layout;
    private LinearLayout position3Layout;
    /**
     * Connectors outside the row, shown or hidden from setData's two flags.
     */
    private LinearLayout leftUpLine;
    private LinearLayout rightDownLine;
    /**
     * Name and start/end label for slot 1. The pairs with the 1 and 2 suffixes belong to slots 2
     * and 3.
     */
    private TextView startStateName;
    private TextView startStateView;
    private TextView startStateName1;
    private TextView startStateView1;
    private TextView startStateName2;
    private TextView startStateView2;
    /**
     * Link between slots 1 and 2, shown only when a second station is present. line2 links slots 2
     * and 3 and shows only when there are three stations.
     */
    private View line1;
    private View line2;
    /**
     * Receives absolute positions. It is null until setOnClickStarListener is called, and clicks
     * are dropped until then.
     */
    private OnStarClickListener clickListener;
    private boolean selectable = true;

    public ItemLeftStartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftUpLine = (LinearLayout) findViewById(R.id.line_left_up);
        rightDownLine = (LinearLayout) findViewById(R.id.line_right_down);

        position1Layout = (LinearLayout) findViewById(R.id.position_1);
        position2Layout = (LinearLayout) findViewById(R.id.position_2);
        position3Layout = (LinearLayout) findViewById(R.id.position_3);

        startStateView = (TextView) findViewById(R.id.start_state);
        startStateView1 = (TextView) findViewById(R.id.start_state1);
        startStateView2 = (TextView) findViewById(R.id.start_state2);

        startStateName = (TextView) findViewById(R.id.start_state_name);
        startStateName1 = (TextView) findViewById(R.id.start_state_name1);
        startStateName2 = (TextView) findViewById(R.id.start_state_name2);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
    }

    /**
     * Precondition: stars holds one to three beans in slot order. A list of any other size skips
     * all three branches, so names, labels, colours and slot visibility stay as the last call left
     * them. The click handlers are still replaced in that case.
     */
    public void setData(List<PositionBean> stars, boolean hideLeftUpLine, boolean hideRightDownLine, final int groupIndex) {
        // INVISIBLE rather than GONE keeps the connector's space, so rows line up whether or not
        // it is drawn.
        if (hideLeftUpLine) {
            leftUpLine.setVisibility(INVISIBLE);
        } else {
            leftUpLine.setVisibility(VISIBLE);
        }
        if (hideRightDownLine) {
            rightDownLine.setVisibility(INVISIBLE);
        } else {
            rightDownLine.setVisibility(VISIBLE);
        }

        // One station: only slot 1 is shown. The other slots stay INVISIBLE, so slot 1 keeps its
        // column instead of the row reflowing.
        if (stars.size() == 1) {
            startStateName.setText(stars.get(0).getStation_name());
            position1Layout.setVisibility(VISIBLE);
            position2Layout.setVisibility(INVISIBLE);
            position3Layout.setVisibility(INVISIBLE);
            line1.setVisibility(INVISIBLE);
            line2.setVisibility(INVISIBLE);
            // isStart is checked before isEnd, so a bean flagged as both shows the start label. A
            // bean with neither flag hides the label.
            if (stars.get(0).isStart()) {
                startStateView.setText("起点>>");
                startStateView.setVisibility(VISIBLE);
            } else {
                startStateView.setVisibility(INVISIBLE);
                if (stars.get(0).isEnd()) {
                    startStateView.setText("终点>>");
                    startStateView.setVisibility(VISIBLE);
                } else {
                    startStateView.setVisibility(INVISIBLE);
                }
            }
            // The state picks the name colours: -1 gives white on black_a9, 0 gives white on
            // col_001a5f, and 1 gives base_black on col_blue. Any other value leaves the colours
            // the view already had.
            switch (stars.get(0).getState()) {
                case -1:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
        } else if (stars.size() == 2) {
            startStateName.setText(stars.get(0).getStation_name());
            startStateName1.setText(stars.get(1).getStation_name());
            position1Layout.setVisibility(VISIBLE);
            position2Layout.setVisibility(VISIBLE);
            position3Layout.setVisibility(INVISIBLE);
            line1.setVisibility(VISIBLE);
            line2.setVisibility(INVISIBLE);
            if (stars.get(0).isStart()) {
                startStateView.setText("起点>>");
                startStateView.setVisibility(VISIBLE);
            } else {
                startStateView.setVisibility(INVISIBLE);
                if (stars.get(0).isEnd()) {
                    startStateView.setText("终点>>");
                    startStateView.setVisibility(VISIBLE);
                } else {
                    startStateView.setVisibility(INVISIBLE);
                }
            }
            // The second slot's label follows the same start-before-end rule as the first.
            if (stars.get(1).isStart()) {
                startStateView1.setText("起点>>");
                startStateView1.setVisibility(VISIBLE);
            } else {
                startStateView1.setVisibility(INVISIBLE);
                if (stars.get(1).isEnd()) {
                    startStateView1.setText("终点>>");
                    startStateView1.setVisibility(VISIBLE);
                } else {
                    startStateView1.setVisibility(INVISIBLE);
                }
            }
            switch (stars.get(0).getState()) {
                case -1:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
            // Same state-to-colour mapping as slot 1, applied to slot 2's name.
            switch (stars.get(1).getState()) {
                case -1:
                    startStateName1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0:
                    startStateName1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1:
                    startStateName1.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    startStateName1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
        } else if (stars.size() == 3) {
            startStateName.setText(stars.get(0).getStation_name());
            startStateName1.setText(stars.get(1).getStation_name());
            startStateName2.setText(stars.get(2).getStation_name());

            position1Layout.setVisibility(VISIBLE);
            position2Layout.setVisibility(VISIBLE);
            position3Layout.setVisibility(VISIBLE);
            line1.setVisibility(VISIBLE);
            line2.setVisibility(VISIBLE);
            if (stars.get(0).isStart()) {
                startStateView.setText("起点>>");
                startStateView.setVisibility(VISIBLE);
            } else {
                startStateView.setVisibility(INVISIBLE);
                if (stars.get(0).isEnd()) {
                    startStateView.setText("终点>>");
                    startStateView.setVisibility(VISIBLE);
                } else {
                    startStateView.setVisibility(INVISIBLE);
                }
            }
            // Slot 2 label, checking start before end as above.
            if (stars.get(1).isStart()) {
                startStateView1.setText("起点>>");
                startStateView1.setVisibility(VISIBLE);
            } else {
                startStateView1.setVisibility(INVISIBLE);
                if (stars.get(1).isEnd()) {
                    startStateView1.setText("终点>>");
                    startStateView1.setVisibility(VISIBLE);
                } else {
                    startStateView1.setVisibility(INVISIBLE);
                }
            }
            // Slot 3 label, with the same start-before-end rule.
            if (stars.get(2).isStart()) {
                startStateView2.setText("起点>>");
                startStateView2.setVisibility(VISIBLE);
            } else {
                startStateView2.setVisibility(INVISIBLE);
                if (stars.get(2).isEnd()) {
                    startStateView2.setText("终点>>");
                    startStateView2.setVisibility(VISIBLE);
                } else {
                    startStateView2.setVisibility(INVISIBLE);
                }
            }
            switch (stars.get(0).getState()) {
                case -1:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1:
                    startStateName.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    startStateName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
            switch (stars.get(1).getState()) {
                case -1:
                    startStateName1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0:
                    startStateName1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1:
                    startStateName1.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    startStateName1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
            // Slot 3 name colours, using the same mapping from -1, 0 and 1, with other states left
            // unchanged.
            switch (stars.get(2).getState()) {
                case -1:
                    startStateName2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_a9));
                    break;
                case 0:
                    startStateName2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    startStateName2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_001a5f));
                    break;
                case 1:
                    startStateName2.setTextColor(ContextCompat.getColor(getContext(), R.color.base_black));
                    startStateName2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_blue));
                    break;
                default:
                    break;
            }
        }

        // each row holds up to three stations; report the absolute position
        position1Layout.setOnClickListener(v -> dispatchPosition1Click(groupIndex, v));
        // Handlers are reassigned on every call, so when this view is bound again with another
        // groupIndex, the lambdas capture the new value.
        position2Layout.setOnClickListener(v -> dispatchPosition2Click(groupIndex, v));
        position3Layout.setOnClickListener(v -> dispatchPosition3Click(groupIndex, v));
    }


    /**
     * Slot 1 maps to index * 3, so for groupIndex 2 it reports position 6 of the whole station
     * list.
     */
    private void dispatchPosition1Click(int index, View v) {
        if (clickListener != null) {
            clickListener.onPositionClick(index * 3);
        }
    }

    /**
     * Slot 2 maps to index * 3 + 1, for example 2 * 3 + 1 = 7.
     */
    private void dispatchPosition2Click(int index, View v) {
        if (clickListener != null) {
            clickListener.onPositionClick(index * 3 + 1);
        }
    }

    /**
     * Slot 3 maps to index * 3 + 2, so the last slot of group 2 reports 8. Group 0 covers
     * positions 0 to 2.
     */
    private void dispatchPosition3Click(int index, View v) {
        if (clickListener != null) {
            clickListener.onPositionClick(index * 3 + 2);
        }
    }

    /**
     * Replaces any earlier listener. Passing null silences clicks, because each dispatch method
     * checks for null.
     */
    public void setOnClickStarListener(OnStarClickListener l) {
        this.clickListener = l;
    }


    /**
     * Callback for slot taps. position counts stations across all rows from 0, with three per row.
     */
    public interface OnStarClickListener {
        void onPositionClick(int position);
    }
}
