/*
 * Receives the result the WeChat SDK sends back through an intent. Both onCreate and onNewIntent
 * hand that intent to the API, which calls onReq or onResp on this activity. onResp posts only
 * payment responses on the default EventBus, and it finishes the activity for every response.
 */
package com.selralin.chezhanggui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selralin.chezhanggui.utils.WeCharHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果回调：微信支付完成后由微信打开，把结果交给 PaySelectActivity.onEvent(BaseResp)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WeCharHelper.getApiInstance(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp);
        }
        finish();
    }
}
