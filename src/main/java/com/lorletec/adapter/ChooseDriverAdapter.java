/*
 * Lists drivers to choose from, and each row shows a ChooseDriver's full name and job number. The
 * list comes from setmDatas and must be set before the list view asks for its count. Rows are
 * recycled through a ChooseDriverViewHolder stored in the view tag.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.ChooseDriver;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.ChooseDriverViewHolder;

import java.util.List;

public class ChooseDriverAdapter extends BaseAdapter{
	private Context mContext;
	private List<ChooseDriver> mDatas;
	
	public ChooseDriverAdapter(Context context){
		mContext = context;
	}

	public int getCount() {
		// Precondition: mDatas must be non-null here, since there is no fallback to zero rows.
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseDriverViewHolder viewHolder;
		// Inflation and findViewById run only for new rows. Recycled rows reuse the cached holder
		// and just get new text.
		if(convertView == null){
			viewHolder = new ChooseDriverViewHolder();
			LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.item_choosedriver, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (ChooseDriverViewHolder) convertView.getTag();
		}
		viewHolder.tv1.setText(mDatas.get(position).getFull_name());
		viewHolder.tv2.setText(mDatas.get(position).getJob_number());
		return convertView;
	}

	public List<ChooseDriver> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<ChooseDriver> mDatas) {
		this.mDatas = mDatas;
	}

	
}
