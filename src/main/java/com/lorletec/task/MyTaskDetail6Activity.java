/*
 * Shows a reviewed task's details together with the review given for it. doBusiness requests
 * get_evaluation_task for the task_id from the launching Bundle. A reply state of 1 shows the
 * server's info as a toast; any other state parses info as a JSON array whose first element
 * becomes a TaskDetail. That object's approach_list arrives as a JSON array of stop objects and is
 * rewritten into one arrow-joined string. setTextView then writes every field and the four ratings
 * into the views found in initView.
 */
package com.lorletec.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorletec.bean.TaskDetail;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.drivereport.DriveReportActivity;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务中心--点评详情
 */
public class MyTaskDetail6Activity extends BaseActivity {

	private String task_id;
	private TextView tv_startplace,tv_endplace,tv_approach,tv_car,tv_content,tv_operator,tv_starttime,tv_endtime,tv_real_starttime,tv_real_endtime,tv_type;
	private RatingBar rb1,rb2,rb3,rb4;
	/**
	 * A plain TextView, because the review text is only displayed here.
	 */
	private TextView et_reason;
	
	@Override
	public void widgetClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
	    case R.id.tv_read:
			intent.setClass(this, DriveReportActivity.class);
	        break;
		default:
			break;
		}
    	// Runs after the switch whatever view was clicked; tv_read is the only view given this
    	// listener.
    	startActivity(intent);
	}

	@Override
	public void initParms(Bundle parms) {
		task_id = parms.getString("task_id");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mytask_detail6;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("任务中心");
		TextView read = (TextView)findViewById(R.id.tv_read);
		read.setOnClickListener(this);
		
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
		rb1 = (RatingBar)findViewById(R.id.rb1);
		rb2 = (RatingBar)findViewById(R.id.rb2);
		rb3 = (RatingBar)findViewById(R.id.rb3);
		rb4 = (RatingBar)findViewById(R.id.rb4);
		et_reason = (TextView)findViewById(R.id.et_reason);
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void doBusiness(Context mContext) {
		AjaxParams params = new AjaxParams();
		params.put("task_id", task_id);
		Logger(params.toString());
		HttpUtils.getAsyncHttp("get_evaluation_task", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable arg0, int arg1, String arg2) {
				Logger(arg2);
				Toaster("网络异常");
			}
			@Override
			public void onSuccess(Object arg0) {
				Logger(arg0.toString());
				try {
					JSONObject json = new JSONObject(arg0.toString());
					int state = json.getInt("state");
					String info = json.getString("info");
					// Only state 1 counts as an error. Any other value is treated as success, and
					// info must then be a JSON array in string form.
					if(1 == state){
						Toaster(info);
					}else{
						JSONArray array = new JSONArray(info);
						// Only the first array element is read; an empty array throws
						// JSONException, and nothing is shown.
						TaskDetail taskDetail = GsonUtil.getGson().fromJson(array.getJSONObject(0).toString(), TaskDetail.class);
						
						// Here approach_list holds JSON array text; each element is mapped to a
						// Tujingdian, and only its location_1 is kept.
						JSONArray approchJsons = new JSONArray(taskDetail.getApproach_list());
						
						// 途经点用箭头连接
						StringBuffer sBuffer = new StringBuffer();
						for(int i = 0; i < approchJsons.length();i++){
							Tujingdian tujingdian = GsonUtil.getGson().fromJson(approchJsons.getJSONObject(i).toString(), Tujingdian.class);
							// Arrows go only between stops. For locations A, B and C the loop
							// appends "A→", "B→", then "C", giving "A→B→C". An empty array yields
							// an empty string.
							if(i == approchJsons.length()-1){
								sBuffer.append(tujingdian.getLocation_1());
							}else{
								sBuffer.append(tujingdian.getLocation_1()+"→");
							}
						}
						// Overwrites the JSON text with the joined string, so setTextView can
						// display approach_list directly.
						taskDetail.setApproach_list(sBuffer.toString());
						setTextView(taskDetail); 
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected void setTextView(TaskDetail taskDetail) {
		tv_startplace.setText(taskDetail.getDeparture_place());
		tv_endplace.setText(taskDetail.getDestination_place());
		// Times are shown exactly as received, with no formatting applied.
		tv_starttime.setText(taskDetail.getDeparture_time());
		tv_endtime.setText(taskDetail.getArrival_time());
		tv_car.setText(taskDetail.getLicense_plate_number());
		// "0" and "1" show one-way; any other value, including null, shows round trip.
		if("0".equals(taskDetail.getTask_type()) || "1".equals(taskDetail.getTask_type())){
			tv_type.setText("单程");
		}else{
			tv_type.setText("往返");
		}
		tv_approach.setText(taskDetail.getApproach_list());
		
		tv_operator.setText(taskDetail.getFull_name());
		tv_real_starttime.setText(taskDetail.getTime_go());
		tv_real_endtime.setText(taskDetail.getTime_arrive());
		tv_content.setText(taskDetail.getCar_causes());
		
		// Scores arrive as strings and are parsed to floats, so "4" becomes 4.0 stars; null or
		// non-numeric text throws from Float.parseFloat.
		rb1.setRating(Float.parseFloat(taskDetail.getProcessing_speed_1_5()));
		rb2.setRating(Float.parseFloat(taskDetail.getExecution_speed_1_5()));
		rb3.setRating(Float.parseFloat(taskDetail.getExecution_quality_1_5()));
		rb4.setRating(Float.parseFloat(taskDetail.getDriving_habits_1_5()));
		et_reason.setText(taskDetail.getCar_evaluation());
	}

}
