/*
 * IUiListener for QQ shares that only tells the user the outcome as a short toast, using the
 * context passed in.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 分享结果回调：把结果提示给用户
 */
public class BaseUIListener implements IUiListener {

    /**
     * Used only as the context for the toasts.
     */
    private final Context mContext;

    public BaseUIListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.showToastDefault(mContext, "分享成功");
    }

    @Override
    public void onError(UiError e) {
        // Appends the SDK's error text to the failure message.
        ToastUtil.showToastDefault(mContext, "分享失败：" + e.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastDefault(mContext, "分享取消");
    }
}
