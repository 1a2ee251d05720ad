/*
 * Shows the fleets that match a keyword and can be joined, and lets the user apply to one by
 * swiping a row. initParms keeps the keyword and the enterprise flag. doBusiness installs the
 * swipe menu and posts search_fleet, and the reply fills the list and the adapter. The swipe
 * button stores the row's fleet id and opens CarChooseActivity for a result. onActivityResult then
 * reads the chosen vehicle and, if it has an id, posts add_fleet; the fleet_id and
 * application_vehicle_id fields carry that state from the menu click, across the car chooser, into
 * the join request.
 */
package com.lorletec.myteam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorletec.adapter.MyTeamSearchAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
import com.lorletec.bean.MyTeamSearchResultBean;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamSearchResult extends BaseActivity {
	private SwipeMenuListView myteam_searchresult_listview;
	private ArrayList<MyTeamSearchResultBean> list;
	private MyTeamSearchAdapter adapter;
	private TextView txttitle;
	private String keywords;
	private Boolean isCom;
	private String fleet_id;
	private String application_vehicle_id;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	@Override
	public void initParms(Bundle parms) {
		// getBoolean yields false when the key is absent, so a missing flag selects fleet_nature
		// "1" in the search and application_nature "1" in the join request.
		keywords = parms.getString("keywords");
		isCom = parms.getBoolean("isCom");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_myteam_searchresult;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		// The shenqingjiaru string in the sp_demo preferences acts as a one-time flag: any
		// non-null value suppresses the hint dialog.
		sp = getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
		editor = sp.edit();
		// show the hint dialog only the first time
		if(sp.getString("shenqingjiaru",null)==null){
			// The flag is committed synchronously before the dialog is shown, so the hint won't
			// reappear even if the screen closes while the dialog is still open.
			editor.putString("shenqingjiaru", "1");
			editor.commit();
			final Dialog dialog = new Dialog(this, R.style.NoticeDialog);
		    dialog.setContentView(R.layout.dialog_my);
		    ImageView iv = (ImageView)dialog.findViewById(R.id.pic);
		    // Any touch on the picture dismisses the dialog; returning false leaves the touch
		    // event unconsumed.
		    iv.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dialog.dismiss();
					return false;
				}
			});
			dialog.show();
		}
		txttitle = (TextView) view.findViewById(R.id.title_txt);
		txttitle.setText("可加入的车队");
		myteam_searchresult_listview = (SwipeMenuListView) view
				.findViewById(R.id.myteam_searchresult_listview);

	}

	@Override
	public void doBusiness(Context mContext) {
		// initSwipMenu reads myteam_searchresult_listview, so initView must already have found
		// that view before this runs.
		initSwipMenu();
		initTemNetData();
	}

	private void initTemNetData() {
		// A fresh list for each search; the reply appends to this same instance and then hands it
		// to the adapter.
		list = new ArrayList<MyTeamSearchResultBean>();
		AjaxParams params = new AjaxParams();
		params.put("keyword", keywords);
		// "2" when isCom is true, "1" otherwise; add_fleet uses the same mapping for
		// application_nature.
		params.put("fleet_nature", isCom ? "2" : "1");
		HttpUtils.postAsyncHttpNotice("search_fleet", params, new CallBack(this) {
			@Override
			public void refreshData() {
				super.refreshData();
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject jb = new JSONObject(t.toString());
					// The loop is bounded by the server's total rather than array.length(); if
					// total exceeds the entries in info, getJSONObject throws, the catch below
					// runs, and the rows added so far never reach the adapter.
					int total = jb.getInt("total");
					// info is read as a string and parsed again, so it works whether the server
					// sends a JSON array or a string that holds one.
					JSONArray array = new JSONArray(jb.getString("info"));
					for (int i = 0; i < total; i++) {
						JSONObject jsob = array.getJSONObject(i);
						String fleet_id = jsob.getString("fleet_id");
						String fleet_name = jsob.getString("fleet_name");
						// company_name and fleet_number are discarded, but getString throws if
						// either key is missing, so each entry must still carry them.
						jsob.getString("company_name");
						jsob.getString("fleet_number");
						String fleet_manager = jsob.getString("fleet_manager");
						MyTeamSearchResultBean searchbean = new MyTeamSearchResultBean();
						// The label comes from the search flag, not from the reply, so every row
						// in one result gets the same label.
						if (isCom) {
							searchbean.setComname("【企业车队】");
						} else {
							searchbean.setComname("【临时车队】");
						}
						searchbean.setTeamname(fleet_name);
						searchbean.setManagername(fleet_manager);
						searchbean.setTeamid(fleet_id);
						list.add(searchbean);
					}
					// The adapter is created on the first reply; later replies reuse it and only
					// swap the list.
					if (adapter == null) {
						adapter = new MyTeamSearchAdapter(MyTeamSearchResult.this);
						adapter.setList(list);
						myteam_searchresult_listview.setAdapter(adapter);
					} else {
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void widgetClick(View v) {
	}

	private void initSwipMenu() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem teamDeleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				teamDeleteItem.setBackground(new ColorDrawable(Color.rgb(0x25,
						0xD8, 0x8E)));
				// set item width
				teamDeleteItem.setWidth(dp2px(90));
				teamDeleteItem.setTitle("申请加入");
				teamDeleteItem.setTitleSize(18);
				teamDeleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(teamDeleteItem);
			}
		};

		// set creator
		myteam_searchresult_listview.setMenuCreator(creator);
		myteam_searchresult_listview
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						MyTeamSearchResultBean sb = list.get(position);
						switch (index) {
						case 0:
							// The creator adds exactly one item, so index 0 is the join button;
							// the fleet id is kept in a field because the vehicle choice comes
							// back later through onActivityResult.
							fleet_id = list.get(position).getTeamid();
							Intent intent = new Intent();
							intent.setClass(MyTeamSearchResult.this,
									CarChooseActivity.class);
							// Request code 500 is the only case onActivityResult handles.
							startActivityForResult(intent, 500);
							break;
						}

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent, as when the chooser finishes without setting a result, is ignored;
		// resultCode is not checked.
		if (data != null) {
			switch (requestCode) {
			case 500:
				Bundle bundle = data.getExtras();
				// Expects a Serializable CarChoose under "Car"; an empty vehicle id shows a toast
				// instead of sending the join request.
				CarChoose bean = (CarChoose) bundle.getSerializable("Car");
				application_vehicle_id = bean.getVehicle_id();
				if ("".equals(application_vehicle_id)) {
					Toast.makeText(MyTeamSearchResult.this, "请选择车辆！",
							Toast.LENGTH_SHORT).show();
				} else {
					initNetDataAddfleet();
				}
				break;
			}
		}
	}

	private void initNetDataAddfleet() {
		AjaxParams params = new AjaxParams();
		// Credentials come from the values MyApplication stores under userid and userpwd.
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("fleet_id", fleet_id);
		params.put("applicant_telephone", "");
		params.put("application_vehicle_id", application_vehicle_id);
		params.put("application_nature", isCom ? "2" : "1");
		Log.i("addfleet", "fleet_id=" + fleet_id + ", application_vehicle_id=" + application_vehicle_id);
		HttpUtils.postAsyncHttpNotice("add_fleet", params, new CallBack(this) {
			@Override
			public void refreshData() {
				super.refreshData();
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// Only state 0 shows the success toast; any other state, or a reply that fails to
				// parse, ends without feedback.
				int state = 0;
				try {
					JSONObject jb = new JSONObject(t.toString());
					state = jb.getInt("state");
					if (state == 0) {
						Toast.makeText(MyTeamSearchResult.this, "申请成功！",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Scales dp by the screen density; for example, 90 dp at density 2.0 gives 180 px, and the int
	 * cast drops any fraction.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
}
