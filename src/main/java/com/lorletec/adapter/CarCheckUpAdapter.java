/*
 * Drives a two-level checkup list: each Groups item is a parent row, and the strings in mChilds,
 * keyed by group position, are its children. Group rows are drawn for three phases set through
 * setmStart and setOK. Before the start, a row shows the group's type with default icons. While
 * running, the status icon spins. Once finished, each row shows its group's result icon and count.
 * The result is drawn by MyAnimationListener.onAnimationEnd, which runs when a spin ends and is
 * also called directly by getGroupView after the checkup is over.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Groups;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyChildsHolder;
import com.lorletec.viewholder.MyGroupsHolder;

import java.util.List;
import java.util.Map;

/**
 * 爱车体检Adapter（二级列表ExpandableListView的配置器）
 */
public class CarCheckUpAdapter extends BaseExpandableListAdapter{
	private Context mContext;
	private List<Groups> mGroups;
	/**
	 * Children are keyed by group position. getChildrenCount treats a missing key as zero
	 * children, but getChild and getChildView need the key to be present.
	 */
	private Map<Integer, List<String>> mChilds;
	
	
	
	/**
	 * Together with mStart this gives three states: not started, running (icons spin) and finished
	 * (rows show each group's result).
	 */
	private boolean isOK = false;//体检是否结束
	/**
	 * Read only while isOK is false. true makes group rows spin, and false shows the idle type and
	 * icons.
	 */
	private boolean mStart = false;//体检是否开始
	
	public boolean ismStart() {
		return mStart;
	}

	public void setmStart(boolean mStart) {
		this.mStart = mStart;
	}

	public Map<Integer, List<String>> getmChilds() {
		return mChilds;
	}

	public void setmChilds(Map<Integer, List<String>> mChilds) {
		this.mChilds = mChilds;
	}
	
	public  CarCheckUpAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * 获得父项的数量
	 */
	public int getGroupCount() {
		// A null group list gives zero rows, so the list can be attached before setmGroups.
		return mGroups == null ? 0 : mGroups.size();
	}

	/**
	 * 获得某个父项的子项数目
	 */
	public int getChildrenCount(int groupPosition) {
		// mChilds itself must be set. Only a missing key for this group counts as empty.
		return mChilds.get(groupPosition) == null ? 0 : mChilds.get(groupPosition).size();
	}

