/*
 * Converts between px and dp using the display density; the dp-to-px direction is delegated to
 * DisplayUtils.
 */
package com.selralin.chezhanggui.baselibrary.util;

import android.content.Context;

import com.selralin.chezhanggui.utils.DisplayUtils;

/**
 * px 与 dp 的换算
 */
public class DisPlayUtil {

    public static float px2dip(Context context, float pxValue) {
        // Plain division with no rounding: 30 px at density 3.0 gives 10.0.
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtils.dp2px(context, dpValue);
    }
}
