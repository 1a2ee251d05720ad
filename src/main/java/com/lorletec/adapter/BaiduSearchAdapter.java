/*
 * Feeds a ListView with Tujingdian rows. Each row shows two location strings, and a marker icon
 * appears on at most one selected row. The caller supplies the list through setmDatas and the
 * selected position through setmSelectId, then has the list redraw. getView recycles rows through
 * a BaiduSearchViewHolder kept in each view's tag.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.BaiduSearchViewHolder;

import java.util.List;

public class BaiduSearchAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<Tujingdian> mDatas;
	/**
	 * Position of the row whose iv1 marker is shown. -1 matches no position, so nothing is marked
	 * until setmSelectId is called.
	 */
	private int mSelectId = -1;
	public BaiduSearchAdapter(Context context){
		mContext = context;
	}

	@Override
	public int getCount() {
		// Precondition: setmDatas must have been given a non-null list before the list view asks
		// for a count.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaiduSearchViewHolder viewHolder;
		// A row is inflated only when there is no recycled view. Its child views are looked up
		// once and cached in the holder through setTag.
		if(convertView == null){
			viewHolder = new BaiduSearchViewHolder();
			LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.item_baidu_search, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (BaiduSearchViewHolder) convertView.getTag();
		}
		viewHolder.tv1.setText(mDatas.get(position).getLocation_1());
		viewHolder.tv2.setText(mDatas.get(position).getLocation_2());
		// INVISIBLE keeps the icon's space, so the row layout does not shift. The else branch also
		// clears the marker from recycled rows that were selected before.
		if(mSelectId == position){
			viewHolder.iv1.setVisibility(View.VISIBLE);
		} else{
			viewHolder.iv1.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public List<Tujingdian> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<Tujingdian> mDatas) {
		this.mDatas = mDatas;
	}

	public int getmSelectId() {
		return mSelectId;
	}

	public void setmSelectId(int mSelectId) {
		this.mSelectId = mSelectId;
	}
	
	
}
