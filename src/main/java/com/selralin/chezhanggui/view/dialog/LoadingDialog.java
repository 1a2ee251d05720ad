/*
 * Keeps at most one ProgressDialog in a static field. Showing a new one first dismisses the
 * current one, and the field is cleared when a dialog is dismissed.
 */
package com.selralin.chezhanggui.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 网络请求时显示的加载框，同一时间只有一个
 */
public class LoadingDialog {

    /**
     * The dialog currently shown, or null.
     */
    private static ProgressDialog dialog;

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, "加载中...");
    }

    public static void showLoadingDialog(Context context, String message) {
        dismissLoadingDialog();
        final ProgressDialog current = new ProgressDialog(context);
        dialog = current;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // If an older dialog's dismiss callback arrives after a newer one was shown, this
                // identity check stops it from clearing the newer reference.
                if (dialog == current) {
                    dialog = null;
                }
            }
        });
        dialog.setMessage(message);
        // Outside touches do not close it; it stays until dismissLoadingDialog is called or the
        // user presses back.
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
