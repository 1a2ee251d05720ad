package com.selralin.chezhanggui.photolib.utils;

import android.content.Intent;

/**
 * 用来设置选择照片时的一些选项的辅助方法
 *      如选择照片的最大数
 *      是否显示 Gif
 *      是否显示照相机
 *      Grid 的列数是几列
 */

public class PhotoPickerIntent {

    /**
     * @param intent        选择照片所用的 Intent
     * @param max 最多选择的图片数
     */
    public static void setPhotoCount(Intent intent, int max) {
        // The extra keys set here are the names the picker must read. Keep them spelled exactly as
        // written here.
        intent.putExtra("MAX_COUNT", max);
    }

    public static void setShowCamera(Intent intent, boolean showCamera) {
        intent.putExtra("SHOW_CAMERA", showCamera);
    }

    public static void setShowGif(Intent intent, boolean showGif) {
        intent.putExtra("SHOW_GIF", showGif);
    }

    /**
     * @param column grid is column
     */
    public static void setColumn (Intent intent, int column) {
        // Unlike the other keys, this one is lowercase.
        intent.putExtra("column",column);
    }
}
