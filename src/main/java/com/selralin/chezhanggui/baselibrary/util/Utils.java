/*
 * Static helpers for downsampled bitmap decoding, emptiness checks, and dp or sp to px conversion.
 */
package com.selralin.chezhanggui.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.selralin.chezhanggui.utils.DisplayUtils;

import java.util.Collection;
import java.util.Map;

/**
 * 常用工具：图片压缩解码、判空、单位换算
 */
public class Utils {

    /** 解码后图片的最长边不超过此像素 */
    private static final int MAX_SIDE = 1280;

    /**
     * 按比例缩小后解码本地图片，避免大图占满内存；文件不可读时返回 null
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until the longer side fits MAX_SIDE. For a 4000x3000 image,
        // 4000/2 is 2000, which is still too large, and 4000/4 is 1000, so the sample size is 4
        // and the bitmap decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * null、空字符串、空集合与空 Map 都算空
     */
    public static boolean isNotEmpty(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof CharSequence) {
            return !TextUtils.isEmpty((CharSequence) object);
        }
        if (object instanceof Collection) {
            return !((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return !((Map<?, ?>) object).isEmpty();
        }
        // Any other non-null object, such as a number or an array, counts as not empty.
        return true;
    }

    public static int dip2px(float dpValue, Context context) {
        return DisplayUtils.dp2px(dpValue, context);
    }

    public static int sp2px(float spValue, Context context) {
        // Adding 0.5 before truncating rounds the result: 14 sp at scaledDensity 3.0 gives 42.5,
        // which truncates to 42.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
