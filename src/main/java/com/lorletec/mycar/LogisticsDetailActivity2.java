/*
 * Displays a LogisticsOwner received in the launching bundle under "result" and deletes it on
 * request. initParms stores the entry, initView binds the views and routes the delete button to
 * widgetClick, and doBusiness fills the departure, destination, seat and remarks fields. A delete
 * posts the entry id as passenger_id with stored credentials to "delete_passenger"; a zero state
 * sends RESULT_OK back and closes the screen.
 */
package com.lorletec.mycar;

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
	private TextView tv_startplace;
	private TextView tv_endplace;
	private TextView tv_lf;
	private TextView tv_bz;
	private LogisticsOwner owner;
	private TextView tv_delete;
	
	
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete:
			AjaxParams params=new AjaxParams();
			params.put("user_name",MyApplication.getString("userid"));
			params.put("password", MyApplication.getString("userpwd"));
			params.put("passenger_id", owner.getId());
			HttpUtils.postAsyncHttp("delete_passenger", params, new AjaxCallBack<Object>() {

				@SuppressWarnings("unused")
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// The message can be null, so it is logged only when present; the toast shows
					// either way.
					if (strMsg!=null) {
						Logger(strMsg);
					}
					Toaster("网络异常");
				}

				@Override
				public void onSuccess(Object t) {
					Logger(t.toString());
					try {
						JSONObject obj=new JSONObject(t.toString());
						int	state=obj.getInt("state");
						// On state 0 the caller gets RESULT_OK and the screen finishes; the
						// server's info is still toasted for every state.
						if (state==0) {
							//设置结果，并进行传送
							setResult(RESULT_OK);
							finish();
						}
						String info=obj.getString("info");
						Toaster(info);
					} catch (JSONException e) {
						// A malformed reply or a missing "state" or "info" key ends here with no
						// toast.
						e.printStackTrace();
					}
				}

				
			});
			break;

		default:
			break;
		}
	}

	@Override
	public void initParms(Bundle parms) {
		// The cast assumes the serializable under "result" is a LogisticsOwner.
		owner=(LogisticsOwner) parms.getSerializable("result");
		
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_logistics_detail4;
	}

	@Override
	public void initView(View view) {
		TextView t = (TextView) this.findViewById(R.id.title_txt);
		t.setText("物流详情");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_lf = (TextView) findViewById(R.id.tv_lf);
		tv_bz = (TextView) findViewById(R.id.tv_bz);
		tv_delete=(TextView) findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(this);
	}

	@Override
	public void doBusiness(Context mContext) {
		// Relies on initView having bound the views; a null owner leaves them unfilled.
		if (owner!=null) {
			tv_startplace.setText(owner.getDeparture_place());
			tv_endplace.setText(owner.getDestination_place());
			tv_lf.setText(owner.getSeat());
			tv_bz.setText(owner.getRemarks());
		}
	}

	@Override
	public View bindView() {
		return null;
	}

}
