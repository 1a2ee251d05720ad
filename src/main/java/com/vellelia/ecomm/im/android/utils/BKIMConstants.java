package com.vellelia.ecomm.im.android.utils;

/**
 * IM 页面之间传递的 extra 名称
 */
public class BKIMConstants {
    /** 图片的完整地址 */
    public static final String IMAGE_URL = "image_url";
    /** 文件名 */
    public static final String FILE_NAME = "file_name";
    /** 文件的完整地址 */
    public static final String FILE_URL = "file_url";
}
