/*
 * Formats prices as text: showNormal gives Java's default double string, and both getStrPrice
 * overloads prefix "¥" and size only that symbol at 11sp, which sp2px converts to pixels using the
 * device's font scale.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;

public class PriceShowUtils {
	
	/**
	 * 把double类型的金额转化成普通字符串
	 */
	public String showNormal(double price) {
		String strPriceZh = "";
		// Plain concatenation does no rounding. For example, 12.5 becomes "12.5", 3.0 becomes
		// "3.0", and values of 1e7 or more use exponent form such as "1.0E7".
		strPriceZh = price + "";
		return strPriceZh;
	}

	/**
	 * 返回以¥开头的金额字符串，¥符号字号为11sp
	 */
	public  SpannableString getStrPrice(Context context,double price)
	{
		String strPriceZh = "";
		strPriceZh = price + "";
		SpannableString ss = new SpannableString("¥" + strPriceZh);
		// The span range 0 to 1 covers only the "¥" character, so the digits keep the TextView's
		// own text size.
		ss.setSpan(new AbsoluteSizeSpan( sp2px(context,11)), 0, 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return  ss;
 	}

	/**
	 * 返回以¥开头的金额字符串，¥符号字号为11sp
	 */
	public SpannableString getStrPrice(Context context, BigDecimal price) {
		String strPriceZh = "";
		// BigDecimal's string keeps its scale, so "12.50" stays "12.50". Very large or very small
		// scales may show an exponent.
		strPriceZh = price + "";
		SpannableString ss = new SpannableString("¥" + strPriceZh);
		ss.setSpan(new AbsoluteSizeSpan(sp2px(context,11)), 0, 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ss;
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 11sp at scale
		// 2.75 gives 30.25 + 0.5, which truncates to 30.
		return (int) (spValue * fontScale + 0.5f);
	}	
}
