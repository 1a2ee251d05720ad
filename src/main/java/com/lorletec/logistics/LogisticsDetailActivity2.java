/*
 * Shows a LogisticsOwner handed in through the bundle and deletes it on the server directly from
 * the delete button, with no confirmation step. doBusiness fills the views found in initView from
 * the object read in initParms. A successful delete (state 0) reports RESULT_OK and closes the
 * activity.
 */
package com.lorletec.logistics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsDetailActivity2 extends BaseActivity {
	private TextView tv_startplace, tv_endplace, tv_lf, tv_d, tv_bz,
			tv_delete;
	private LogisticsOwner owner;

	@Override
	public void initParms(Bundle pBundle) {
		// Null when the bundle has no "result" entry; doBusiness then leaves the views unfilled.
		owner = (LogisticsOwner) pBundle.getSerializable("result");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_logistics_detail2;
	}

	@Override
	public void initView(View pView) {
		((TextView) findViewById(R.id.title_txt)).setText("物流详情");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_lf = (TextView) findViewById(R.id.tv_lf);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_bz = (TextView) findViewById(R.id.tv_bz);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(this);

	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete:
			// The request goes out on the first tap, and each further tap sends another delete.
			AjaxParams params = new AjaxParams();
			params.put("user_name",
					MyApplication.getString("userid"));
			params.put("password",
					MyApplication.getString("userpwd"));
			params.put("passenger_id", owner.getId());
			HttpUtils.postAsyncHttp("delete_passenger", params,
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							if (null != strMsg) {
								Logger(strMsg);
							}
							Toaster("网络异常");
						};

						@Override
						public void onSuccess(Object t) {
							Logger(t.toString());
							try {
								JSONObject jsonObject = new JSONObject(
										t.toString());
								// Any state other than 0 keeps the screen open and only toasts the
								// server's info text.
								int state = jsonObject.getInt("state");
								if (state == 0) {
									setResult(RESULT_OK);
									finish();
								}
								String info = jsonObject
										.getString("info");
								Toaster(info);
							} catch (JSONException e) {
								e.printStackTrace();
								// Unlike in LogisticsDetailActivity, a response that fails to
								// parse also shows the network-error toast here.
								Toaster("网络异常");
							}
						}
					});
			break;

		default:
			break;
		}

	}

	@Override
	public void doBusiness(Context mContext) {
		// Only five text fields exist in this layout, and the same layout is used by
		// LogisticsDriverDetailActivity.
		if (null != owner) {
			tv_startplace.setText(owner.getDeparture_place());
			tv_endplace.setText(owner.getDestination_place());
			tv_lf.setText(owner.getCubic_meter());
			tv_d.setText(owner.getTonnage());
			tv_bz.setText(owner.getRemarks());

		}

	}

	@Override
	public View bindView() {
		return null;
	}

}
