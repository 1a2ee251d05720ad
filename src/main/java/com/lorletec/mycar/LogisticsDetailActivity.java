/*
 * Displays one LogisticsSitter entry received in the launching bundle under "result" and lets the
 * user delete it on the server. initParms stores the entry, initView binds the views and routes
 * the delete button to widgetClick, and doBusiness fills the views, joining the entry's approach
 * list into an arrow-separated route. A delete posts the entry id and stored credentials to
 * "delete_owner"; a zero state returns RESULT_OK and closes the screen.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsDetailActivity extends BaseActivity {
	private TextView tv_startplace;
	private TextView tv_endplace;
	private TextView tv_approach;
	private TextView tv_time;
	private TextView tv_money;
	private TextView tv_lf;
	private TextView tv_bz;
	private TextView owncars_label_sel;
	private TextView tv_delete;
	/**
	 * Receives the approach locations, each followed by an arrow; it is created in initView and
	 * filled in doBusiness.
	 */
	private StringBuffer sb;
	/**
	 * Null when the bundle has no "result"; doBusiness then leaves the views unfilled.
	 */
	private LogisticsSitter sitter;
	
	
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete:
			// Credentials are read from MyApplication under "userid" and "userpwd"; owner_id
			// identifies the entry to delete.
			AjaxParams params=new AjaxParams();
			params.put("user_name",MyApplication.getString("userid"));
			params.put("password", MyApplication.getString("userpwd"));
			params.put("owner_id", sitter.getId());
			HttpUtils.postAsyncHttp("delete_owner", params, new AjaxCallBack<Object>() {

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
						// State 0 means the delete succeeded: the caller gets RESULT_OK and this
						// screen finishes, but the info toast below still runs for every state.
						if (state==0) {
							//设置结果，并进行传送
							setResult(RESULT_OK);
							finish();
						}
						String info=obj.getString("info");
						Toaster(info);
					} catch (JSONException e) {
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
		sitter=(LogisticsSitter) parms.getSerializable("result");
		
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_logistics_detail3;
	}

	@Override
	public void initView(View view) {
		sb=new StringBuffer();
		TextView t = (TextView) this.findViewById(R.id.title_txt);
		t.setText("物流详情");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_approach = (TextView) findViewById(R.id.tv_approach);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_lf = (TextView) findViewById(R.id.tv_lf);
		tv_bz = (TextView) findViewById(R.id.tv_bz);
		owncars_label_sel=(TextView) findViewById(R.id.owncars_label_sel);
		tv_delete=(TextView) findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(this);
	}

	@Override
	public void doBusiness(Context mContext) {
		// Relies on initView having bound the views and initParms having set sitter.
		if (sitter!=null) {
			tv_startplace.setText(sitter.getDeparture_place());
			tv_endplace.setText(sitter.getDestination_place());
			try {
				// Each element is parsed into a Tujingdian; if parsing fails partway, the
				// locations read so far are still shown.
				JSONArray jsonArray=new JSONArray(sitter.getApproach_list());
				for (int i = 0; i < jsonArray.length(); i++) {
					Tujingdian tujingdian=GsonUtil.getGson().fromJson(jsonArray.getJSONObject(i).toString(), Tujingdian.class);
					sb.append(tujingdian.getLocation_1()+"→");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// drop the trailing arrow
			tv_approach.setText(sb.length() > 0 ? sb.toString().substring(0, sb.length()-1) : "");
			tv_time.setText(sitter.getRelease_time());
			tv_money.setText(sitter.getAmount());
			tv_lf.setText(sitter.getSeat());
			tv_bz.setText(sitter.getRemarks());
			owncars_label_sel.setText(sitter.getLicense_plate_number());
		}
	}

	@Override
	public View bindView() {
		return null;
	}

}
