/*
 * Gives IM screens the application's image loader, which BaseApplication holds in a static field.
 */
package com.vellelia.ecomm.im.android.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selralin.chezhanggui.BaseApplication;

/**
 * IM 页面的图片加载，使用应用的图片加载器
 */
public class ImageHelper {

    public static ImageLoader getImageInstance(Context context) {
        return BaseApplication.imageLoader;
    }
}
