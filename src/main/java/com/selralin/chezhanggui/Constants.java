package com.selralin.chezhanggui;

import android.os.Environment;

/**
 * 图片文件路径
 */
public class Constants {

    /** 图片保存目录 */
    public static final String PICTURES_PATH = Environment.getExternalStorageDirectory().getPath() + "/chezhanggui/pictures/";
    /** 拍照文件 */
    public static final String CHOOSE_PHOTO = PICTURES_PATH + "choose_photo.jpg";
    /** 裁剪后的头像文件 */
    public static final String CUT_PHOTO = PICTURES_PATH + "cut_photo.jpg";

    static {
        // 拍照、裁剪的文件直接写在此目录下
        new java.io.File(PICTURES_PATH).mkdirs();
    }
}
