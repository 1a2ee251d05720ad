package com.selralin.chezhanggui.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时显示的加载框，同一时间只有一个
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, "加载中...");
    }

    public static void showLoadingDialog(Context context, String message) {
        dismissLoadingDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissLoadingDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
