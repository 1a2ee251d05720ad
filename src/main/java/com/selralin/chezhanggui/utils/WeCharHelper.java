/*
 * Lazily creates one WeChat API object for the whole process, registers the app ID with it, and
 * registers it again whenever WeChat sends its refresh broadcast.
 */
package com.selralin.chezhanggui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * (微信)工具类
 */
public class WeCharHelper {


    private static IWXAPI api;
    /**
     * WeChatPayUtils keeps its own APPID constant with the same value.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";


    public static IWXAPI getApiInstance(Context context) {
        // Created once, with the application context of the first caller, which also holds the receiver.
        if (api == null) {
            Context appContext = context.getApplicationContext();
            api = WXAPIFactory.createWXAPI(appContext, APP_ID);
            api.registerApp(APP_ID);
            // The receiver is registered once, together with the API object, and is never
            // unregistered here.
            appContext.registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp(APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
        return api;
    }
}
