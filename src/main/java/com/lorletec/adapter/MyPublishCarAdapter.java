/*
 * Lists MyPublishCarItem entries in the item_mycar_publishcar layout, showing getQd, getZd and the
 * add time in three text views cached in a MyOwnViewHolder. The list starts null and must be
 * supplied with setList before the adapter is attached, since getCount reads its size directly.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.MyPublishCarItem;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyOwnViewHolder;

import java.util.ArrayList;

public class MyPublishCarAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<MyPublishCarItem> list;

	public MyPublishCarAdapter(Context context) {
		this.mcontext = context;
	}

	@Override
	public int getCount() {

		// Requires a non-null list; setList must have run first.
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyOwnViewHolder holder = null;
		// Inflation and lookups happen once per new row; recycled rows take the holder back from
		// their tag.
		if (convertView == null) {
			holder = new MyOwnViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_mycar_publishcar, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.mypublishcar_beginplace);
			holder.tv2 = (TextView) convertView.findViewById(R.id.mypublishcar_endplace);
			holder.tv3 = (TextView) convertView.findViewById(R.id.mypublishcar_addtimetxt);
			convertView.setTag(holder);
		} else {
			holder = (MyOwnViewHolder) convertView.getTag();
		}
		// All three texts are rewritten on each bind so a reused row drops the previous entry's
		// values.
		holder.tv1.setText(list.get(position).getQd());
		holder.tv2.setText(list.get(position).getZd());
		holder.tv3.setText(list.get(position).getAddtime());
		return convertView;
	}

	public ArrayList<MyPublishCarItem> getList() {
		return list;
	}

	public void setList(ArrayList<MyPublishCarItem> list) {
		this.list = list;
	}

}
