/*
 * Collects a review of a task (four star ratings and a free-text remark) and posts it to
 * evaluate_task. The post also carries the stored user credentials and the task_id from the
 * launching Bundle. A reply state of 0 sets RESULT_OK and closes the screen, and
 * MyTaskDetail4Activity reacts to that by closing itself as well. The reply's info text is shown
 * as a toast whenever the reply parses.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务--点评
 */
public class MyTaskDetail5Activity extends BaseActivity {
	/**
	 * Set by initParms from the Bundle key "task_id" that MyTaskDetail4Activity fills in.
	 */
	private String task_id;
	private RatingBar rb1,rb2,rb3,rb4;
	private EditText et_reason;
	private TextView tv_size,tv_appraise;
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
	    case R.id.tv_appraise://点评
	    	// Ratings are sent as float text, so a bar at 4 stars sends "4.0" and one at three and
	    	// a half sends "3.5".
	    	float rb1count = rb1.getRating();
	    	float rb2count = rb2.getRating();
	    	float rb3count = rb3.getRating();
	    	float rb4count = rb4.getRating();
	    	AjaxParams params = new AjaxParams();
	    	// Credentials are read from MyApplication under the keys "userid" and "userpwd" at
	    	// click time, not when the screen starts.
	    	params.put("user_name", MyApplication.getString("userid"));
	    	params.put("password", MyApplication.getString("userpwd"));
	    	params.put("task_id", task_id);
	    	params.put("processing_speed_1_5", rb1count+"");//1-5分
	    	params.put("execution_speed_1_5", rb2count+"");//1-5分
	    	params.put("execution_quality_1_5", rb3count+"");//1-5分
	    	params.put("driving_habits_1_5", rb4count+"");//1-5分
	    	params.put("car_evaluation", et_reason.getText().toString());
	    	Logger("evaluate_task task_id=" + task_id);
	    	HttpUtils.postAsyncHttp("evaluate_task", params, new AjaxCallBack<Object>() {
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
	    				int state = obj.getInt("state");
	    				// finish only schedules the close, so the info toast below still runs
	    				// after a successful review.
	    				if(0 == state){
	    					setResult(RESULT_OK);
	    					finish();
	    				}
	    				// On a non-zero state the screen stays open with the entered ratings and
	    				// text, so the user sees the server's info and can send again.
	    				String info = obj.getString("info");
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
		task_id = parms.getString("task_id");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mytask_detail5;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("我的任务");
		rb1 = (RatingBar)findViewById(R.id.rb1);
		rb2 = (RatingBar)findViewById(R.id.rb2);
		rb3 = (RatingBar)findViewById(R.id.rb3);
		rb4 = (RatingBar)findViewById(R.id.rb4);
		et_reason = (EditText)findViewById(R.id.et_reason);
		tv_size = (TextView)findViewById(R.id.tv_size);
		tv_appraise = (TextView)findViewById(R.id.tv_appraise);
		tv_appraise.setOnClickListener(this);
		et_reason.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the remark length against 300, so 12 characters display "12/300"; this
				// runs after every edit, including deletions.
				tv_size.setText(s.length()+"/300");
			}
		});
	}

	@Override
	public View bindView() {
		return null;
	}

	/**
	 * Nothing is loaded on start; this screen only sends data.
	 */
	@Override
	public void doBusiness(Context mContext) {
	}

}
