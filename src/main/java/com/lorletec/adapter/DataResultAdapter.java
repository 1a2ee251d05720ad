/*
 * Lists DataStream entries as name, value and unit texts, inflating rows through the supplied
 * Activity's layout inflater and caching the three TextViews in a DataResultViewHolder. Each text
 * passes through Utils.CheckNull before display. Colors are applied on every bind: black for the
 * name and dark_gray2 for the value and unit. setActivity swaps the activity used by later
 * bindings for both inflation and color lookup.
 */
package com.lorletec.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.DataStream;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.Utils;
import com.lorletec.viewholder.DataResultViewHolder;

import java.util.List;

public class DataResultAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Null until setmDatas is called, and getCount and getView read it without a check.
	 */
	private List<DataStream> mDatas;

	public List<DataStream> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<DataStream> mDatas) {
		this.mDatas = mDatas;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public DataResultAdapter(Activity activity) {
		this.activity = activity;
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

		DataResultViewHolder holder = null;
		if (convertView == null) {
			holder = new DataResultViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_data_result, null);

			holder.tv_dataName = (TextView) convertView
					.findViewById(R.id.tv_dataName);
			holder.tv_dataValue = (TextView) convertView
					.findViewById(R.id.tv_dataValue);
			holder.tv_dataUnit = (TextView) convertView
					.findViewById(R.id.tv_dataUnit);

			convertView.setTag(holder);
		} else {

			holder = (DataResultViewHolder) convertView.getTag();
		}
		holder.tv_dataName.setText(Utils.CheckNull(mDatas.get(position)
				.getDataName()));
		// Colors are set on every bind rather than only at inflation, so a recycled row ends up
		// with these colors whatever was set on it before.
		holder.tv_dataName.setTextColor(activity.getResources().getColor(
				R.color.black));
		holder.tv_dataValue.setText(Utils.CheckNull(mDatas.get(position)
				.getDataValue()));
		holder.tv_dataValue.setTextColor(activity.getResources().getColor(
				R.color.dark_gray2));
		holder.tv_dataUnit.setText(Utils.CheckNull(mDatas.get(position)
				.getDataUnit()));
		holder.tv_dataUnit.setTextColor(activity.getResources().getColor(
				R.color.dark_gray2));
	
		return convertView;
	}
}
