/*
 * Date and text helpers for activities. There are two date checks: one compares two yyyy-MM-dd
 * strings and warns with a Snackbar, and one counts calendar days between two dates. The isEmpty
 * overloads treat null, "" and "null" as empty.
 */
package com.selralin.chezhanggui.obdmk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyUtils {

    public static Boolean dateBj(String endDate, String nowDate, Activity activity) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = formatter.parse(endDate);
            Date d2 = formatter.parse(nowDate);
            // after is strict, so the same day passes. A parse failure is only printed and also
            // returns true.
            if (d1.after(d2)) {
                MyUtils.showSnackBar(activity.getWindow().getDecorView(), "选择时间不能大于当前时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 显示提示框  Snackbar
     */
    public static void showSnackBar(View v, String text) {
        Snackbar snackbar = Snackbar.make(v, text, Snackbar.LENGTH_SHORT);

        View parent = snackbar.getView();
        parent.setBackgroundColor(Color.parseColor("#f53b4754"));

        snackbar.show();
    }

    /**
     * @Title: isEmpty
     * @Description: 判断是否为空        任一TextView的文本为空就返回true
     */
    public static boolean isEmpty(TextView... charString) {
        for (TextView aCharString : charString) {
            // With no arguments this returns false; a null TextView would throw.
            if (isEmpty(aCharString.getText().toString())) return true;
        }
        return false;
    }

    // 为null、空串或"null"时返回true
    public static boolean isEmpty(CharSequence charString) {
        // equals compares against a String, which is why the TextView version calls toString
        // first.
        return charString == null || charString.equals("") || charString.equals("null");
    }

    /**
     * 获取当前日期
     */
    public static Date getNowDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence +1; parsing the built string gives today at midnight
        // in the default time zone, or null if parsing fails.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(year + "-" + month + "-" + day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /***
     * 获取时间差
     */
    public static int daysBetween(Date smdate,Date bdate) {
        // Counts calendar days only, since DAY_OF_YEAR ignores the time of day.
        Calendar d1=Calendar.getInstance();
        d1.setTime(smdate);
        Calendar d2=Calendar.getInstance();
        d2.setTime(bdate);

        int day1=d1.get(Calendar.DAY_OF_YEAR);
        int day2=d2.get(Calendar.DAY_OF_YEAR);
        int year1=d1.get(Calendar.YEAR);
        int year2=d2.get(Calendar.YEAR);
        if(year1!=year2) //不同年
        {
            int timeDistance = 0 ;
            // Adds the length of each year from year1 up to but not including year2. For example,
            // the last day of a non-leap year (day 365) to the first day of the next year (day 1)
            // gives 365 + (1 - 365) = 1.
            for (int i = year1 ; i < year2 ; i ++)
            {
                if (i%4==0 && i%100!=0 || i%400==0)    //闰年
                {
                    timeDistance += 366;
                }
                else    //不是闰年
                {
                    timeDistance += 365;
                }
            }

            return timeDistance + (day2-day1) ;
        }
        else    //同年
        {
            // In the same year, a bdate earlier than smdate gives a negative count.
            return day2-day1;
        }
    }
}
