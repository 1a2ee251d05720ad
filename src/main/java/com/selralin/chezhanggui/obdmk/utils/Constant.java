/*
 * Holds string constants that the comments group as login user fields, car fields and fields
 * returned by a third-party platform, plus a helper that builds image display options for
 * Universal Image Loader.
 */
package com.selralin.chezhanggui.obdmk.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constant {
    public final static String USERID = "userid";//登陆返回的用户id
    public final static String USERPHOTO = "userphoto";//登陆返回的头像地址
    public final static String USERNAME = "username";//登陆返回的用户手机号
    public final static String USERPWD = "userpwd";//登陆返回的用户密码
    public final static String USERCOMPANY = "usercompany";//登陆返回的用户所在店铺
    public final static String USERTITLE = "usertitle";//登陆返回的用户真实姓名
    public final static String BACKIMG = "backimg";//用户设置的上传图片

    /*车id    车名称*/
    public final static String CAR_ID = "carid";
    public final static String CAR_NAME = "carname";
    public static final String CAR_LABEL = "carlabel";
    public static final String CAR_TYPE = "cartype";
    public static final String LAST_CHECK_DATE = "last_check_date";
    public static final String LAST_BAOYANG_DATE = "last_baoyang_date";
    public static final String LAST_BAOYANG_LICHENG = "last_baoyang_licheng";
    /*第三方平台返回的 用户信息参数*/
    public final static String USERCODE_BOKE = "userCode";
    public final static String USERNAME_BOKE = "userName";
    public final static String USERNICKNAME_BOKE = "userNickname";

    public final static String FINISH = "finish";

    /**
     * Each call builds a new DisplayImageOptions with memory and disk caching turned on; every
     * other option keeps the builder's default.
     */
    public static DisplayImageOptions getOptions() {

        //显示图像配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();


        return options;
    }
}
