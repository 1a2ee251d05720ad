/*
 * Holds process-wide static state, with no synchronization, for the current user, the login flags
 * and map location. userInfoIsEmpty treats a missing user as logged out.
 */
package com.selralin.chezhanggui;

import android.text.TextUtils;

import com.selralin.chezhanggui.entity.UserVo;

public final class AppConfig {

    public static UserVo userVo;
    // 登录标识
    public static boolean isLogin;
    //地图定位
    public static double latitude  = 31.249162;
    public static double longitude = 121.487899;
    public static String city;
    public static boolean waiisLogin;
    public static boolean obdlogin;
    public static String routeCity;
    public static String homeLocation;

    /**
     * True when no user object is held or its token is null or empty. The isLogin flag is not
     * consulted.
     */
    public static boolean userInfoIsEmpty() {
        return userVo == null || TextUtils.isEmpty(userVo.token);
    }

}
