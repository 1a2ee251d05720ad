/*
 * Sets up the Baidu map SDK with the application context, then opens a private preferences file
 * named "cities" that static helpers read and write.
 */
package com.lorletec.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;

public class MyApplication extends Application {

    /**
     * This stays null until onCreate runs, so any static helper called before then throws
     * NullPointerException.
     */
    public static SharedPreferences mShared;

    @Override
    public void onCreate() {
        super.onCreate();
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        mShared = getSharedPreferences("cities", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getmShared() {
        return mShared;
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return mShared.getString(key, "");
    }

    public static void setString(String key, String value) {
        // commit writes synchronously before returning.
        mShared.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean b) {
        return mShared.getBoolean(key, b);
    }

    public static void setBoolean(String key, boolean b) {
        mShared.edit().putBoolean(key, b).commit();
    }
}
