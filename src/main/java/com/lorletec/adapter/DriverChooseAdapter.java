/*
 * Lists ChooseDriver entries by full name and job number and puts a check mark on the row whose
 * position equals mSelectId. The selection is held only as a position. setmSelectId and setmDatas
 * do not redraw, so callers must follow them with notifyDataSetChanged, and setmDatas must come
 * before the list first asks for a count.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.ChooseDriver;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.DriverChooseViewHolder;

import java.util.List;

public class DriverChooseAdapter extends BaseAdapter {

	private Context mContext;
	private List<ChooseDriver> mDatas;
	/**
	 * -1 matches no position, so nothing is checked until a caller selects a row. A value past the
	 * end of the list checks nothing either.
	 */
	private int mSelectId = -1;
	
	
	public DriverChooseAdapter(Context context) {
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		return mDatas.size();

	}

	@Override
	public Object getItem(int arg0) {

		return mDatas.get(arg0);

	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DriverChooseViewHolder holder = null;
		if (convertView == null) {
			holder = new DriverChooseViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_driverchoose, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(holder);
		} else {

			holder = (DriverChooseViewHolder) convertView.getTag();
		}
		holder.tv1.setText(mDatas.get(position).getFull_name());
		holder.tv2.setText(mDatas.get(position).getJob_number());
		
		// Both branches set the image because a recycled row may still show the mark from its
		// previous position. For example, with mSelectId 2 only position 2 gets wzgx_duigou and
		// all others get wzgx_button_n.
		if(this.mSelectId == position)
		{
			holder.iv.setImageResource(R.drawable.wzgx_duigou);
		}
		else
		{
			holder.iv.setImageResource(R.drawable.wzgx_button_n);
		}
		
		
		return convertView;
	}

	public List<ChooseDriver> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<ChooseDriver> mDatas) {
		this.mDatas = mDatas;
	}

	public int getmSelectId() {
		return mSelectId;
	}

	public void setmSelectId(int mSelectId) {
		this.mSelectId = mSelectId;
	}

}
