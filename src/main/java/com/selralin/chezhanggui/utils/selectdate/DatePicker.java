/*
 * Dialog of NumberPicker columns for year, month, day and hour, showing the first 1, 3 or 4 of
 * them depending on mode, kept within the start and end bounds. Any value change recomputes every
 * column's range, so each later column narrows once the columns before it reach a bound. OK sends
 * the picked values to whichever listener subtype was set.
 */
package com.selralin.chezhanggui.utils.selectdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期选择框：年月日(0)、年月日时(3)、年(4)，可选范围由 setRangeStart / setRangeEnd 限定
 */
public class DatePicker {

    /**
     * Any other mode value also gets the three-column layout.
     */
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH_DAY_HOUR = 3;
    public static final int YEAR = 4;

    /**
     * Marker type only; onPicked picks the callback by the listener's subtype.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthDayHourPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day, String hour);
    }

    public interface OnYearPickListener extends OnDatePickListener {
        void onDatePicked(String year);
    }

    private final Activity activity;
    private final int mode;
    /**
     * Arrays are year, month (1-12), day, hour, matching the column order.
     */
    private int[] start = {1970, 1, 1, 0};
    private int[] end = {2100, 12, 31, 23};
    /**
     * When not set, the dialog opens at the start bound.
     */
    private int[] selected;
    private OnDatePickListener listener;
    private NumberPicker[] pickers;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day, int hour) {
        start = new int[]{year, month, day, hour};
    }

    public void setRangeEnd(int year, int month, int day, int hour) {
        end = new int[]{year, month, day, hour};
    }

    public void setSelectedItem(int year, int month, int day, int hour) {
        selected = new int[]{year, month, day, hour};
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        int count = mode == YEAR ? 1 : mode == YEAR_MONTH_DAY_HOUR ? 4 : 3;
        // NumberPicker clamps setValue to the range just set, so an out-of-range selection opens
        // at the nearest bound.
        int[] values = selected != null ? selected : start;
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        pickers = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            pickers[i] = new NumberPicker(activity);
            // No wrapping, so scrolling stops at the bounds instead of jumping from the last value
            // to the first.
            pickers[i].setWrapSelectorWheel(false);
            // Zero width with weight 1 makes the columns equal in width.
            layout.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < count; i++) {
            // Ranges are set column by column, because column i's range reads the values already
            // set in the columns before it; the day column, for instance, needs year and month.
            updateRange(i);
            pickers[i].setValue(values[i]);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    for (int k = 0; k < pickers.length; k++) {
                        // Every column is recomputed after any change: moving from a 31-day month
                        // to month 2 drops the day maximum to 28 or 29, and the picker clamps the
                        // day.
                        updateRange(k);
                    }
                }
            });
        }
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPicked();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 第 i 列的范围：前面各列都等于范围起点（终点）时，本列不能早于起点（晚于终点）
     */
    private void updateRange(int i) {
        // Base range: year from the bounds, month and day from 1, hour from 0.
        int min = i == 0 ? start[0] : i == 3 ? 0 : 1;
        // The day maximum comes from the calendar for the year and month currently shown.
        int max = i == 0 ? end[0] : i == 1 ? 12 : i == 3 ? 23 : daysOf(pickers[0].getValue(), pickers[1].getValue());
        // Tightens only while every earlier column equals the bound: at the start year the month
        // cannot go below the start month, and at the start year and month the day cannot go below
        // the start day.
        if (i > 0 && samePrefix(start, i)) {
            min = Math.max(min, start[i]);
        }
        if (i > 0 && samePrefix(end, i)) {
            max = Math.min(max, end[i]);
        }
        if (max < min) {
            // If the bounds cross inside this prefix, the range collapses to the single value min.
            max = min;
        }
        pickers[i].setMinValue(min);
        pickers[i].setMaxValue(max);
    }

    private boolean samePrefix(int[] bound, int i) {
        for (int k = 0; k < i; k++) {
            // Any earlier column different from the bound means this column is not limited by it.
            if (pickers[k].getValue() != bound[k]) {
                return false;
            }
        }
        return true;
    }

    private static int daysOf(int year, int month) {
        // Calendar months are zero-based, so month 2 becomes index 1 and gives 28 or 29 days.
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String valueOf(int i) {
        // The year is plain; other columns are zero-padded, e.g. 3 becomes "03".
        return i == 0 ? String.valueOf(pickers[0].getValue()) : String.format("%02d", pickers[i].getValue());
    }

    private void onPicked() {
        // The first matching subtype wins; a null listener matches none, so OK only closes the
        // dialog.
        if (listener instanceof OnYearPickListener) {
            ((OnYearPickListener) listener).onDatePicked(valueOf(0));
        } else if (listener instanceof OnYearMonthDayHourPickListener) {
            ((OnYearMonthDayHourPickListener) listener).onDatePicked(valueOf(0), valueOf(1), valueOf(2), valueOf(3));
        } else if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(valueOf(0), valueOf(1), valueOf(2));
        }
    }
}
