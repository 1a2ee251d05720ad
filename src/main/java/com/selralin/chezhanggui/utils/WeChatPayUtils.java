/*
 * Builds a WeChat Pay request from the order fields in WxPayVo and sends it through WeCharHelper's
 * shared API. It returns false without sending when WeChat is not installed.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;

import com.selralin.chezhanggui.entity.WxPayVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatPayUtils {
    /**
     *  应用ID
     */
    private static final String APPID="YOUR_WECHAT_APP_ID";
    /**
     * 商户ID
     */
    private static final String PARTNER_ID="YOUR_WECHAT_PARTNER_ID";

    public static boolean pay(Context context, WxPayVo payVo) {
        IWXAPI api = WeCharHelper.getApiInstance(context);
        if (!api.isWXAppInstalled()) {
            return false;
        }

        PayReq request = new PayReq();
        request.appId = APPID;
        request.partnerId = PARTNER_ID;
        request.packageValue = "Sign=WXPay";
        // With a null payVo the request is still sent, carrying only the app ID, partner ID and
        // package value.
        if (payVo != null) {
            request.prepayId = payVo.prepayid;
            request.nonceStr = payVo.noncestr;
            request.timeStamp = payVo.timestamp;
            request.sign = payVo.sign;
        }
        // This registers again right before sending, even though getApiInstance already registered
        // once when it created the API.
        api.registerApp(APPID);
        api.sendReq(request);
        // True means only that the request was handed to WeChat, not that payment succeeded.
        return true;
    }

}
