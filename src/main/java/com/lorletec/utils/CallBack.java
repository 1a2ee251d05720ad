/*
 * An AjaxCallBack whose failure handler offers a retry. With a live activity it shows a dialog
 * whose retry button calls refreshData; otherwise it shows a short toast. Subclasses override
 * refreshData to repeat their own request.
 */
package com.lorletec.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 带提示的请求回调：请求失败时提示网络异常，可点“重试”重新加载（refreshData）
 */
public class CallBack extends AjaxCallBack<Object> {

	private final Context context;

	public CallBack(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// A dialog needs an activity window that is not finishing, so any other context gets the
		// toast instead.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			new AlertDialog.Builder(context).setMessage("网络异常，请检查网络后重试")
					.setPositiveButton("重试", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							refreshData();
						}
					}).setNegativeButton("取消", null).show();
		} else {
			Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
		}
	}

	/** 重新加载数据，由使用者覆写 */
	public void refreshData() {
	}
}
