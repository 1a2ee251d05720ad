/*
 * Keeps a day picker's range valid for the chosen year and month. setMaxDay computes the month's
 * length with Calendar. Two listeners call it, one attached to a month picker and one to a year
 * picker, and each reads the other picker's current value.
 */
package com.lorletec.view;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期选择用的 NumberPicker：年或月改变时，日的最大值跟着变（如 2016 年 2 月为 29 天）
 */
public class QNumberPicker extends NumberPicker {

	public QNumberPicker(Context context) {
		super(context);
	}

	/** 把日的最大值设为 year 年 month 月的天数，year 为 null 时取今年 */
	static void setMaxDay(NumberPicker year, int month, NumberPicker day) {
		if (day == null) {
			return;
		}
		Calendar c = Calendar.getInstance();
		int y = year == null ? c.get(Calendar.YEAR) : year.getValue();
		c.clear();
		// Calendar months start at 0, hence month - 1; clear() first leaves no other field to
		// affect the result, so year 2015 with month 2 gives 28 days.
		c.set(y, month - 1, 1);
		day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** 月改变 */
	public static class MyOnValueChangedListener implements OnValueChangeListener {
		private final NumberPicker year, day;

		public MyOnValueChangedListener(NumberPicker year, NumberPicker day) {
			this.year = year;
			this.day = day;
		}

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			setMaxDay(year, newVal, day);
		}
	}

	/** 年改变 */
	public static class MyOnValueChangedListener2 implements OnValueChangeListener {
		private final NumberPicker month, day;

		public MyOnValueChangedListener2(NumberPicker month, NumberPicker day) {
			this.month = month;
			this.day = day;
		}

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			setMaxDay(picker, month.getValue(), day);
		}
	}
}
