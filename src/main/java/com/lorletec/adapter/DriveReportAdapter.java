/*
 * Lists DriveReport items, each row showing an image taken from the item's drawable resource id
 * beside a name text and an info text. Rows are inflated through the context's layout inflater
 * service on first use, then recycled with a DriveReportViewHolder stored as the view's tag.
 * mDatas starts null and must be set with setmDatas before the list asks for a count.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.DriveReport;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.Utils;
import com.lorletec.viewholder.DriveReportViewHolder;

import java.util.List;

public class DriveReportAdapter extends BaseAdapter {

	/**
	 * Used only to reach the layout inflater service when a new row is needed.
	 */
	private Context mContext;

	private List<DriveReport> mDatas;

	public List<DriveReport> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<DriveReport> mDatas) {
		this.mDatas = mDatas;
	}

	public DriveReportAdapter(Context mContext) {
		this.mContext = mContext;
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

		DriveReportViewHolder holder = null;
		if (convertView == null) {
			holder = new DriveReportViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_drivereport, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(holder);
		} else {

			holder = (DriveReportViewHolder) convertView.getTag();
		}
		// The value from getPic goes straight to setImageResource, so it is treated as a drawable
		// resource id, not as image data.
		holder.iv.setImageResource(mDatas.get(position).getPic());
		holder.tv1.setText(Utils.CheckNull(mDatas.get(position).getName()));
		holder.tv2.setText(Utils.CheckNull(mDatas.get(position).getInfo()));

		return convertView;
	}

}
