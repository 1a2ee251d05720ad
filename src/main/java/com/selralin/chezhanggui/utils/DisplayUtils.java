/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

    public static int dp2px(float dp, Context context) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        // Same as the other overload with the argument order swapped.
        return dp2px(dp, context);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels from the current display metrics, so it follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
