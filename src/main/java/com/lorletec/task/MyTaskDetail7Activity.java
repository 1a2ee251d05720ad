/*
 * Shows a task awaiting confirmation and lets the user accept or decline it. doBusiness fetches
 * the details from get_task_detail, parses the first element of the "info" array into taskDetail,
 * and setTextView writes them to the views, including publisher, phone and fleet. The two buttons
 * post the stored credentials and task_id to confirm_task or disagree_task. A reply state of 0
 * sets result code 100 and closes the screen, and the reply's info is toasted in either case.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyTaskDetail;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.DateTimeDialog;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务--待确认
 */
public class MyTaskDetail7Activity extends BaseActivity {

	/**
	 * From the launching Bundle; used by the detail request and by both button posts.
	 */
	private String task_id;
	private TextView tv_startplace,tv_endplace,tv_approach,tv_car,tv_content,tv_starttime,tv_endtime,tv_publisher,tv_tel,tv_confirm,tv_disagree,tv_fleet,tv_type;
	/**
	 * Written by the detail callback and read by setTextView, which must not run before it is set.
	 */
	private MyTaskDetail taskDetail;
	
	@Override
	public void widgetClick(View v) {
		int i = v.getId();
		AjaxParams params = new AjaxParams();
		// Dispatches on the clicked view id; a click on any other view sends nothing.
		if(i ==R.id.tv_confirm){
	    	// Credentials are read from MyApplication under "userid" and "userpwd" at click time.
	    	params.put("user_name", MyApplication.getString("userid"));
	    	params.put("password", MyApplication.getString("userpwd"));
	    	params.put("task_id", task_id);
	    	Logger("confirm_task task_id=" + task_id);
	    	HttpUtils.postAsyncHttp("confirm_task", params, new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable arg0, int arg1, String arg2) {
					Logger(arg2);
	    			Toaster("网络异常");
				}
				@Override
				public void onSuccess(Object arg0) {
					Logger(arg0.toString());
	    			try {
	    				JSONObject obj = new JSONObject(arg0.toString());
	    				int state = obj.getInt("state");
	    				// finish only schedules the close, so the info toast below still shows. A
	    				// non-zero state keeps the screen open, so the user can press a button
	    				// again.
	    				if(0 == state){
	    					// Result code 100 is returned on success, and the disagree branch
	    					// returns the same code, so the caller cannot tell from the code alone
	    					// which action was taken.
	    					setResult(100);
	    					finish();
	    				}
	    				String info = obj.getString("info");
	    				Toaster(info);
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    			}
				}
			});
		}else if(i == R.id.tv_disagree){
			// Same request shape as confirm_task, built in its own params object.
			AjaxParams disParms = new AjaxParams();
			disParms.put("user_name", MyApplication.getString("userid"));
			disParms.put("password", MyApplication.getString("userpwd"));
			disParms.put("task_id", task_id);
			Logger("disagree_task task_id=" + task_id);
			HttpUtils.postAsyncHttp("disagree_task", disParms, new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable arg0, int arg1, String arg2) {
					Logger(arg2);
					Toaster("网络异常");
				}
				@Override
				public void onSuccess(Object arg0) {
					Logger(arg0.toString());
					try {
						JSONObject obj = new JSONObject(arg0.toString());
						int state = obj.getInt("state");
						// Same handling as confirm: state 0 closes with code 100, and info is
						// toasted either way.
						if(0 == state){
							setResult(100);
							finish();
						}
						String info = obj.getString("info");
						Toaster(info);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	public void initParms(Bundle parms) {
		task_id = parms.getString("task_id");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mytask_detail7;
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
		tv_fleet = (TextView)findViewById(R.id.tv_fleet);
		tv_publisher = (TextView)findViewById(R.id.tv_publisher);
		tv_tel = (TextView)findViewById(R.id.tv_tel);
		tv_type = (TextView)findViewById(R.id.tv_type);
		tv_confirm = (TextView)findViewById(R.id.tv_confirm);
		tv_confirm.setOnClickListener(this);
		tv_disagree = (TextView)findViewById(R.id.tv_disagree);
		tv_disagree.setOnClickListener(this);
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void doBusiness(Context mContext) {
		// Without a task_id nothing is requested, and the views keep their layout text.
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
						JSONObject obj = new JSONObject(arg0.toString());
						String info = obj.getString("info");
						// info is a JSON array in string form, and only index 0 is used. A
						// malformed reply or an empty array ends in the catch with no fields
						// filled.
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

	protected void setTextView() {
		tv_startplace.setText(taskDetail.getDeparture_place());
		tv_endplace.setText(taskDetail.getDestination_place());
		// Planned times go through DateTimeDialog.StringToFormat with argument 5 before display.
		tv_starttime.setText(DateTimeDialog.StringToFormat(taskDetail.getDeparture_time(), 5));
		tv_endtime.setText(DateTimeDialog.StringToFormat(taskDetail.getArrival_time(), 5));
		tv_approach.setText(getTjd(taskDetail.getApproach_list()));
		tv_car.setText(taskDetail.getLicense_plate_number());
		tv_content.setText(taskDetail.getCar_causes());
		tv_publisher.setText(taskDetail.getPublisher_name());
		tv_tel.setText(taskDetail.getPublisher_phone());
		// task_type must parse as an integer: 0 and 1 show one-way, 2 shows round trip, and other
		// values leave the view unchanged.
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
		// The fleet name is set after the switch, so it is shown whatever the task type.
		tv_fleet.setText(taskDetail.getFleet_name());
	}
	
	/**
	 * Replaces each full-width comma with an arrow, so "A，B" becomes "A→B"; null stays null.
	 */
	public String getTjd(String tjd){
		if(tjd != null){
			return tjd.replace("，", "→");
		}else{
			return tjd;
		}
	}
}
