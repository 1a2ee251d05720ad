/*
 * Lists DataStream names, each beside a CheckBox whose checked state is copied from the item's
 * isChecked on every bind. The adapter only reads that flag and never writes it back, so whatever
 * toggles an item must update the DataStream itself and then refresh the list. mDatas stays null
 * until setmDatas is called, and getCount depends on it.
 */
package com.lorletec.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorletec.bean.DataStream;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.Utils;
import com.lorletec.viewholder.DataSelectViewHolder;

import java.util.List;

public class DataSelectAdapter extends BaseAdapter {

	private Activity activity;

	public DataSelectAdapter(Activity activity) {
		this.activity = activity;
	}

	private List<DataStream> mDatas;

	public List<DataStream> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<DataStream> mDatas) {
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
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DataSelectViewHolder holder = null;
		if (convertView == null) {
			holder = new DataSelectViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_data, null);
			holder.tv_dataName = (TextView) convertView
					.findViewById(R.id.tv_dataName);
			holder.cb_data = (CheckBox) convertView.findViewById(R.id.cb_data);

			convertView.setTag(holder);
		} else {
			holder = (DataSelectViewHolder) convertView.getTag();
		}
		holder.tv_dataName.setText(Utils.CheckNull(mDatas.get(position)
				.getDataName()));
		// Set on every bind because a recycled row's CheckBox still holds the state of the item it
		// showed before.
		holder.cb_data.setChecked(mDatas.get(position).isChecked());

		return convertView;
	}
}
