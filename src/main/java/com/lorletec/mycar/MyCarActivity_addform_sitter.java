/*
 * Lets a user post a ride offer, or a logistics offer when the launching intent's "type" extra is
 * "wuliu". Both kinds go to the same "add_shunfeng_info" endpoint. initView reads that extra to
 * show the tonnage controls and retitle the page, and widgetClick reads it again at submit time to
 * choose the fields to send. Start and destination are picked in MyCarAddMapAddrActivity through
 * request codes 103 and 104 and written back in onActivityResult. Submitting needs stored latitude
 * and longitude plus four filled fields, and the button stays disabled while a request is in
 * flight.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布顺风车/物流信息页面
 *
 */
public class MyCarActivity_addform_sitter extends BaseActivity{
	/**
	 * Start place shown to the user; filled from the result of request 103 and sent as
	 * departure_place.
	 */
	TextView txtqsd;
	/**
	 * Destination; filled from the result of request 104 and sent as destination_place.
	 */
	TextView mycar_addtask_ck_mdd;
	TextView mycar_sitter_btn_add;
	/**
	 * Counter value sent as seat for a ride and as cubic_meter for logistics.
	 */
	EditText mycar_addtask_ck_rs_value;
	EditText fb_dw_ck_beizhu;
	/**
	 * Both are bound to view id fb_dw_ck_zhi, but fb_dw_zhi is assigned only for the "wuliu" type,
	 * and it is the field read and sent as tonnage.
	 */
	EditText fb_dw_ck_zhi,fb_dw_zhi;
	ImageView mycar_addtask_ck_rs_jian;
	ImageView mycar_addtask_ck_rs_jia,fb_dw_ck_jian,fb_dw_ck_jia;
	Double Latitude,Longitude;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns with nothing changed when the picker closed without a result intent; resultCode
		// is not checked, so any returned intent is used.
		if(data==null){
			return;
		}
		
