/*
 * Backs a two-level city picker. mCities holds the group names, and mCitiesChild maps each group
 * position to its list of child names. Both are passed to the constructor and can be replaced
 * through the setters. getGroupView and getChildView ignore convertView and inflate a fresh row on
 * every call.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorletec.bluetooth.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseCitiesAdapter extends BaseExpandableListAdapter{
	
	private ArrayList<String> mCities;
	private HashMap<Integer, ArrayList<String>> mCitiesChild;
	private Context mContext;
	public ArrayList<String> getmCities() {
		return mCities;
	}

	public void setmCities(ArrayList<String> mCities) {
		this.mCities = mCities;
	}

	public HashMap<Integer, ArrayList<String>> getmCitiesChild() {
		return mCitiesChild;
	}

	public void setmCitiesChild(HashMap<Integer, ArrayList<String>> mCitiesChild) {
		this.mCitiesChild = mCitiesChild;
	}
	
	public ChooseCitiesAdapter(ArrayList<String> list,HashMap<Integer, ArrayList<String>> map,Context context){
		mCities = list;
		mCitiesChild = map;
		mContext = context;
	}

	//返回父列表个数
	public int getGroupCount() {
		// mCities must not be null; its size is the group count.
		return mCities.size();
	}

	//返回子列表个数

	public int getChildrenCount(int groupPosition) {
		// Each group position from 0 to mCities.size()-1 must have an entry in mCitiesChild. An
		// empty list there gives a group with no children.
		return mCitiesChild.get(groupPosition).size();
	}

	
	public Object getGroup(int groupPosition) {
		return mCities.get(groupPosition);
	}

	
	public Object getChild(int groupPosition, int childPosition) {
		return mCitiesChild.get(groupPosition).get(childPosition);
	}

	
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their own group, so the same id appears in several
		// groups.
		return childPosition;
	}

	
	public boolean hasStableIds() {
		return false;
	}

	
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The row is inflated with a null parent and its tv is filled with the group name at this
		// position.
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_group_cities,null);
		((TextView)itemView.findViewById(R.id.tv)).setText(mCities.get(groupPosition));
		return itemView;
	}

	
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_child_cities,null);
		((TextView)itemView.findViewById(R.id.tv)).setText(mCitiesChild.get(groupPosition).get(childPosition));
		return itemView;
	}

	
	/**
	 * Returning true lets clicks on a city row reach the list's child-click listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
