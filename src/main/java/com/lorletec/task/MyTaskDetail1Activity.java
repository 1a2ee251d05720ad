/*
 * Shows one task's details and lets the user accept it or give it up. doBusiness reads task_id
 * from the launching Intent and fetches get_task_detail. Its success callback parses the first
 * entry of the response's info array into taskDetail, and setTextView then fills the labels that
 * initView looked up. The two buttons post the stored credentials plus task_id to accept_task or
 * drop_task. On state 0 the screen sets result 100, posts a ConcernTaskEvent and closes, so
 * task_id is the state shared between loading and both actions.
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
import com.lorletec.event.ConcernTaskEvent;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.DateTimeDialog;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务详情
 */
public class MyTaskDetail1Activity extends BaseActivity {

	/**
	 * Detail labels filled by setTextView; they keep their layout text until the detail request
	 * succeeds.
	 */
	private TextView tv_startplace, tv_endplace, tv_starttime, tv_endtime,
			tv_approach, tv_car, tv_content, tv_fleet, tv_publisher, tv_route,
			tv_tel, tv_type;
	/**
	 * Action buttons; initView registers this activity as their click listener, so clicks reach
	 * widgetClick.
	 */
	private TextView tv_concern, tv_giveup;


	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		// Accept: credentials come from MyApplication under userid and userpwd. task_id is
		// whatever doBusiness read, so it is null if the Intent had no task_id extra.
		case R.id.tv_concern:
			AjaxParams params = new AjaxParams();
			params.put("user_name", MyApplication.getString("userid"));
			params.put("password", MyApplication.getString("userpwd"));
			params.put("task_id", task_id);
			HttpUtils.postAsyncHttp("accept_task", params,
					new AjaxCallBack<Object>() {
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							Logger(strMsg);
							Toaster("网络异常");
						}

						public void onSuccess(Object t) {
							super.onSuccess(t);
							Logger(t.toString());
							try {
								JSONObject jsonObject = new JSONObject(t
										.toString());
								// Only state 0 counts as success. The server's info text is
								// toasted in every parsed case, including after finish() has been
								// requested.
								if (jsonObject.getInt("state") == 0) {
									// Result 100 tells the caller the task changed, and the event
									// text "ok" lets subscribers tell accept apart from give-up.
									setResult(100);
									EventBus.getDefault().post(
											new ConcernTaskEvent("ok"));
									finish();
								}
								Toaster(jsonObject.getString("info"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						};
					});

			break;
		// Give up: same request shape as accept, sent to drop_task, and the event carries
		// "giveup".
		case R.id.tv_giveup:
			AjaxParams params2 = new AjaxParams();
			params2.put("user_name", MyApplication.getString("userid"));
			params2.put("password", MyApplication.getString("userpwd"));
			params2.put("task_id", task_id);
			HttpUtils.postAsyncHttp("drop_task", params2,
					new AjaxCallBack<Object>() {
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							Logger(strMsg);
							Toaster("网络异常");
						}

						public void onSuccess(Object t) {
							super.onSuccess(t);
							Logger(t.toString());
							try {
								JSONObject jsonObject = new JSONObject(t
										.toString());
								if (jsonObject.getInt("state") == 0) {
									setResult(100);
									EventBus.getDefault().post(
											new ConcernTaskEvent("giveup"));
									finish();
								}
								Toaster(jsonObject.getString("info"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						};
					});

			break;
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mytask_detail1;
	}

	@Override
	public View bindView() {
		return null;
	}

	/**
	 * Left empty because task_id is read from the Intent in doBusiness instead of from this
	 * Bundle.
	 */
	@Override
	public void initParms(Bundle parms) {
		
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("我的任务");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_approach = (TextView) findViewById(R.id.tv_approach);
		tv_car = (TextView) findViewById(R.id.tv_car);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_fleet = (TextView) findViewById(R.id.tv_fleet);
		tv_publisher = (TextView) findViewById(R.id.tv_publisher);
		tv_route = (TextView) findViewById(R.id.tv_route);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_type = (TextView) findViewById(R.id.tv_type);

		tv_concern = (TextView) findViewById(R.id.tv_concern);
		tv_concern.setOnClickListener(this);
		tv_giveup = (TextView) findViewById(R.id.tv_giveup);
		tv_giveup.setOnClickListener(this);

	}

	private String task_id;
	private MyTaskDetail taskDetail;

	@Override
	public void doBusiness(Context mContext) {
		// If the extra is absent, no request is sent and the labels stay as the layout left them.
		task_id = getIntent().getStringExtra("task_id");
		if (task_id != null) {
			AjaxParams params2 = new AjaxParams();
			params2.put("task_id", task_id);
			Log.i(getClass().getSimpleName(), params2.toString());
			HttpUtils.getAsyncHttp("get_task_detail", params2, new AjaxCallBack<Object>() {
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							Logger(strMsg);
							Toaster("网络异常");
						}

						public void onSuccess(Object t) {
							super.onSuccess(t);
							Logger(t.toString());
							try {
								JSONObject jsonObject = new JSONObject(t
										.toString());
								// info holds an array. getString yields its JSON text, which is
								// reparsed, and only element 0 is used. An empty array makes
								// getJSONObject(0) throw JSONException, which is caught, so the
								// views stay unfilled.
								String json = jsonObject.getString("info");
								JSONArray arr = new JSONArray(json);
								json = arr.getJSONObject(0).toString();
								taskDetail = GsonUtil.getGson().fromJson(json, MyTaskDetail.class);
								setTextView();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						};
					});

		}
	}

	/**
	 * Must run only after taskDetail is assigned, because every line dereferences it.
	 */
	protected void setTextView() {
		tv_startplace.setText(taskDetail.getDeparture_place());
		tv_endplace.setText(taskDetail.getDestination_place());
		tv_starttime.setText(DateTimeDialog.StringToFormat(taskDetail
				.getDeparture_time(), 5));
		tv_endtime.setText(DateTimeDialog.StringToFormat(taskDetail
				.getArrival_time(), 5));
		tv_approach.setText(getTjd(taskDetail.getApproach_list()));
		tv_car.setText(taskDetail.getLicense_plate_number());
		tv_content.setText(taskDetail.getCar_causes());
		tv_publisher.setText(taskDetail.getPublisher_name());
		// route_id must be a decimal integer string. Values 1 to 4 map to the four route labels,
		// and any other number leaves tv_route unchanged.
		int route_id = Integer.parseInt(taskDetail.getRoute_id());
		switch (route_id) {
		case 1:
			tv_route.setText("路线一");
			break;

		case 2:
			tv_route.setText("路线二");
			break;

		case 3:
			tv_route.setText("路线三");
			break;

		case 4:
			tv_route.setText("路线四");
			break;

		}
		tv_tel.setText(taskDetail.getPublisher_phone());
		// Types 0 and 1 get the same label and 2 gets a different one; any other value leaves
		// tv_type unchanged.
		int taskType = Integer.parseInt(taskDetail.getTask_type());
		switch (taskType) {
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
		tv_fleet.setText(taskDetail.getFleet_name());
	}

	/**
	 * Turns a full-width-comma list of stops into an arrow chain, so "A，B，C" becomes "A→B→C"; null
	 * passes through unchanged.
	 */
	public String getTjd(String string) {
		if (string != null) {
			return string.replace("，", "→");
		}
		return string;
	}

}
