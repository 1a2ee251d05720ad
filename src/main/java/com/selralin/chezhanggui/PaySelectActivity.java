/*
 * Lets the user pay an existing order by account balance, Alipay or WeChat Pay. initView reads the
 * order id, price and goods type from the intent. The three check images act as a radio group
 * through their selected state, and the confirm button starts the matching pay method. Each method
 * first posts the token and order id to the server: balance payment completes there, the Alipay
 * result comes back through mHandler, and the WeChat result arrives as a BaseResp through
 * EventBus. Every finished payment, success or failure, posts RefreshShopCarEventBus, but only
 * success opens PaySuccessActivity and closes this screen.
 */
package com.selralin.chezhanggui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.selralin.chezhanggui.activity.PayFailActivity;
import com.selralin.chezhanggui.activity.PaySuccessActivity;
import com.selralin.chezhanggui.entity.WxPayVo;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.payutil.PayResult;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.WeChatPayUtils;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PaySelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message.what tag for the Alipay result sent from the worker thread in aliPay; mHandler
     * ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ck_balance_pay)
    ImageView ckBalancePay;
    @BindView(R.id.ck_ali_pay)
    ImageView ckAliPay;
    @BindView(R.id.ck_weixin_pay)
    ImageView ckWeixinPay;
    @BindView(R.id.btn_pay_true)
    Button btnPayTrue;
    @BindView(R.id.ll_balance_pay)
    LinearLayout llBalancePay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_weixin_pay)
    LinearLayout llWeixinPay;

    /**
     * Sent as the "orderIds" parameter to all three pay endpoints and passed on to
     * PaySuccessActivity.
     */
    String orderId;
    /**
     * Used only for display; the server is not sent this value.
     */
    String price;
    /**
     * Defaults to 0 when the extra is absent, and is passed unchanged to PaySuccessActivity.
     */
    private int goodsType;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        intent.putExtra("goodsType", goodsType);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        ToastUtil.showToastDefault(mContext, "支付成功");
                        EventBus.getDefault().post(new RefreshShopCarEventBus());
                        finish();
                    } else {
                        // Any other status opens the failure screen without finishing this
                        // activity, so the user can pick another method and try again.
                        openActivity(PayFailActivity.class);
                        EventBus.getDefault().post(new RefreshShopCarEventBus());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

        // The row and its check image share a case, so tapping either one selects that method.
        // Clearing the other two keeps at most one selected.
        switch (v.getId()) {
            case R.id.ck_balance_pay:
            case R.id.ll_balance_pay:
                ckBalancePay.setSelected(true);
                ckAliPay.setSelected(false);
                ckWeixinPay.setSelected(false);
                break;
            case R.id.ck_ali_pay:
            case R.id.ll_ali_pay:
                ckBalancePay.setSelected(false);
                ckAliPay.setSelected(true);
                ckWeixinPay.setSelected(false);
                break;
            case R.id.ck_weixin_pay:
            case R.id.ll_weixin_pay:
                ckBalancePay.setSelected(false);
                ckAliPay.setSelected(false);
                ckWeixinPay.setSelected(true);
                break;
            // Checks run in a fixed order and return at the first selected method; when none is
            // selected, a toast asks the user to choose.
            case R.id.btn_pay_true:
                if (ckBalancePay.isSelected()){
                    balancePay();
                    return;
                }

                if (ckAliPay.isSelected()){
                    aliPay();
                    return;
                }

                if (ckWeixinPay.isSelected()){
                    weixinPay();
                    return;
                }

                ToastUtil.showToastDefault(mContext, "请选择支付方式");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_pay_select, "支付");
        // 注册 事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
    }

    // 处理微信支付返回的结果
    public void onEvent(BaseResp resp) {
        // EventBus calls this method by its onEvent name for each posted BaseResp. errCode 0
        // counts as success and any other code as failure, following the same two branches as the
        // Alipay handler.
        logForDebug("onPayFinish, errCode = " + resp.errCode);

        if (resp.errCode == 0) {
            Intent intent = new Intent(mContext, PaySuccessActivity.class);
            intent.putExtra("goodsType", goodsType);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            ToastUtil.showToastDefault(mContext, "支付成功");
            EventBus.getDefault().post(new RefreshShopCarEventBus());
            finish();
        } else {
            openActivity(PayFailActivity.class);
            EventBus.getDefault().post(new RefreshShopCarEventBus());
        }
    }

    @Override
    protected void initView() {
        // Registers this activity for the confirm button and for both the image and the row of
        // each method, matching the cases in onClick.
        setOnClickListeners(this,btnPayTrue,ckBalancePay,ckAliPay,ckWeixinPay,llBalancePay,llAliPay,llWeixinPay);
        // All three pay methods read orderId, so this must run before any click. A missing price
        // extra is shown as "应付金额:null", because concatenating a null string gives the text
        // "null".
        price = getIntent().getStringExtra("price");
        orderId = getIntent().getStringExtra("orderId");
        goodsType = getIntent().getIntExtra("goodsType", 0);
        tvPayMoney.setText("应付金额:"+price);
    }

    private void weixinPay() {
        // Both callbacks dismiss the dialog, so it closes whichever way the request ends.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderIds", orderId);
        EasyHttp.doPost(this, ServerURL.WEIXIN_REQPAEAMS, params, null, WxPayVo.class, false, new EasyHttp.OnEasyHttpDoneListener<WxPayVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<WxPayVo> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                WxPayVo data = resultBean.data;
                // A false return is reported to the user as WeChat not being installed. This
                // callback itself opens neither the success screen nor the failure screen.
                boolean isSuccess = WeChatPayUtils.pay(mContext, data);
                if (!isSuccess) {
                    ToastUtil.showToastDefault(mContext, "未安装微信");
                }
            }

            @Override
            public void onEasyHttpFailure(final int errorCode, final String message) {
                // A failed parameter request only shows the server message; nothing is refreshed
                // and the user stays here.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    private void balancePay() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderIds", orderId);
        // Here a successful request is itself the successful payment; no payment SDK step follows.
        EasyHttp.doPost(this, ServerURL.PLAT_BALANCE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(final ResultBean<String> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                Intent intent = new Intent(mContext, PaySuccessActivity.class);
                intent.putExtra("goodsType", goodsType);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                ToastUtil.showToastDefault(mContext, "支付成功");
                EventBus.getDefault().post(new RefreshShopCarEventBus());
                finish();
            }

            @Override
            public void onEasyHttpFailure(final int errorCode, final String message) {
                // Unlike the other two methods, a failed balance request also opens the failure
                // screen and refreshes the shop cart.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,message);
                openActivity(PayFailActivity.class);
                EventBus.getDefault().post(new RefreshShopCarEventBus());
            }
        });
    }
    private void aliPay() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderIds", orderId);
        // The response data string is handed unchanged to PayTask.payV2 as the order info.
        EasyHttp.doPost(this, ServerURL.ALIPAY_REQPARAMA, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(final ResultBean<String> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // The Alipay SDK call blocks, so it runs off the main thread and reports back via mHandler
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PaySelectActivity.this);
                        Map<String, String> result = alipay.payV2(resultBean.data, true);
                        Log.i("msp", result.toString());

                        // The result map crosses back to the main thread as msg.obj, where
                        // mHandler wraps it in PayResult.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // A new thread is started on each successful request; the loading dialog is
                // already closed at this point.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onEasyHttpFailure(final int errorCode, final String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,message);
            }
        });
    }
}
