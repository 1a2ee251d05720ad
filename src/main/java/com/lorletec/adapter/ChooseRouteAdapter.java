/*
 * Lists Route names and marks the row whose position equals mSelectId with a visible iv1 image.
 * The first row shows tv2 and hides tv3, and every other row does the reverse. Each such row's tv3
 * is tagged with its position and given a RouteClickListener, which reads mDatas and mContext from
 * this adapter to open that route's map. The constructor leaves mDatas null, so setmDatas must be
 * called before the adapter is attached, because getCount reads the list's size.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Route;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.ChooseRouteViewHolder;

import java.util.List;

public class ChooseRouteAdapter extends BaseAdapter {

	/**
	 * Package-private so RouteClickListener can read the clicked route straight from it.
	 */
	List<Route> mDatas;
	Context mContext;
	/**
	 * Starts at 0, so the first row is marked until the caller picks another.
	 */
	private int mSelectId = 0;

	public ChooseRouteAdapter(Context context) {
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

		ChooseRouteViewHolder holder = null;
		if (convertView == null) {
			holder = new ChooseRouteViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_route, null);

			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);

			convertView.setTag(holder);
		} else {

			holder = (ChooseRouteViewHolder) convertView.getTag();
		}
		if (position == 0) {
			holder.tv1.setText(mDatas.get(position).getName());
			holder.tv2.setVisibility(View.VISIBLE);
			holder.tv3.setVisibility(View.GONE);

		} else {
			holder.tv1.setText(mDatas.get(position).getName());
			holder.tv2.setVisibility(View.GONE);
			holder.tv3.setVisibility(View.VISIBLE);
			// The listener reads this tag back, so position 3 opens the route at mDatas index 3.
			// The tag is refreshed on every bind because a recycled view may still carry an
			// earlier row's position.
			holder.tv3.setTag(position);
			holder.tv3.setOnClickListener(new RouteClickListener(this));
		}

		if (mSelectId == position) {
			holder.iv1.setVisibility(View.VISIBLE);
		} else {
			holder.iv1.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public List<Route> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<Route> mDatas) {
		this.mDatas = mDatas;
	}

	public int getmSelectId() {
		return mSelectId;
	}

	public void setmSelectId(int mSelectId) {
		this.mSelectId = mSelectId;
	}

}
