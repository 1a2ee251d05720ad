/*
 * Replaces the tracking device bound to a vehicle. The vehicle id comes from the extras, and
 * tapping the device-type label opens SelectCarTypeActivity, whose result fills the type name and
 * id. The confirm button checks that type, equipment number and SIM number are filled, then posts
 * them with the stored credentials to change_obd.
 */
package com.lorletec.owncars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

//更换小盒界面
public class ChangeObdActivity extends BaseActivity {
	private TextView txttitle,owncar_changecar_btn_sure;
	private EditText owncars_changecar_simnum,owncars_changecar_machnum;
	private TextView owncars_changecar_machtype;
	//车辆ID
	private String vehicle_id;
	//小盒名称
	private String typename;
	//小盒ID
	private String typeid;
	@Override
	public int bindLayout() {
		return R.layout.activity_changeobd;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.owncars_changecar_machtype:
			Intent intent = new Intent();
			intent.setClass(ChangeObdActivity.this, SelectCarTypeActivity.class);
			intent.putExtra("viewtype", 1);
			// viewtype 1 is passed to the selection screen, and the result comes back through
			// onActivityResult.
			startActivityForResult(intent, 300);
			break;

		case R.id.owncar_changecar_btn_sure:
			if (panEmpty()) {
				initNetData();
			}else{
				Toaster("请输入完整的信息！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any returned Intent is taken, whatever the request or result code, and it must carry
		// cartypename and cartypeid extras.
		if (data != null) {
			
			typename=data.getExtras().getString("cartypename");
			typeid=data.getExtras().getString("cartypeid");
			
			owncars_changecar_machtype.setText(typename);
		}

	}

	@Override
	public void initParms(Bundle parms) {
		// Without extras vehicle_id stays null and is sent as such.
		if (parms != null) {
			vehicle_id = parms.getString("vehicle_id");
		}
	}

	@Override
	public void initView(View view) {
		// Views are looked up on the activity, not on the passed-in view.
		owncars_changecar_machnum=(EditText)findViewById(R.id.owncars_changecar_machnum);
		owncars_changecar_simnum=(EditText)findViewById(R.id.owncars_changecar_simnum);
		txttitle = (TextView) findViewById(R.id.title_txt);
		txttitle.setText("更换设备");
		owncars_changecar_machtype= (TextView)findViewById(R.id.owncars_changecar_machtype);
		owncars_changecar_machtype.setOnClickListener(ChangeObdActivity.this);
		owncar_changecar_btn_sure = (TextView) findViewById(R.id.owncar_changecar_btn_sure);
		owncar_changecar_btn_sure.setOnClickListener(ChangeObdActivity.this);
	}

	@Override
	public void doBusiness(Context mContext) {

		
	}
	
	
	private void initNetData() {
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("user_name", MyApplication.getString("userid"));
		ajaxParams.put("password", MyApplication.getString("userpwd"));
		ajaxParams.put("vehicle_id", vehicle_id);
		// typeid is set only by a selection result; panEmpty checks the label text rather than
		// this field.
		ajaxParams.put("device_type", typeid);
		ajaxParams.put("equipment_number", owncars_changecar_machnum.getText().toString());
		ajaxParams.put("sim_card_number",owncars_changecar_simnum.getText().toString());
		// State 0 shows a message and closes the screen; any other state shows the server's info.
		HttpUtils.postAsyncHttp("change_obd", ajaxParams,new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Shows the failure message from the HTTP layer; the screen stays open for a
				// retry.
				Toaster(strMsg);
				}

			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				try {
					JSONObject json = new JSONObject(str);
					// getInt also accepts a numeric string, so "0" and 0 both count as success.
					if (json.getInt("state") == 0) {
						Toaster("操作成功！");
						finish();
					} else {
						Toaster(json.getString("info"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	private boolean panEmpty()
	{
		// Returns true only when all three fields are non-empty, so true means the form is
		// complete.
		if (owncars_changecar_machtype.getText().toString().equals("")||owncars_changecar_machnum.getText().toString().equals("")||owncars_changecar_simnum.getText().toString().equals("")) {
			return false;
		}else{
			return true;
		}
	}
	
}
