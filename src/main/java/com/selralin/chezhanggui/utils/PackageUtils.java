/*
 * Reads the app's own versionCode and checks whether the WeChat package is installed, both through
 * PackageManager lookups.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned if the app's own package cannot be found.
            return 0;
        }
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // The package counts as installed when the lookup succeeds; NameNotFoundException
            // means it is absent.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
