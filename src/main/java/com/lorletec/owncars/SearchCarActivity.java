/*
 * Shows a searchable list of car brands loaded from the server, with a letter index, and returns
 * the brand the user picks. initView connects the search box to filterData and the side bar to a
 * jump to a letter's row. doBusiness fetches the brands. Each brand is tagged with the uppercased
 * first letter of its spelling, then sorted with pinyinComparator before searchadapter is created.
 * Until that callback sets searchadapter, both the letter jump and filtering change nothing on
 * screen. Taps go to SearchCarItemClickListener.
 */
package com.lorletec.owncars;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.SearchCarAdapter;
import com.lorletec.bean.SerachCar;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.myview.SideBar;
import com.lorletec.utils.CharacterParser;
import com.lorletec.utils.HttpUtils;
import com.lorletec.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车系品牌选择
 */
public class SearchCarActivity extends BaseActivity {

	/**
	 * Direct taps on a list row are handled by SearchCarItemClickListener, which reads the chosen
	 * brand from the adapter's (possibly filtered) rows by the clicked position.
	 */
	private ListView sortListView;
	private SideBar sideBar;
	private TextView searchcar_dialog;
	private SearchCarAdapter searchadapter;
	private EditText mClearEditText;

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	/**
	 * Holds every loaded brand. Filtering never assigns a new list to it.
	 */
	ArrayList<SerachCar> list;

	@Override
	public int bindLayout() {
		
		return R.layout.activity_searchcars;
	}

	@Override
	public View bindView() {
		
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView)view.findViewById(R.id.title_txt)).setText("车辆品牌");
		sortListView = (ListView) view.findViewById(R.id.country_lvcountry);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar)view.findViewById(R.id.sidrbar);
		mClearEditText = (EditText)view.findViewById(R.id.et_search_car);
		searchcar_dialog = (TextView)view.findViewById(R.id.searchcar_dialog);

		// Filtering runs in onTextChanged on every keystroke, so the rows follow the text as it is
		// typed; the other two callbacks are left empty.
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		/**
		 * 设置右侧触摸监听
		 */
		sideBar.setTextView(searchcar_dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
		{

			@Override
			public void onTouchingLetterChanged(String s)
			{
				// 品牌列表尚未加载
				if (searchadapter == null)
				{
					return;
				}
				// 该字母首次出现的位置
				int position = searchadapter.getPositionForSection(s.charAt(0));
				// Only the first character of the touched letter is looked up, and a result of -1
				// is skipped so the list is not scrolled.
				if (position != -1)
				{
					sortListView.setSelection(position);
				}

			}
		});
		sortListView = (ListView)findViewById(R.id.country_lvcountry);

		// The listener keeps this activity so that a tap can set its result and finish it.
		sortListView.setOnItemClickListener(new SearchCarItemClickListener(this));
	}

	@Override
	public void widgetClick(View v) {
		
		
	}

	@Override
	public void initParms(Bundle parms) {
		
		
	}

	@Override
	public void doBusiness(Context mContext) {
	
		// The list starts empty and is filled only in onSuccess, so filtering before the response
		// arrives scans no rows.
		list = new ArrayList<SerachCar>(); 
		
		AjaxParams ajaxParams = new AjaxParams();
		// A single request asks for page 1 with a page size of 500, so only brands in that page
		// can be shown.
		ajaxParams.put("pageSize", "500");
		ajaxParams.put("pageIndex", "1");
		AjaxCallBack<Object> ajaxCallBack = new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t)
			{
					
					try
					{
						JSONObject jsonobject = new JSONObject(t.toString());
						// The loop below is bounded by this total, not by the array's length. If
						// total is larger, getJSONObject throws JSONException. The catch only
						// prints it, so on a first load searchadapter stays unset.
						int total = Integer.parseInt(jsonobject.getString("total"));
						JSONArray jsonarray = new JSONArray(jsonobject.getString("info"));
						
						Log.i("getcarint", total + "\n" + jsonarray.toString());
						
						
						for (int i = 0; i < total; i++)
						{
							JSONObject infojson = jsonarray.getJSONObject(i);
							String carname = infojson.getString("brand_name");
							String carimg = infojson.getString("brand_image");
							String id = infojson.getString("brand_id");
							SerachCar cardata = new SerachCar();
							cardata.setSearchcar_cartitle(carname);
							cardata.setSearchcar_carimg(carimg);
							// The same letter is stored as both catalog and sort letter. For
							// example, a brand whose spelling starts with "ben" gets "B" in both.
							cardata.setSearchcar_catalog(changeData(carname));
							cardata.setSortLetters(changeData(carname));
							cardata.setId(id);
							list.add(cardata);
						}

						// Sorting before the adapter is built fixes the row order that both the
						// list and the side bar lookup use.
						Collections.sort(list, pinyinComparator);
						searchadapter = new SearchCarAdapter(list, SearchCarActivity.this);
						sortListView.setAdapter(searchadapter);	
						
						
					}
					catch (JSONException e)
					{
						
						e.printStackTrace();
					}
					
					
					// The base onSuccess is still called after a JSON error, because the catch
					// does not rethrow.
					super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				// Failures are only logged, so no adapter is set and the list stays empty.
				Log.i("getcar", strMsg);
				super.onFailure(t, errorNo, strMsg);
			}
		};
		HttpUtils.getAsyncHttp("get_brandList", ajaxParams, ajaxCallBack);
		
	};
	
	/**
	 * Returns the uppercased first character of characterParser.getSelling(str); for example, a
	 * spelling "aodi" gives "A". An empty spelling makes substring throw
	 * StringIndexOutOfBoundsException, which the JSONException catch in onSuccess does not handle.
	 */
	private String changeData(String str){
		
	    String pingyin = characterParser.getSelling(str);
        String sortString = pingyin.substring(0, 1).toUpperCase();
        return sortString;
	}

	/**
	 * A brand matches when its name contains filterStr or its spelling starts with it, and both
	 * checks are case-sensitive. For example, "ben" matches a brand spelled "benchi". Empty text
	 * keeps every brand.
	 */
	private void filterData(String filterStr) {
		ArrayList<SerachCar> filterDateList = new ArrayList<SerachCar>();

		if (TextUtils.isEmpty(filterStr))
		{
			// filterDateList is list itself here, not a copy, so the sort below reorders list in
			// place.
			filterDateList = list;
		} else
		{
			filterDateList.clear();
			for (SerachCar sortModel : list)
			{
				String name = sortModel.getSearchcar_cartitle();
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))
				{
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// 品牌列表尚未加载
		if (searchadapter == null)
		{
			// Rows filtered before loading finishes are dropped, and onSuccess does not reapply
			// the search text when the brands arrive.
			return;
		}
		searchadapter.updateListview(filterDateList);
	}
	
	
}
