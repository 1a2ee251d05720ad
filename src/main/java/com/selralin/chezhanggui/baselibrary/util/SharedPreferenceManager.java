/*
 * Static wrapper over one private SharedPreferences file for string values; init must run before
 * any get or set.
 */
package com.selralin.chezhanggui.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * OBD 模块的本地存储（账号、车辆等），由 Application 在启动时 init
 */
public class SharedPreferenceManager {

    private static final String NAME = "obd_share";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply writes to disk asynchronously, but the new value can be read at once from the same
        // preferences.
        sp.edit().putString(key, value).apply();
    }
}
