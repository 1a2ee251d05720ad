/*
 * Supplies rows of Fleet names to an Android list view, reusing recycled row views along with the
 * holder cached on each one. A row's image appears only while isShow is true: it is a check mark
 * for the row whose position equals mSelectId and an unchecked button for every other row. Callers
 * change isShow, mSelectId or the list through setters that do not redraw anything, so
 * notifyDataSetChanged must follow for visible rows to update.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Fleet;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.ChooseMotorcadeViewHolder;

import java.util.List;

public class ChooseMotorcadeAdapter extends BaseAdapter {

	private Context mContext;
	
	private List<Fleet> mDatas;
	
	private boolean isShow = false;
	/**
	 * -1 matches no position, so no row starts checked.
	 */
	private int mSelectId = -1;
	
	
	
	
	public List<Fleet> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<Fleet> mDatas) {
		this.mDatas = mDatas;
	}

	public ChooseMotorcadeAdapter(Context context,List<Fleet> mDatas) {
		this.mContext = context;
		this.mDatas = mDatas;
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
		// The id is just the position, so a row's id shifts when rows before it are inserted or
		// removed.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChooseMotorcadeViewHolder holder = null;
		if (convertView == null) {
			holder = new ChooseMotorcadeViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_choosemotorcade, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			// The holder rides on the view's tag so that a recycled convertView skips the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {

			holder = (ChooseMotorcadeViewHolder) convertView.getTag();
		}
		holder.tv.setText(mDatas.get(position).getFleet_name());
		if(isShow)
		{
			holder.iv.setVisibility(View.VISIBLE);
			if(this.mSelectId == position)
			{
				holder.iv.setImageResource(R.drawable.wzgx_duigou);
			}
			else
			{
				holder.iv.setImageResource(R.drawable.wzgx_button_n);
			}
			
		}
		else
		{
			// INVISIBLE rather than GONE keeps the image's space, so the name does not move when
			// the marks are toggled on or off.
			holder.iv.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public int getmSelectId() {
		return mSelectId;
	}

	public void setmSelectId(int mSelectId) {
		this.mSelectId = mSelectId;
	}

}
