/*
 * Shows a yes/no confirmation for an order action. On confirm, it either hands off to a category
 * chooser or calls the server itself. The fromWhere code given to the constructor picks both the
 * hint text in initView and the branch taken in onClick, so the two switches must stay in step.
 * Without a listener, codes 3, 5 and 6 send a delete or cancel request at once, while code 4 first
 * asks for a payment password. Each request shows a loading dialog, toasts the outcome and posts
 * EventBus refresh events on success.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.eventbus.RefreshShopOrderAllListEventBus;
import com.selralin.chezhanggui.eventbusentity.RefreshServiceOrderListEvent;
import com.selralin.chezhanggui.eventbusentity.RefreshSubscribeOrderListEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * @func 确认取消订单
 */
public class ConfirmCancelOrderDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.btn_affirm_cancel_order_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_affirm_cancel_order_sure)
    Button mBtnSure;
    @BindView(R.id.tv_affirm_cancel_order_hint)
    TextView mTvHint;

    /**
     * Action code from the caller, handled for 1 to 6. Any other value leaves the hint as it is in
     * the layout and, without a listener, makes the sure button only dismiss.
     */
    private int mFromWhere;
    /**
     * Sent as the orderId parameter in every request below. It is not checked for null or empty
     * here.
     */
    private String mOrderId;
    /**
     * When non-null, the sure button opens a CategoryChooseDialog with this listener and makes no
     * request of its own.
     */
    CategoryChooseDialog.OnChooseClickListener mListener;

    public interface GetPasswordImpl {
        void setGetPasswordImpl(String password);
    }
    GetPasswordImpl getPassword;

    public ConfirmCancelOrderDialog(Context context, int fromWhere, String orderId, CategoryChooseDialog.OnChooseClickListener listener) {
        super(context, R.layout.dialog_affirm_cancel_order);
        mFromWhere = fromWhere;
        mListener = listener;
        mOrderId = orderId;
        // initView reads mTvHint and both buttons, so it has to stay after the super call that
        // receives the layout.
        initView();
    }

    private void initView() {
        // Codes 1 and 2 share the cancel text, and 3 and 6 share the delete text. When confirmed,
        // 3 deletes a shop order and 6 deletes a subscription order.
        switch (mFromWhere) {
            case 1:
            case 2:
                mTvHint.setText("确定取消此次订单");
                break;
            case 3:
            case 6:
                mTvHint.setText("确认删除该订单");
                break;
            case 4:
                mTvHint.setText("确认收货");
                break;
            case 5:
                mTvHint.setText("确定取消此次预约");
                break;
        }
        // Both buttons share this listener, and onClick tells them apart by view id.
        setOnClickListeners(this, mBtnCancel, mBtnSure);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_affirm_cancel_order_cancel:
                dismiss();
                break;
            case R.id.btn_affirm_cancel_order_sure:
                // A listener takes priority over every fromWhere code, including 4, so on this
                // path there is no password prompt and no request.
                if(mListener !=null){
                    CategoryChooseDialog mDialog = new CategoryChooseDialog(mContext,mFromWhere);
                    mDialog.showDialog();
                    // The same action code is passed on, and the listener is attached only after
                    // the chooser is shown.
                    mDialog.setOnChooseClickListener(mListener);
                } else {
                    // Codes 1 and 2 have no case here, so without a listener they only dismiss.
                    switch (mFromWhere) {
                        case 4:
                            new InputPayPwdDialog(mContext, new GetPasswordImpl() {

                                @Override
                                public void setGetPasswordImpl(String password) {
                                    // A null or empty password is ignored and no receipt request
                                    // is sent. For example, fromWhere 4 with a typed password
                                    // posts token, orderId and paypwd to the confirm-receipt URL.
                                    if (!TextUtils.isEmpty(password)) {
                                        confirmShopOrder(password);
                                    }
                                }
                            }).show();
                            break;
                        case 6:
                            deleteSubscribeOrder();
                            break;
                        case 3:
                            deleteShopOrder();
                            break;
                        case 5:
                            cancelSubscribeOrder();
                            break;
                    }
                }

                // Runs right after the request is started or the next dialog is opened. The
                // callbacks below use the mContext field, not this dialog's visibility.
                dismiss();
                break;
        }
    }

    /**
     * Deletes a shop order. On success it posts both the shop order list refresh and the service
     * order refresh with code 1, the same pair that confirmShopOrder posts.
     */
    private void deleteShopOrder() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String,String> params = new HashMap<>();
        // AppConfig.userVo must be non-null here, or this throws before the request is made.
        params.put("token", AppConfig.userVo.token);
        params.put("orderId",mOrderId);
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_DELETE,params,null,null,false, new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                // Each callback dismisses the loading dialog first, so it closes whether the
                // request succeeds or fails.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,"删除订单成功");
                EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
                EventBus.getDefault().post(new RefreshServiceOrderListEvent(1));
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,error);
            }
        });
    }

    /**
     * Cancels an appointment. Success posts only the subscribe list refresh with code 2, not the
     * shop order events.
     */
    private void cancelSubscribeOrder() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String,String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderId",mOrderId);
        EasyHttp.doPost(mContext,ServerURL.APPOINTMENT_CANCEL,params,null,null,false,new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,"取消订单成功");
                EventBus.getDefault().post(new RefreshSubscribeOrderListEvent(2));
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,error);
            }
        });
    }

    /**
     * Same request shape and refresh event as cancelSubscribeOrder, sent to the appointment delete
     * URL instead.
     */
    private void deleteSubscribeOrder() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String,String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderId",mOrderId);
        EasyHttp.doPost(mContext,ServerURL.APPOINTMENT_DELETE,params,null,null,false,new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,"删除订单成功");
                EventBus.getDefault().post(new RefreshSubscribeOrderListEvent(2));
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,error);
            }
        });
    }

    /**
     * Reached from the password callback in onClick, which only passes a non-empty value. paypwd
     * is sent exactly as given.
     */
    final void confirmShopOrder(String paypwd) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String,String> params = new HashMap<>();
        params.put("token",AppConfig.userVo.token);
        params.put("orderId",mOrderId);
        params.put("paypwd",paypwd);
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_CONFIRM_RECEIPT,params,null,null,false, new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,"确认收货成功");
                EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
                EventBus.getDefault().post(new RefreshServiceOrderListEvent(1));
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext,error);
            }
        });
    }
}
