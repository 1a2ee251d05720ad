/*
 * Lets the user pick one of the 31 days starting today through three scrolling pickers for year,
 * month and day, and on confirm writes that day as year-MM-dd into the text view passed in.
 * setDate must run before initView, because initView sizes and labels each picker from the lists
 * it builds. A picker's value is only an index into its label list. Confirm rebuilds the date
 * string from the three labels and accepts it only when it matches one of the generated days.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *timeDialog
 */
public class SelectTimeDialog extends BaseDialog implements View.OnClickListener,NumberPicker.OnValueChangeListener{
    TextView time;
    /**
     * Distinct labels for each picker, in order of first appearance within the 31-day window, so a
     * list index equals the picker value that shows it.
     */
    List<String> yearList;
    List<String> monthList;
    List<String> dayList;
    /**
     * Each offered day as year-MM-dd, in the same format that is written into the target view.
     */
    List<String> dateList;
    @BindView(R.id.tv_date_sure)
    TextView tvDateSure;
    @BindView(R.id.np_year)
    NumberPicker npYear;
    @BindView(R.id.np_month)
    NumberPicker npMonth;
    @BindView(R.id.np_day)
    NumberPicker npDay;
    @BindView(R.id.v_cal)
    View vCal;
    public SelectTimeDialog(Context context, TextView tv_time) {
        super(context, R.layout.dialog_select_time);
        this.time = tv_time;
        setDate();
        initView();
    }

    private void initView() {
        setOnClickListeners(this, tvDateSure, vCal);

        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        npYear.setMaxValue(yearList.size() - 1);
        npMonth.setMaxValue(monthList.size() - 1);
        npDay.setMaxValue(dayList.size() - 1);

        String[] yearValues = yearList.toArray(new String[yearList.size()]);
        String[] monthValues = monthList.toArray(new String[monthList.size()]);
        String[] dayValues = dayList.toArray(new String[dayList.size()]);

        npYear.setDisplayedValues(yearValues);
        npMonth.setDisplayedValues(monthValues);
        npDay.setDisplayedValues(dayValues);

        setNumberPickerDividerHeight(npYear);
        setNumberPickerDividerColor(npYear);
        setNumberPickerDividerHeight(npMonth);
        setNumberPickerDividerColor(npMonth);
        setNumberPickerDividerHeight(npDay);
        setNumberPickerDividerColor(npDay);
        npYear.setOnValueChangedListener(this);
        npMonth.setOnValueChangedListener(this);
        npDay.setOnValueChangedListener(this);
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }

    /**
     * Scans NumberPicker's declared fields for the private selection divider drawable and replaces
     * it on the given picker with a solid gray_224 ColorDrawable; any failure ends the scan and
     * keeps the default divider.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] NumberPickerfFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : NumberPickerfFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.gray_224));
                    pf.set(numberPicker, colorDrawable);
                } catch (Exception e) {
                    break;
                }
            }
        }
    }
    /**
     * Uses the same reflective lookup to set the divider thickness field to 1; the loop stops at
     * the first match whether or not the write succeeded.
     */
    private void setNumberPickerDividerHeight(NumberPicker numberPicker) {
        Field[] NumberPickerfFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : NumberPickerfFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.setInt(numberPicker, 1);  //如果这边出现异常,会使用默认的值
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void setDate() {
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        dateList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        String month;
        String day;
        // Walks 31 consecutive days from today; the first pass keeps today, and each later pass
        // adds one to the day, which Calendar's lenient set rolls over into the next month or
        // year.
        for (int i = 0; i < 31; i++) {
            if (i == 0) {
                calendar.set(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DATE));
            } else {
                calendar.set(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DATE) + 1);
            }
            yearList.add(calendar.get(calendar.YEAR) + "");
            // Month and day are zero-padded to two digits so the labels and the dateList entries
            // share one format; for example, month index 2 becomes 03.
            if (calendar.get(calendar.MONTH) + 1 < 10) {
                month = "0" + (calendar.get(Calendar.MONTH) + 1);
            } else {
                month = (calendar.get(calendar.MONTH) + 1) + "";
            }
            monthList.add(month);
            if (calendar.get(calendar.DAY_OF_MONTH) < 10) {
                day = "0" + calendar.get(calendar.DAY_OF_MONTH);
            } else {
                day = calendar.get(calendar.DAY_OF_MONTH) + "";
            }
            dayList.add(day);
            dateList.add(calendar.get(calendar.YEAR) + "-" + month + "-" + day);
        }

        //去重
        for (int i = 0; i < yearList.size(); i++) {
            for (int j = yearList.size() - 1; j > i; j--) {
                if (yearList.get(i).equals(yearList.get(j))) {
                    yearList.remove(j);
                }
            }
        }
        for (int i = 0; i < monthList.size(); i++) {
            for (int j = monthList.size() - 1; j > i; j--) {
                if (monthList.get(i).equals(monthList.get(j))) {
                    monthList.remove(j);
                }
            }
        }
        for (int k = 0; k < dayList.size(); k++) {
            for (int j = dayList.size() - 1; j > k; j--) {
                if (dayList.get(k).equals(dayList.get(j))) {
                    dayList.remove(j);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_date_sure:     //选择日期

                // Joins the labels as year-MM-dd, using each picker's value as the list index; only
                // a combination that is one of the offered days is written.
                String date = yearList.get(npYear.getValue()) + "-" + monthList.get(npMonth.getValue()) + "-" + dayList.get(npDay.getValue());
                // A mix of labels from different parts of the window is rejected silently and the
                // dialog stays open; for a window running from the 20th to the 19th, the first
                // month with day 05 is not in dateList.
                if (!dateList.contains(date)) {
                    break;
                }
                time.setText(date);
                dismiss();
                break;
            // Tapping this view closes the dialog without changing the target text.
            case R.id.v_cal:
                dismiss();
                break;
        }
    }

}
