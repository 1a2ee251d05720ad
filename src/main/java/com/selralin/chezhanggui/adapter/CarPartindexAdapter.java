/*
 * Backs a two-level expandable list. Each CarmodelBean is a group titled by its Scrap field, and
 * the entries of its CModel list are the children, titled by NAME. Counts and items are read
 * directly from the list, and ids are just positions. Group and child views reuse convertView and
 * keep their TextView in a holder set as the view's tag.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.CarmodelBean;

import java.util.List;

public class CarPartindexAdapter extends BaseExpandableListAdapter{

	/**
	 * The caller's list is stored as given; changes to it appear after the list view refreshes.
	 */
	private List<CarmodelBean> carmodelBeans;
	private Context context;

	public CarPartindexAdapter(List<CarmodelBean> partMenuVo,Context context){
		this.carmodelBeans=partMenuVo;
		this.context=context;
	}


	@Override
	public int getGroupCount() {
		return carmodelBeans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// CModel must be non-null for every group, or counting children throws a
		// NullPointerException.
		return carmodelBeans.get(groupPosition).CModel.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return carmodelBeans.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return  carmodelBeans.get(groupPosition).CModel.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Children in different groups share ids such as 0 and 1; hasStableIds returns false, so
		// the ids are not used to track identity.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		if (convertView == null){
			// The view is inflated with the parent's context, not the context stored in the
			// constructor.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partent_item, parent, false);
			groupViewHolder = new GroupViewHolder();
			groupViewHolder.tvTitle= (TextView) convertView.findViewById(R.id.label_group_normal);
			convertView.setTag(groupViewHolder);
		}else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		groupViewHolder.tvTitle.setText(carmodelBeans.get(groupPosition).Scrap);
		return convertView;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder = null;
		if (convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item, parent, false);
			childViewHolder = new ChildViewHolder();
			childViewHolder.tvTitle= (TextView) convertView.findViewById(R.id.expand_child);
			convertView.setTag(childViewHolder);
		}else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		childViewHolder.tvTitle.setText(carmodelBeans.get(groupPosition).CModel.get(childPosition).NAME);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so the list's child click handlers fire for all of them.
		return true;
	}


	static class GroupViewHolder {
		TextView tvTitle;
	}
	static class ChildViewHolder {
		TextView tvTitle;
	}

}
