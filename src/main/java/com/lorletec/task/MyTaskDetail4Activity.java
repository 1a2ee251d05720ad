/*
 * Shows one task's details, fetched by task_id, and offers two ways on: the drive report and the
 * review screen. initParms stores the task_id from the launching Bundle. doBusiness requests
 * get_task_detail with that id, and its success callback parses the first element of the "info"
 * array into taskDetail. setTextView then fills the TextViews that initView found. When the review
 * screen returns RESULT_OK for request code 100, this screen closes too and passes result code 0
 * to its own caller.
 */
package com.lorletec.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorletec.bean.MyTaskDetail;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.drivereport.DriveReportActivity;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.DateTimeDialog;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务中心--任务详情，可查看行驶报告或进入点评
 */
public class MyTaskDetail4Activity extends BaseActivity {

	/**
	 * Read from the launching Bundle, sent to get_task_detail and forwarded to the review screen.
	 */
	private String task_id;
	private TextView tv_startplace,tv_endplace,tv_approach,tv_car,tv_content,tv_operator,tv_starttime,tv_endtime,tv_real_starttime,tv_real_endtime,tv_type;
	/**
	 * Set by the get_task_detail success callback, and setTextView reads it, so it must be set
	 * before that call.
	 */
	private MyTaskDetail taskDetail;
	
	@Override
	public void widgetClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
	    // Opens the drive report without passing task_id or any other extra.
	    case R.id.tv_read:
			intent.setClass(this, DriveReportActivity.class);
	    	startActivity(intent);
	        break;
	    case R.id.tv_appraise:
		    intent.setClass(this, MyTaskDetail5Activity.class);
	    	Bundle bundle = new Bundle();
	    	bundle.putString("task_id", task_id);
	    	intent.putExtras(bundle);
	    	// Request code 100 is the value onActivityResult checks to recognise the review
	    	// screen's reply.
	    	startActivityForResult(intent, 100);
	        break;
		default:
			break;
		}
	}

	@Override
	public void initParms(Bundle parms) {
		task_id = parms.getString("task_id");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mytask_detail4;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("任务中心");
		tv_startplace = (TextView)findViewById(R.id.tv_startplace);
		tv_endplace = (TextView)findViewById(R.id.tv_endplace);
		tv_starttime = (TextView)findViewById(R.id.tv_starttime);
		tv_endtime = (TextView)findViewById(R.id.tv_endtime);
		tv_approach = (TextView)findViewById(R.id.tv_approach);
		tv_car = (TextView)findViewById(R.id.tv_car);
		tv_content = (TextView)findViewById(R.id.tv_content);
		tv_operator = (TextView)findViewById(R.id.tv_operator);
		tv_real_starttime = (TextView)findViewById(R.id.tv_real_starttime);
		tv_real_endtime = (TextView)findViewById(R.id.tv_real_endtime);
		tv_type = (TextView)findViewById(R.id.tv_type);
		TextView read = (TextView)findViewById(R.id.tv_read);
		read.setOnClickListener(this);
		TextView appraise = (TextView)findViewById(R.id.tv_appraise);
		appraise.setOnClickListener(this);
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void doBusiness(Context mContext) {
		// With no task_id no request is sent, and the fields keep their layout text.
		if(task_id != null){
			AjaxParams params = new AjaxParams();
			params.put("task_id", task_id);
			Log.i(getClass().getSimpleName(), params.toString());
			HttpUtils.getAsyncHttp("get_task_detail", params, new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable arg0, int arg1, String arg2) {
					super.onFailure(arg0, arg1, arg2);
					Logger(arg2);
					Toaster("网络异常");
				}
				@Override
				public void onSuccess(Object arg0) {
					super.onSuccess(arg0);
					Logger(arg0.toString());
					try {
						// The reply's "info" value is itself a JSON array in string form, and only
						// its element at index 0 is used. A malformed body or an empty array ends
						// in the JSONException catch and leaves the views unfilled.
						JSONObject obj = new JSONObject(arg0.toString());
						String info = obj.getString("info");
						JSONArray array = new JSONArray(info);
						taskDetail = GsonUtil.getGson().fromJson(array.getJSONObject(0).toString(), MyTaskDetail.class);
						setTextView();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Relies on initView having found the views and on taskDetail being set.
	 */
	protected void setTextView() {
		tv_startplace.setText(taskDetail.getDeparture_place());
		tv_endplace.setText(taskDetail.getDestination_place());
		// Planned departure and arrival times pass through DateTimeDialog.StringToFormat with
		// argument 5, while the actual go and arrive times below are shown as received.
		tv_starttime.setText(DateTimeDialog.StringToFormat(taskDetail.getDeparture_time(), 5));
		tv_endtime.setText(DateTimeDialog.StringToFormat(taskDetail.getArrival_time(), 5));
		tv_approach.setText(getTjd(taskDetail.getApproach_list()));
		tv_car.setText(taskDetail.getLicense_plate_number());
		tv_content.setText(taskDetail.getCar_causes());
		tv_operator.setText(taskDetail.getDriver_name());
		tv_real_starttime.setText(taskDetail.getTime_go());
		tv_real_endtime.setText(taskDetail.getTime_arrive());
		// task_type must be an integer string: 0 and 1 both show one-way, 2 shows round trip, and
		// any other number leaves tv_type unchanged.
		int type = Integer.parseInt(taskDetail.getTask_type());
		switch (type) {
		case 0:
			tv_type.setText("单程");
			break;
		case 1:
			tv_type.setText("单程");
			break;
		case 2:
			tv_type.setText("往返");
			break;
		}
	}
	
	/**
	 * Turns a full-width-comma list into an arrow chain, so "A，B，C" becomes "A→B→C"; null is
	 * returned as null.
	 */
	public String getTjd(String tjd){
		if(tjd != null){
			return tjd.replace("，", "→");
		}else{
			return tjd;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful review closes this screen; backing out of the review leaves it open.
		if(requestCode == 100 && resultCode == RESULT_OK){
			setResult(0);
			finish();
		}
	}
}
