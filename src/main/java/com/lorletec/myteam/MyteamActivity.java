/*
 * Lists the fleets tied to the signed-in user in one ListView with two tabs, all fleets and
 * temporary fleets. The stored user role picks the all-fleet query: "2" uses get_company_fleet,
 * while "0" or "1" use get_fleet_joined. The temporary tab uses get_temporary_fleet. Each reply
 * replaces list or listtem, puts the matching adapter into the ListView and sets temShown, and
 * item clicks read that flag to pick the detail page. Item clicks go through SingleClickAspect as
 * a closure that later calls onItemClickBody, and the search icon opens a result page with the
 * keywords and the current tab.
 */
package com.lorletec.myteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.adapter.MyTeamAdapter;
import com.lorletec.adapter.MyTemTeamAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyTeams;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车队
 * 
 */
public class MyteamActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	// onItemClick 的切点信息，供 SingleClickAspect 防止重复点击
	private static JoinPoint.StaticPart itemClickStaticPart = null;

	private EditText et_search_myteam;// 搜索框
	private ImageView iv_search_myteam;// 搜索
	/** 切换状态的按钮 */
	private TextView txt_myteam_comteam,txt_myteam_temteam;

	/**
	 * This flag follows the selected tab; temShown tells onItemClickBody which list is on screen.
	 */
	private Boolean clickCheck = true;// true为全部车队，false为临时车队

	/**
	 * Set only inside a successful load callback, together with the list it describes, so it
	 * follows what the ListView shows even while a load for the other tab is still pending;
	 * clickCheck changes as soon as a tab is tapped.
	 */
	private boolean temShown = false;// true为列表显示临时车队

	private ListView listview;

	private MyTeamAdapter adapter;
	/**
	 * Replaced as a whole by each all-fleet load and never edited in place, so the adapter and the
	 * click handler share one complete list.
	 */
	private ArrayList<MyTeams> list;// 全部车队

	/**
	 * Filled only by bindDataTem and read by the click handler only while temShown is true, so it
	 * is read only after a temporary reply has filled it.
	 */
	private ArrayList<MyTeams> listtem;// 临时车队

	private MyTemTeamAdapter temadapter;

	static {
		// Runs once when the class loads, so the static part exists before the first onItemClick
		// builds a join point from it.
		initJoinPoints();
	}

	/**
	 * Describes onItemClick as a method-execution join point for the aspect: its owner class, its
	 * four parameter types and names, and its void result.
	 */
	private static void initJoinPoints() {
		Factory factory;
		itemClickStaticPart = (factory = new Factory("MyteamActivity.java", MyteamActivity.class))
				.makeSJP("method-execution",
				factory.makeMethodSig("1", "onItemClick", "com.lorletec.myteam.MyteamActivity",
				"android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 319);
	}

	@Override
	public void widgetClick(View v) {
		int id = v.getId();
		if (id == R.id.txt_myteam_comteam) {// 全部车队
			// The tab flag and colors change before the request, so the highlight moves at once
			// while the list still shows the old data until the reply arrives.
			clickCheck = true;
			clickCheckState();
			openProgress();

			// Same role dispatch as doBusiness; a role other than "0", "1" or "2" starts no
			// request.
			if (MyApplication.getString("userrole").equals("2")) {
				bindDataManager();
			} else if (MyApplication.getString("userrole").equals("0")
					|| MyApplication.getString("userrole").equals("1")) {
				bindDataCom();
			}
		} else if (id == R.id.txt_myteam_temteam) {// 临时车队
			clickCheck = false;
			clickCheckState();
			openProgress();
			bindDataTem();
		} else if (id == R.id.iv_search_myteam) {// 搜索车队
			Intent intent = new Intent(MyteamActivity.this,
					MyTeamSearchResult.class);
			// isCom carries the current tab, true for all fleets; the keywords are sent as typed,
			// even when the box is empty.
			intent.putExtra("isCom", clickCheck);
			intent.putExtra("keywords", et_search_myteam.getText().toString());
			startActivity(intent);
		}
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_myteams;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {

		// The progress indicator opened here is closed by the load callback that doBusiness
		// starts.
		openProgress();

		listview = (ListView) findViewById(R.id.myteam_listview);
		// 设置点击
		listview.setOnItemClickListener(this);

		txt_myteam_comteam = (TextView) findViewById(R.id.txt_myteam_comteam);// 全部车队
		txt_myteam_comteam.setOnClickListener(this);
		txt_myteam_temteam = (TextView) findViewById(R.id.txt_myteam_temteam);// 临时车队
		txt_myteam_temteam.setOnClickListener(this);


		iv_search_myteam = (ImageView) findViewById(R.id.iv_search_myteam);
		iv_search_myteam.setOnClickListener(this);
		et_search_myteam = (EditText) findViewById(R.id.et_search_myteam);

		// Must come after both tab views are found; since clickCheck starts true, the all-fleet
		// tab starts highlighted.
		clickCheckState();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void doBusiness(Context mContext) {
		if (MyApplication.getString("userrole").equals("2")) {
			bindDataManager();
		} else if (MyApplication.getString("userrole").equals("0")
				|| MyApplication.getString("userrole").equals("1")) {
			bindDataCom();
		}
	}

	// 加载数据
	private void bindDataCom() {
		// Each load fills a fresh list. The click handler reads this field, so the list is swapped
		// in only when the response is shown.
		final ArrayList<MyTeams> newList = new ArrayList<MyTeams>();
		// 查询当前用户加入的车队 接口
		final AjaxParams httpParams = new AjaxParams();
		httpParams.put("user_name", MyApplication.getString("userid"));
		httpParams.put("password", MyApplication.getString("userpwd"));

		HttpUtils.postAsyncHttpNotice("get_fleet_joined", httpParams,
				new CallBack(MyteamActivity.this) {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void refreshData() {
						super.refreshData();
						bindDataCom();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						closeProgress();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject obj1 = new JSONObject(t.toString());
							int total = obj1.getInt("total");
							JSONArray obj2 = new JSONArray(obj1
									.getString("info"));

							// The count comes from total, not from the array. If total is larger
							// than the number of entries in info, getJSONObject throws, the catch
							// closes the progress indicator, and list keeps its previous contents
							// because newList is dropped.
							for (int i = 0; i < total; i++) {
								JSONObject obj = obj2.getJSONObject(i);
								MyTeams team = new MyTeams();
								team.setComname(obj.getString("owned_company"));
								team.setTeamname(obj.getString("fleet_name"));
								team.setTeamnumber(obj.getString("fleet_number"));
								team.setId(obj.getString("fleet_id"));

								newList.add(team);
							}
							// The list and the flag change together and only after parsing
							// succeeds, so the click handler never sees temShown false with a
							// half-filled list.
							list = newList;
							temShown = false;
							// The first reply creates the adapter and sets the empty-list tip;
							// later replies reuse it but still call setAdapter, because the
							// temporary tab may have put temadapter into the ListView in the
							// meantime.
							if (adapter == null) {
								adapter = new MyTeamAdapter(list,
										MyteamActivity.this);
								listview.setAdapter(adapter);
								nodataTip(listview, MyteamActivity.this);
							} else {
								adapter.setList(list);
								adapter.notifyDataSetChanged();
								listview.setAdapter(adapter);
							}

							closeProgress();
						} catch (JSONException e) {
							e.printStackTrace();
							closeProgress();
						}
					}
				});
	}

	// 加载数据 经理人车队列表
	private void bindDataManager() {
		final ArrayList<MyTeams> newList = new ArrayList<MyTeams>();

		final AjaxParams httpParams = new AjaxParams();
		httpParams.put("user_name", MyApplication.getString("userid"));
		httpParams.put("password", MyApplication.getString("userpwd"));

		HttpUtils.postAsyncHttpNotice("get_company_fleet", httpParams, new CallBack(MyteamActivity.this) {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void refreshData() {
				super.refreshData();
				bindDataManager();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

				closeProgress();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject obj1 = new JSONObject(t.toString());
					int total = obj1.getInt("total");
					JSONArray obj2 = new JSONArray(obj1.getString("info"));

					for (int i = 0; i < total; i++) {
						JSONObject obj = obj2.getJSONObject(i);
						MyTeams team = new MyTeams();
						// Manager replies name the company in fleet_company instead of
						// owned_company; the rest matches bindDataCom.
						team.setComname(obj.getString("fleet_company"));
						team.setTeamname(obj.getString("fleet_name"));
						team.setTeamnumber(obj.getString("fleet_number"));
						team.setId(obj.getString("fleet_id"));
						newList.add(team);
					}

					list = newList;
					temShown = false;
					if (adapter == null) {
						adapter = new MyTeamAdapter(list, MyteamActivity.this);
						listview.setAdapter(adapter);
						nodataTip(listview, MyteamActivity.this);
					} else {
						adapter.setList(list);
						adapter.notifyDataSetChanged();
						listview.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Placed after the try so the progress indicator closes on both the success path
				// and the JSON-error path.
				closeProgress();
			}
		});
	}

	// 加载数据 临时车队列表
	private void bindDataTem() {
		final ArrayList<MyTeams> newListTem = new ArrayList<MyTeams>();

		// 查询当前用户的临时车队
		final AjaxParams httpParams = new AjaxParams();
		httpParams.put("user_name", MyApplication.getString("userid"));
		httpParams.put("password", MyApplication.getString("userpwd"));

		HttpUtils.postAsyncHttpNotice("get_temporary_fleet", httpParams,
				new CallBack(MyteamActivity.this) {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void refreshData() {
						super.refreshData();
						bindDataTem();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Only this tab also shows the server message when the request fails.
						Toast.makeText(MyteamActivity.this, strMsg,
								Toast.LENGTH_SHORT).show();
						closeProgress();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject obj1 = new JSONObject(t.toString());
							int total = obj1.getInt("total");
							JSONArray obj2 = new JSONArray(obj1
									.getString("info"));

							for (int i = 0; i < total; i++) {
								JSONObject obj = obj2.getJSONObject(i);
								// Temporary fleets carry their id under "id", which the temporary
								// detail page later receives as fleet_id; no company name is set
								// for them.
								String fleetid = obj.getString("id");
								String fleetname = obj.getString("fleet_name");
								String fleetnumber = obj
										.getString("fleet_number");

								MyTeams team = new MyTeams();
								team.setTeamname(fleetname);
								team.setTeamnumber(fleetnumber);
								team.setId(fleetid);

								newListTem.add(team);
							}

							listtem = newListTem;
							temShown = true;
							if (temadapter == null) {
								temadapter = new MyTemTeamAdapter(
										MyteamActivity.this);
								temadapter.setList(listtem);
								listview.setAdapter(temadapter);
								nodataTip(listview, MyteamActivity.this);
							} else {
								temadapter.setList(listtem);
								temadapter.notifyDataSetChanged();
								listview.setAdapter(temadapter);
							}

							closeProgress();

						} catch (JSONException e) {
							e.printStackTrace();
							closeProgress();
						}
					}
				});
	}

	// 列表点击的实际处理，由 SingleClickAspect 通过闭包调用
	static final void onItemClickBody(MyteamActivity activity, AdapterView parent, View view, int position,
			long id, JoinPoint point) {
		// position是点击的位置，0开始
		if (!activity.temShown) {
			// Rows are read by temShown, not clickCheck, so position indexes the list the ListView
			// shows. A click after tapping the temporary tab but before its reply still opens an
			// all-fleet entry. The new MyTeams only collects the three texts sent as extras.
			MyTeams team = new MyTeams();
			team.setComname(activity.list.get(position).getComname());
			team.setTeamname(activity.list.get(position).getTeamname());
			team.setTeamnumber(activity.list.get(position).getTeamnumber());

			Intent intent = new Intent(activity,
					MyTeamDetailActivity.class);
			intent.putExtra("Comname", team.getComname());
			intent.putExtra("Teamname", team.getTeamname());
			intent.putExtra("Teamnumber", team.getTeamnumber());
			// The fleet id is read straight from the list and sent under the key "id".
			intent.putExtra("id", activity.list.get(position).getId());
			activity.startActivity(intent);
		} else {
			// 临时车队
			Intent intent = new Intent(activity,
					MyTemTeamDetailActivity.class);
			// 将车队id传值到车队详情页
			intent.putExtra("fleet_id", activity.listtem.get(position).getId());
			// MyTemTeamDetailActivity reads fleet_id in initParms, so this extra is required
			// there.
			activity.startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Builds the join point from the static part, with this activity as both the this and
			// target objects and the four arguments boxed.
			JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this,
					new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// The order must match the indices that MyteamActivityOnItemClickClosure.run reads:
			// activity, parent, view, position, id, join point.
			Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point};
			// onItemClickBody runs only when the aspect invokes this closure's run method.
			aspect.onClickLitener(new MyteamActivityOnItemClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Any Throwable, checked ones included, leaves onItemClick unwrapped. rethrow never
			// returns normally, so this throw only ends the path.
			throw rethrow(throwable);
		}
	}

	/**
	 * 切换状态定义
	 */
	private void clickCheckState() {
		// The selected tab gets theme_blue text on its "_un" drawable, and the other tab gets
		// white text on its plain drawable.
		if (clickCheck) {
			txt_myteam_comteam.setTextColor(getResources().getColor(R.color.theme_blue));
			txt_myteam_comteam.setBackground(getResources().getDrawable(R.drawable.xxk_left_un));
			
			txt_myteam_temteam.setTextColor(getResources().getColor(R.color.white));
			txt_myteam_temteam.setBackground(getResources().getDrawable(R.drawable.xxk_right));
		} else {
			txt_myteam_comteam.setTextColor(getResources().getColor(R.color.white));
			txt_myteam_comteam.setBackground(getResources().getDrawable(R.drawable.xxk_left));
			
			txt_myteam_temteam.setTextColor(getResources().getColor(R.color.theme_blue));
			txt_myteam_temteam.setBackground(getResources().getDrawable(R.drawable.xxk_right_un));
		}
	}

	// 不经检查地重新抛出任意异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so it never fails and the original Throwable
		// propagates unchanged.
		throw (T) thrown;
	}
}