	/**
	 * 获得某个父项
	 */
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}
	
	
	/**
	 * 获取某个父项的某个子项
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return mChilds.get(groupPosition).get(childPosition);
	}

	/**
	 * 获得某个父项的id
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 获得某个父项的某个子项的id
	 */
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; for example, child 0 of every group has id 0. Because
		// hasStableIds returns false, the list does not rely on these ids across data changes.
		return  childPosition;
	}

	/**
	 * 是否具有稳定的id，一直返回false
	 */
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 返回父项的每一项，包括现实内容与样式
	 */
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		
		MyGroupsHolder groupsHolder = null;
		// The item_groups layout is inflated only for new rows. The four child views are cached in
		// a MyGroupsHolder stored in the tag.
		if(convertView == null) {
			groupsHolder = new MyGroupsHolder();
			LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView=inflater.inflate(R.layout.item_groups, null);
			groupsHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			groupsHolder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
			groupsHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			groupsHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(groupsHolder);
		} else{
			 groupsHolder = (MyGroupsHolder) convertView.getTag();
		}
		// Once isOK is true, each row is bound to its own group's title, icon and result.
		if(!isOK){//体检没有结束
			if(mStart){
				groupsHolder.iv2.setImageResource(R.drawable.pf_sx);
				 
			
				// A pivot of 0.5f RELATIVE_TO_SELF on both axes turns the icon about its own
				// centre. Each turn lasts 1000 ms, and a repeat count of Integer.MAX_VALUE keeps
				// it turning until onAnimationRepeat cancels it.
				RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(1000);
				rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
				groupsHolder.iv2.startAnimation(rotateAnimation);
				
				// The listener reacts to repeats and to the end. The first repeat, after 1000 ms,
				// is the earliest point at which it checks isOK.
				rotateAnimation.setAnimationListener(new MyAnimationListener(groupsHolder,groupPosition));
			} else {
				groupsHolder.tv1.setText(mGroups.get(groupPosition).getType());
				groupsHolder.iv1.setImageResource(R.drawable.pf_dpxt);
				groupsHolder.iv2.setImageResource(R.drawable.pf_duigou);
			}
		} else {//体检已结束
			// Stops any spin left on a recycled row before its result is drawn.
			groupsHolder.iv2.clearAnimation();
			groupsHolder.tv1.setText(mGroups.get(groupPosition).getType());
			// Reuses the result drawing by calling onAnimationEnd with a null animation.
			// onAnimationEnd must therefore never touch its argument.
			new MyAnimationListener(groupsHolder, groupPosition).onAnimationEnd(null);
		}
		return convertView;
	}

	/**
	 * Holds the row holder and group position captured when the spin began. When the spin ends, it
	 * draws that group's result into that holder.
	 */
	private class MyAnimationListener implements Animation.AnimationListener{
		private MyGroupsHolder holder;
		private int groupPosition;
		public MyAnimationListener(MyGroupsHolder holder,int groupPosition){
			this.holder = holder;
			this.groupPosition = groupPosition;
		}
		public void onAnimationEnd(Animation animation) {//动画结束
			// getImage2 is a count. 0 shows the tick icon; 1 hides iv2 and shows "1" in dark
			// orange; any other value shows the number in red. For example, getImage2() == 3 hides
			// iv2 and shows "3" in red.
			if(mGroups.get(groupPosition).getImage2() == 0){
				holder.iv2.setVisibility(View.VISIBLE);
				holder.tv_num.setVisibility(View.GONE);
				holder.iv2.setImageResource(R.drawable.pf_duigou);
			}
			else if (mGroups.get(groupPosition).getImage2() == 1){
				holder.iv2.setVisibility(View.GONE);
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.tv_num.setText(mGroups.get(groupPosition).getImage2()+"");
				holder.tv_num.setTextColor(mContext.getResources().getColor(android.R.color.holo_orange_dark));
			} 
			else{
				holder.iv2.setVisibility(View.GONE);
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.tv_num.setText(mGroups.get(groupPosition).getImage2()+"");
				holder.tv_num.setTextColor(Color.RED);
			}
			// getImage1 picks the left icon: 0, 1 and any other value each map to their own
			// drawable.
			if(mGroups.get(groupPosition).getImage1() == 0){
				holder.iv1.setImageResource(R.drawable.pf_dpxt);
			}
			else if(mGroups.get(groupPosition).getImage1() == 1){
				holder.iv1.setImageResource(R.drawable.pf_dqsb);
			} else{
				holder.iv1.setImageResource(R.drawable.pf_csxt);
			}
			
		}

		public void onAnimationRepeat(Animation animation) {
			// Runs after each 1000 ms turn. Once setOK(true) has been called, cancel ends the
			// animation, which fires onAnimationEnd and draws the result.
			if(isOK){
				animation.cancel();
			}
			
		}

		public void onAnimationStart(Animation animation) {
			
		}
		
	}

	/**
	 * 返回子项的 每一项，包括现实的内容与样式
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		MyChildsHolder childsHolder = null;
		if(convertView == null) {
			childsHolder = new MyChildsHolder();
			LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView=inflater.inflate(R.layout.textview, null);
			childsHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			convertView.setTag(childsHolder);
		} else {
			childsHolder = (MyChildsHolder) convertView.getTag();
		}
		// Text is set only when the group has children. mChilds must still hold a list for this
		// group, or the size call fails.
		if(mChilds.get(groupPosition).size()>0){
			
			childsHolder.tv1.setText(mChilds.get(groupPosition).get(childPosition));
		}
		 
		return convertView;
	}

	/**
	 * 子项是否可被选中
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public List<Groups> getmGroups() {
		return mGroups;
	}

	public void setmGroups(List<Groups> mGroups) {
		this.mGroups = mGroups;
	}

	public boolean isOK() {
		return isOK;
	}

	public void setOK(boolean isOK) {
		// Setting this to true switches getGroupView to the result view and lets spinning icons
		// stop at their next repeat. Rows show the change only when the list redraws them.
		this.isOK = isOK;
	}

	

}
