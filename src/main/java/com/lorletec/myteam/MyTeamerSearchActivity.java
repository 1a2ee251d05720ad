/*
 * Searches for players to invite into a fleet as the user types. fleet_id and ismanager come from
 * the launching extras and are copied into every result row, so each row carries the fleet and the
 * caller's flag for its invite. Nothing is requested when the screen opens; each edit of the
 * search field stores the text in keywords and posts search_player. Because replies can arrive out
 * of order, each request remembers its keyword, and a reply is applied only while it still matches
 * the current text.
 */
package com.lorletec.myteam;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.MyTeamerSearchResAdapter;
import com.lorletec.bean.MyTeamerSearchBean;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamerSearchActivity extends BaseActivity {
	private TextView txttitle;
	private ListView myteamer_searchres_list;
	private ArrayList<MyTeamerSearchBean> list;
	private MyTeamerSearchResAdapter adapter;
	private String keywords;
	private String ismanager;
	private String fleet_id;
	private EditText et_searchteamer_myteam;

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initParms(Bundle parms) {
		fleet_id = parms.getString("fleet_id");
		ismanager = parms.getString("ismanager");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_myteamer_search;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		txttitle = (TextView) view.findViewById(R.id.title_txt);
		myteamer_searchres_list = (ListView) view
				.findViewById(R.id.myteamer_searchres_list);
		et_searchteamer_myteam = (EditText) view
				.findViewById(R.id.et_searchteamer_myteam);
		txttitle.setText("邀请队员");
		// search again on every text change
		et_searchteamer_myteam.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, including clearing the field to empty, sends a request.
				keywords = s.toString();
				initNetData();
			}
		});
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	private void initNetData() {
		// list is emptied at once, while the adapter keeps its previous list until a matching
		// reply swaps in new rows.
		list = new ArrayList<MyTeamerSearchBean>();
		// Snapshot of the keyword this request was sent with, compared against the live keywords
		// field in onSuccess.
		final String requestKeyword = keywords;
		AjaxParams params = new AjaxParams();
		params.put("keyword", keywords);
		HttpUtils.postAsyncHttpNotice("search_player", params, new CallBack(
				this) {
			@Override
			public void refreshData() {
				// Reruns with the current keywords, which may differ from the keyword of the
				// failed request.
				initNetData();
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			}

			@Override
			public void onSuccess(Object t) {
				// A reply for an older keyword is ignored.
				if (!TextUtils.equals(requestKeyword, keywords)) {
					return;
				}
				// Rows are gathered apart from list, so a JSONException partway through leaves the
				// adapter showing its previous rows; for example, a late reply for "a" after "ab"
				// was typed has already been dropped above.
				ArrayList<MyTeamerSearchBean> rows = new ArrayList<MyTeamerSearchBean>();
				try {
					JSONObject jb = new JSONObject(t.toString());
					int total = jb.getInt("total");
					JSONArray array = new JSONArray(jb.getString("info"));
					for (int i = 0; i < total; i++) {
						JSONObject jsob = array.getJSONObject(i);
						String userid = jsob.getString("user_id");
						// user_name and brand_image are discarded, but getString throws if either
						// is missing, so each entry must still contain them.
						jsob.getString("user_name");
						String name = jsob.getString("full_name");
						String carid = jsob.getString("vehicle_id");

						jsob.getString("brand_image");

						String cartype = jsob.getString("brand_name");
						String cartypemodel = jsob
								.getString("vehicle_model");
						String carlabel = jsob
								.getString("license_plate_number");

						MyTeamerSearchBean sbean = new MyTeamerSearchBean();
						sbean.setCarid(carid);
						sbean.setFleetid(fleet_id);
						// The caller's ismanager value is stored as the row's cooperative_nature.
						sbean.setCooperative_nature(ismanager);
						sbean.setInvite_to_user_id(userid);
						sbean.setMyteamer_search_txt_carlabel(carlabel);
						// Brand and vehicle model are joined with no separator, as in the member
						// list.
						sbean.setMyteamer_search_txt_cartype(cartype + cartypemodel);
						sbean.setMyteamer_search_txt_name(name);
						rows.add(sbean);
					}
					list = rows;
					if (adapter == null) {
						adapter = new MyTeamerSearchResAdapter(MyTeamerSearchActivity.this);
						adapter.setList(list);
						myteamer_searchres_list.setAdapter(adapter);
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

}
