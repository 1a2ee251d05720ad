/*
 * Lists HistoryDriver records with three texts per row, from getGonglisu, getStart_time and
 * getTime, each passed through Utils.CheckNull. Rows come from the activity's layout inflater and
 * are recycled with their HistoryDriverViewHolder kept in the view tag. setmDatas keeps the
 * caller's list reference, so later changes to that list show after notifyDataSetChanged.
 */
package com.lorletec.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.HistoryDriver;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.Utils;
import com.lorletec.viewholder.HistoryDriverViewHolder;

import java.util.List;

public class HistoryDriverAdapter extends BaseAdapter {

	private Activity activity;
	private List<HistoryDriver> mDatas;

	public HistoryDriverAdapter(Activity activity) {
		this.activity = activity;
	}

	public List<HistoryDriver> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<HistoryDriver> mDatas) {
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

		HistoryDriverViewHolder holder = null;
		if (convertView == null) {
			holder = new HistoryDriverViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_history_driver, null);
			holder.tv_lc = (TextView) convertView.findViewById(R.id.tv_lc);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_hs = (TextView) convertView.findViewById(R.id.tv_hs);

			convertView.setTag(holder);
		} else {

			holder = (HistoryDriverViewHolder) convertView.getTag();
		}
		// All three texts are reset on every bind so that a recycled row never keeps another
		// record's values.
		holder.tv_lc.setText(Utils.CheckNull(mDatas.get(position)
				.getGonglisu()));
		holder.tv_date.setText(Utils.CheckNull(mDatas.get(position)
				.getStart_time()));
		holder.tv_hs.setText(Utils.CheckNull(mDatas.get(position).getTime()));

		return convertView;
	}
}
