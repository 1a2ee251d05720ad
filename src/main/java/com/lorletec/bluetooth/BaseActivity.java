/*
 * Base activity that runs setup in a fixed order in onCreate. It hands the intent extras to
 * initParms, then takes the content view from bindView or, failing that, inflates bindLayout, and
 * sets it. It then calls initView and doBusiness. Subclasses pass this activity as the click
 * listener and receive clicks through widgetClick. Helpers cover starting activities with a
 * Bundle, short toasts, debug logs, a lazily created progress dialog that onDestroy closes, an
 * empty-list tip and the screen size.
 */
package com.lorletec.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.myview.MyProgressDialog;

/**
 * 车队/检测部分的 Activity 基类
 * 顺序：initParms(intent 的 extras，可能为 null) → bindView/bindLayout → setContentView → initView → doBusiness
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Uses the runtime class's simple name, so a subclass such as DrBaiduMapActivity logs under
	 * "DrBaiduMapActivity".
	 */
	private final String TAG = getClass().getSimpleName();

	private MyProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is null when the intent carries no extras, so every initParms must accept a
		// null Bundle.
		initParms(getIntent().getExtras());
		View mContextView = bindView();
		// A view from bindView wins over the layout id, and an id of 0 means no layout. In that
		// case mContextView stays null and setContentView is skipped.
		if (mContextView == null && bindLayout() != 0) {
			mContextView = getLayoutInflater().inflate(bindLayout(), null);
		}
		if (mContextView != null) {
			setContentView(mContextView);
		}
		// Runs after setContentView so that findViewById works inside initView. The argument is
		// null when neither bindView nor bindLayout supplied a view.
		initView(mContextView);
		doBusiness(this);
	}

	@Override
	public void onClick(View v) {
		widgetClick(v);
	}

	/** 点击事件 */
	public abstract void widgetClick(View v);

	/** 取 intent 传来的参数 */
	public abstract void initParms(Bundle parms);

	/** 布局 id（bindView 返回 null 时使用；0 为没有布局） */
	public abstract int bindLayout();

	/** 直接给出的布局 View */
	public abstract View bindView();

	/** 初始化控件 */
	public abstract void initView(final View view);

	/** 业务操作（没有时不必覆写） */
	public void doBusiness(Context mContext) {
	}

	/** 沉浸状态栏 */
	public void setSteepStatusBar(boolean isSetStatusBar) {
		if (isSetStatusBar) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public void startActivity(Class<?> clz, Bundle bundle) {
		Intent intent = new Intent(this, clz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	public void Toaster(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void Logger(String msg) {
		Log.d(TAG, msg);
	}

	/** 显示加载框 */
	public void openProgress() {
		if (progressDialog == null) {
			// Created once and reused by later calls.
			progressDialog = MyProgressDialog.createDialog(this);
		}
		// Showing is skipped while the activity is finishing, because its window is going away.
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	/** 关闭加载框 */
	public void closeProgress() {
		// Does nothing when the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 列表为空时显示“暂无数据” */
	public void nodataTip(ListView listView, Context context) {
		// Returning early when an empty view exists means repeated calls add only one tip. The tip
		// also needs a ViewGroup parent to be added to.
		if (listView.getEmptyView() != null || !(listView.getParent() instanceof ViewGroup)) {
			return;
		}
		TextView tip = new TextView(context);
		tip.setText(R.string.no_data);
		tip.setGravity(android.view.Gravity.CENTER);
		// Starts hidden; after setEmptyView the ListView shows it only while the adapter is empty.
		tip.setVisibility(View.GONE);
		((ViewGroup) listView.getParent()).addView(tip, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setEmptyView(tip);
	}

	/** 屏幕宽度 */
	public int getsWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度 */
	public int getsHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
		// window.
		closeProgress();
		super.onDestroy();
	}
}