		switch (requestCode) {
		// Both codes read the same "qsd" extra, and only the request code decides which label
		// receives it.
		case 103:
			txtqsd.setText(data.getExtras().get("qsd").toString());
			break;
		case 104:
			mycar_addtask_ck_mdd.setText(data.getExtras().get("qsd").toString());
			break;

		default:
			break;
		}
	}
	@Override
	public void widgetClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.mycar_addtask_ck_qsd:
			intent.setClass(this, MyCarAddMapAddrActivity.class);
			startActivityForResult(intent, 103);
			break;
		case R.id.mycar_addtask_ck_mdd:
			intent.setClass(this, MyCarAddMapAddrActivity.class);
			startActivityForResult(intent, 104);
			break;
		case R.id.mycar_addtask_ck_rs_jian:
			try {
				// Decrements only while the text is not exactly "0", so "3" becomes "2" and "0"
				// stays "0". Empty or non-numeric text throws NumberFormatException, which is
				// caught and leaves the text as it was.
				if (!("0".equals(mycar_addtask_ck_rs_value.getText().toString()))) {
					mycar_addtask_ck_rs_value.setText(""
							+ (Integer.parseInt(mycar_addtask_ck_rs_value.getText()
									.toString()) - 1));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case R.id.mycar_addtask_ck_rs_jia:
			try {
				// No upper bound, so "5" becomes "6"; text that does not parse is left unchanged.
				mycar_addtask_ck_rs_value.setText(""
						+ (Integer.parseInt(mycar_addtask_ck_rs_value.getText()
								.toString()) + 1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case R.id.fb_dw_ck_jian:
			try {
				// Same floor-at-"0" rule as the counter above, applied to the tonnage field.
				if (!("0".equals(fb_dw_zhi.getText().toString()))) {
					fb_dw_zhi.setText(""
							+ (Integer.parseInt(fb_dw_zhi.getText()
									.toString()) - 1));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case R.id.fb_dw_ck_jia:
			try {
				fb_dw_zhi.setText(""
						+ (Integer.parseInt(fb_dw_zhi.getText()
								.toString()) + 1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;

		case R.id.mycar_sitter_btn_add:
			// Both stored coordinates must be non-null. Otherwise the else branch shows the stored
			// values and the button is never disabled.
			boolean jwd=MyApplication.getString("lati") != null & MyApplication.getString("longi") != null;
			if(jwd){
				Log.i("quanjujwd", MyApplication.getString("lati")+"|"+MyApplication.getString("longi"));
				// Disabled before validation and the request so repeated taps cannot post twice;
				// each failing path below sets it clickable again, and a state of 0 closes the
				// page instead.
				mycar_sitter_btn_add.setClickable(false);
				// panEmpty returns true when all four checked fields are filled, so this branch is
				// the valid case.
				if (panEmpty()) {
					if ("wuliu".equals(getIntent().getStringExtra("type"))) {
						AjaxParams ajaxParams = new AjaxParams();
						ajaxParams.put("user_name", MyApplication.getString("userid"));
						ajaxParams.put("password", MyApplication.getString("userpwd"));
						// Type "2" marks logistics: the counter goes to cubic_meter, the tonnage
						// field goes to tonnage, and seat is fixed at "0".
						ajaxParams.put("type", "2");
						ajaxParams.put("departure_place", txtqsd.getText().toString());
						ajaxParams.put("destination_place", mycar_addtask_ck_mdd.getText().toString());
						// The departure time sent is the moment of submitting, in epoch
						// milliseconds, not a time the user chose.
						ajaxParams.put("departure_time", System.currentTimeMillis()+"");
						ajaxParams.put("amount", "0");
						ajaxParams.put("cubic_meter", mycar_addtask_ck_rs_value.getText().toString());
						ajaxParams.put("tonnage",fb_dw_zhi.getText().toString());
						ajaxParams.put("remarks", fb_dw_ck_beizhu.getText().toString());
						ajaxParams.put("seat", "0");
						ajaxParams.put("longitude", MyApplication.getString("longi"));
						ajaxParams.put("latitude", MyApplication.getString("lati"));
						HttpUtils.postAsyncHttp("add_shunfeng_info",
								ajaxParams, new AjaxCallBack<Object>() {
									@Override
									public void onFailure(Throwable t, int errorNo,
														  String strMsg) {
										mycar_sitter_btn_add.setClickable(true);
										Logger(strMsg);
										Toaster("网络异常");
									}
		
									@Override
									public void onSuccess(Object t) {
										Logger(t.toString());
										try {
											JSONObject jo = new JSONObject(t.toString());
											// A state of 0 closes the page. Any other state keeps
											// it open with the button re-enabled, and in both
											// cases the server's "info" text is shown.
											if(jo.getInt("state")==0){
												finish();
											} else {
												mycar_sitter_btn_add.setClickable(true);
											}
											Toast.makeText(MyCarActivity_addform_sitter.this, jo.getString("info"), Toast.LENGTH_SHORT).show();
										} catch (JSONException e) {
											e.printStackTrace();
											mycar_sitter_btn_add.setClickable(true);
											Toaster("网络异常");
										}
									}
								});
					}else {
						AjaxParams p = new AjaxParams();
						p.put("user_name", MyApplication.getString("userid"));
						p.put("password", MyApplication.getString("userpwd"));
						// Type "1" marks a ride: the counter goes to seat and both freight fields
						// are fixed at "0".
						p.put("type", "1");
						p.put("departure_place", txtqsd.getText().toString());
						p.put("destination_place", mycar_addtask_ck_mdd.getText().toString());
						p.put("departure_time", System.currentTimeMillis()+"");
						p.put("amount", "0");
						p.put("cubic_meter", "0");
						p.put("tonnage", "0");
						p.put("remarks", fb_dw_ck_beizhu.getText().toString());
						p.put("seat", mycar_addtask_ck_rs_value.getText().toString());
						p.put("longitude", MyApplication.getString("longi"));
						p.put("latitude", MyApplication.getString("lati"));
						HttpUtils.postAsyncHttp("add_shunfeng_info", p, new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								try {
									JSONObject jo = new JSONObject(t);
									Toast.makeText(MyCarActivity_addform_sitter.this, jo.getString("info"), Toast.LENGTH_SHORT).show();
									// Same state handling as the logistics branch, but here the
									// "info" toast is shown before the page finishes.
									if(jo.getInt("state")==0){
										finish();
									} else {
										mycar_sitter_btn_add.setClickable(true);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									mycar_sitter_btn_add.setClickable(true);
									Toaster("网络异常");
								}
							}
		
							@Override
							public void onFailure(Throwable t, int errorNo,
												  String strMsg) {
								mycar_sitter_btn_add.setClickable(true);
								// Shows the library's failure message itself, where the logistics
								// branch shows a fixed text.
								Toast.makeText(MyCarActivity_addform_sitter.this, strMsg, Toast.LENGTH_SHORT).show();
								super.onFailure(t, errorNo, strMsg);
							}
						});
					}
				} else {
					// Nothing was sent, so the button is released at once.
					mycar_sitter_btn_add.setClickable(true);
					Toast.makeText(MyCarActivity_addform_sitter.this, "请填写完整信息！", Toast.LENGTH_SHORT).show();
				}
			}else{
				// Reached before the button is disabled, so it stays clickable for another try.
				Toaster("未定位到当前位置信息！LONGI:" + MyApplication.getString("longi")+"LATI:"+MyApplication.getString("lati"));
			}
			break;
		default:
			break;
		}
	}
	@Override
	public int bindLayout() {
		return R.layout.activity_mycar_addtask_chengke;
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		TextView title_txt = (TextView) view.findViewById(R.id.title_txt);
		mycar_addtask_ck_mdd = (TextView) view.findViewById(R.id.mycar_addtask_ck_mdd);
		// Default title; replaced below for the logistics type.
		title_txt.setText(R.string.mycar_title);
		mycar_sitter_btn_add = (TextView) view.findViewById(R.id.mycar_sitter_btn_add);
		fb_dw_ck_beizhu = (EditText) view.findViewById(R.id.fb_dw_ck_beizhu);
		// Logistics mode relabels the counter row and makes the tonnage stepper and its unit label
		// visible; in ride mode these views keep their layout visibility.
		if ("wuliu".equals(getIntent().getStringExtra("type"))) {
			((TextView)view.findViewById(R.id.fb_dw_ck_rs)).setText(R.string.lifangdanwei_null);
			fb_dw_ck_jian = (ImageView) view.findViewById(R.id.fb_dw_ck_jian);
			fb_dw_zhi = (EditText) view.findViewById(R.id.fb_dw_ck_zhi);
			fb_dw_ck_jia = (ImageView) view.findViewById(R.id.fb_dw_ck_jia);
			TextView fb_dw_ck_danwei = (TextView) view.findViewById(R.id.fb_dw_ck_danwei);
			fb_dw_ck_jian.setVisibility(View.VISIBLE);
			fb_dw_zhi.setVisibility(View.VISIBLE);
			fb_dw_ck_jia.setVisibility(View.VISIBLE);
			fb_dw_ck_danwei.setVisibility(View.VISIBLE);
			title_txt.setText("我的物流");
		}
		txtqsd = (TextView) view.findViewById(R.id.mycar_addtask_ck_qsd);
		txtqsd.setOnClickListener(this);
		mycar_addtask_ck_rs_value = (EditText) view.findViewById(R.id.mycar_addtask_ck_rs_value);
		mycar_addtask_ck_mdd.setOnClickListener(this);
		mycar_addtask_ck_rs_jian = (ImageView) view.findViewById(R.id.mycar_addtask_ck_rs_jian);
		mycar_addtask_ck_rs_jia = (ImageView) view.findViewById(R.id.mycar_addtask_ck_rs_jia);
		mycar_addtask_ck_rs_jian.setOnClickListener(this);
		mycar_addtask_ck_rs_jia.setOnClickListener(this);
		mycar_sitter_btn_add.setOnClickListener(this);
		// These lookups run for every type so the tonnage buttons always get click listeners.
		// fb_dw_zhi, which those buttons change, is assigned only in the branch above.
		fb_dw_ck_zhi = (EditText) view.findViewById(R.id.fb_dw_ck_zhi);
		fb_dw_ck_jian = (ImageView) view.findViewById(R.id.fb_dw_ck_jian);
		fb_dw_ck_jia = (ImageView) view.findViewById(R.id.fb_dw_ck_jia);
		fb_dw_ck_jian.setOnClickListener(this);
		fb_dw_ck_jia.setOnClickListener(this);
	}

	/**
	 * 检查是否完全填写
	 * 
	 * @return
	 */
	private Boolean panEmpty() {

		// Returns false when the start, destination, counter or remarks text is empty, so remarks
		// are required while the tonnage field is not checked. Text of only spaces counts as
		// filled.
		if ("".equals(txtqsd.getText().toString())
				|| "".equals(mycar_addtask_ck_mdd.getText().toString())
				|| "".equals(mycar_addtask_ck_rs_value.getText().toString())
				|| "".equals(fb_dw_ck_beizhu.getText().toString())) {
			return false;
		}
		return true;
	}
	@Override
	public void doBusiness(Context mContext) {

	}
}
