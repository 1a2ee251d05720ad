/*
 * Builds a two-level city picker from the Baidu offline map city lists and returns the tapped city
 * name to the caller. The slot of the first offline record is replaced by a "热门城市" group filled
 * with the hot-city list. Each later group is one offline record, whose children are its child
 * cities or just its own name. Group positions are also the keys into mDatas. The click handler
 * can therefore look up the name by group and child position, then finish with RESULT_OK and a
 * "city" extra.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.lorletec.adapter.ChooseCitiesAdapter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseCitiesActivity extends BaseActivity implements MKOfflineMapListener{

	private ExpandableListView list;
	private ArrayList<String> mGroupCities;
	/**
	 * Keyed by group position, matching the indexes in mGroupCities. A group with no key has no
	 * children list.
	 */
	private HashMap<Integer, ArrayList<String>> mDatas;

	private ArrayList<String> mHotCities;
	/**
	 * A new list is created for each group, so each mDatas entry holds its own list.
	 */
	private ArrayList<String> mCities;

	@Override
	public int bindLayout() {
		return R.layout.choose_cities;
	}

	@Override
	public void initView(View view) {
		((TextView)findViewById(R.id.title_txt)).setText("城市选择");
		list = (ExpandableListView) findViewById(R.id.list);
		mGroupCities = new ArrayList<String>();
		mHotCities = new ArrayList<String>();
		mDatas = new HashMap<Integer, ArrayList<String>>();

	}

	@Override
	public void doBusiness(Context mContext) {
		MKOfflineMap	mOffline = new MKOfflineMap();
        mOffline.init(ChooseCitiesActivity.this);
        // Hot cities are read first so they can fill group 0 in the loop below.
        ArrayList<MKOLSearchRecord> hotCities = mOffline.getHotCityList();
        for(MKOLSearchRecord r : hotCities) {
        	mHotCities.add(r.cityName);
        }
        ArrayList<MKOLSearchRecord> records1 = mOffline.getOfflineCityList();
        
        for(int i=0;i<records1.size();i++) {
        	// The offline record at index 0 is not shown. Its group slot holds the hot cities
        	// instead.
        	if(i == 0) {
	        	
        		mDatas.put(i, mHotCities);
        		mGroupCities.add("热门城市");
        		
        	}else {
        		
        		mGroupCities.add(records1.get(i).cityName);
    		
	        	// cityType 1 records expand to their child cities and type 2 records list only
	        	// themselves. Records of any other type get a group title but no mDatas entry.
	        	if(records1.get(i).cityType == 1) {
	       	
	        		ArrayList<MKOLSearchRecord> citys = records1.get(i).childCities;
	        		mCities = new ArrayList<String>();
	        		for(MKOLSearchRecord r : citys) {
	        			mCities.add(r.cityName);
	        		}
	        		mDatas.put(i, mCities);
	        		
	        	}else if(records1.get(i).cityType == 2){
	        		mCities = new ArrayList<String>();
	        		mCities.add(records1.get(i).cityName);
	        		mDatas.put(i, mCities);
	        		
	        	}
        	}
        }
        
        
		ChooseCitiesAdapter adapter = new ChooseCitiesAdapter(mGroupCities, mDatas, mContext);
		list.setAdapter(adapter);
		// Opens the hot-city group on entry.
		list.expandGroup(0);
		
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// The positions index mDatas the same way it was built. For example, tapping the
				// second child of group 3 returns mDatas.get(3).get(1).
				String city = mDatas.get(groupPosition).get(childPosition);
				Intent intent = new Intent();
				intent.putExtra("city", city);
				setResult(RESULT_OK, intent);
				finish();
				// Returning false leaves the click unconsumed, but the activity is already
				// finishing.
				return false;
			}
		});
	}

	@Override
	public void initParms(Bundle parms) {
		
	}

	@Override
	public void widgetClick(View v) {
		
	}

	@Override
	public View bindView() {
		return null;
	}

	/**
	 * Required by MKOfflineMapListener. Offline download state changes are ignored.
	 */
	@Override
	public void onGetOfflineMapState(int type, int state) {
		
	}
}
