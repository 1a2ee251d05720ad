/*
 * String helpers that cut dates down to their yyyy-MM-dd part and check that a start date is not
 * after an end date.
 */
package com.selralin.chezhanggui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String YMD = "yyyy-MM-dd";

    /**
     * 取日期部分（yyyy-MM-dd）；全为数字时按毫秒时间戳处理
     */
    public static String getYMD(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(date)) {
            // All-digit input is a millisecond timestamp, formatted in the device's default time
            // zone; a digit string too long for a long makes parseLong throw
            // NumberFormatException.
            return new SimpleDateFormat(YMD, Locale.CHINA).format(new Date(Long.parseLong(date)));
        }
        // YMD is 10 characters, so longer text keeps its first 10 and shorter text is returned
        // unchanged.
        return date.length() > YMD.length() ? date.substring(0, YMD.length()) : date;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd，无法解析时原样返回
     */
    public static String fromYMDHMStoYMD(String date) {
        try {
            // parse reads from the start and ignores trailing text, so the seconds part may be
            // extra or longer than shown.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            return new SimpleDateFormat(YMD, Locale.CHINA).format(d);
        } catch (ParseException | NullPointerException e) {
            // Null input lands here through the NullPointerException catch, so null is returned
            // for null.
            return date;
        }
    }

    /**
     * 起始日期不晚于截止日期时返回 true；任一日期为空时不做限制
     */
    public static boolean checkAfter(String start, String end, String pattern) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Equal dates pass, because only a start strictly after the end fails; if either
            // string cannot be parsed the check fails.
            return !format.parse(start).after(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }
}
