// Stand-in for the CalendarList library (not served): a scrolling list of months from this one on;
// the first tap picks the check-in day, a later day picked next is the check-out day (an earlier
// one starts over), and each tap reports both as local-midnight millis (check-out 0 until set).
package com.dylan.calender;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The constructor builds every cell once, from the first of this month over six months, and never
 * rebuilds them. A tap only changes checkIn and checkOut and redraws the whole list. Days before
 * today are grey and get no click listener.
 */
public class CalendarList extends LinearLayout {

    public interface OnDateSelected {
        void selected(long checkIn, long checkOut);
    }

    private static final int MONTHS = 6;
    private static final int SELECTED_COLOR = 0xFFFF8A00;
    private static final int RANGE_COLOR = 0xFFFFE4C4;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /** One cell of the grid: a month title (day 0 and a title), a blank, or a day. */
    private static class Cell {
        final String title;
        final long day;

        Cell(String title, long day) {
            this.title = title;
            this.day = day;
        }
    }

    private final List<Cell> cells = new ArrayList<>();
    private final long today;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private long checkIn;
    private long checkOut;
    private OnDateSelected listener;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        today = midnight(Calendar.getInstance());

        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setText(WEEK[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(i == 0 || i == 6 ? SELECTED_COLOR : Color.DKGRAY);
            weekRow.addView(label, new LayoutParams(0, dp(32), 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        buildCells();
        RecyclerView list = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return cells.get(position).title != null ? 7 : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindCell((TextView) holder.itemView, cells.get(position));
            }

            @Override
            public int getItemCount() {
                return cells.size();
            }
        };
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setOnDateSelected(OnDateSelected listener) {
        this.listener = listener;
    }

    private void buildCells() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTHS; m++) {
            cells.add(new Cell(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", 0));
            for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                cells.add(new Cell(null, 0));
            }
            Calendar day = (Calendar) month.clone();
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                cells.add(new Cell(null, midnight(day)));
            }
            month.add(Calendar.MONTH, 1);
        }
    }

    private void bindCell(TextView view, Cell cell) {
        view.setOnClickListener(null);
        view.setBackgroundColor(Color.TRANSPARENT);
        if (cell.title != null) {
            view.setText(cell.title);
            view.setTextColor(Color.BLACK);
            return;
        }
        if (cell.day == 0) {
            view.setText("");
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(cell.day);
        String text = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (cell.day < today) {
            view.setText(text);
            view.setTextColor(Color.LTGRAY);
            return;
        }
        if (cell.day == checkIn) {
            view.setText(text + "\n入住");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(SELECTED_COLOR);
        } else if (cell.day == checkOut) {
            view.setText(text + "\n离店");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(SELECTED_COLOR);
        } else {
            view.setText(text);
            view.setTextColor(Color.BLACK);
            if (checkOut != 0 && cell.day > checkIn && cell.day < checkOut) {
                view.setBackgroundColor(RANGE_COLOR);
            }
        }
        view.setOnClickListener(v -> onDayClicked(cell.day));
    }

    private void onDayClicked(long day) {
        if (checkIn != 0 && checkOut == 0 && day > checkIn) {
            checkOut = day;
        } else {
            checkIn = day;
            checkOut = 0;
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.selected(checkIn, checkOut);
        }
    }

    private static long midnight(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
