/*
 * Process-wide wrapper over one private SharedPreferences file, exposing typed get and put for
 * strings and booleans.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置存储（账号、密码、隐私协议、引导页标识等）
 */
public class PreferencesManager {

    private static final String NAME = "chezhanggui_prefs";
    private static PreferencesManager instance;
    private final SharedPreferences sp;

    private PreferencesManager(Context context) {
        // Holds the application context, so the shared instance does not keep an activity alive.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Application 启动时调用，之后 getInstance 返回基于该 Application 的实例
     */
    public static synchronized void init(Context context) {
        // Always replaces any existing instance.
        instance = new PreferencesManager(context);
    }

    public static synchronized PreferencesManager getInstance(Context context) {
        // Created lazily if init was never called; once an instance exists, the context passed
        // here is ignored.
        if (instance == null) {
            instance = new PreferencesManager(context);
        }
        return instance;
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, but later reads through sp see the new value at
        // once.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
