/*
 * Backs a list view with Tujingdian entries: each row shows the entry's first location as its name
 * and its second location as its detail line. The list passed to the constructor is kept by
 * reference and read on every call, so it must not be null.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MapAddrViewHolder;

import java.util.ArrayList;

/**
 * 列表适配器
 */
public class MapAddrListAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<Tujingdian> list;

	public MapAddrListAdapter(ArrayList<Tujingdian> list, Context mcontext) {
		super();
		this.list = list;
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		MapAddrViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered. Its two TextViews are
		// cached in a holder on the view's tag, so a reused row skips the findViewById lookups and
		// only gets new text.
		if (view == null) {
			holder = new MapAddrViewHolder();
			view = LayoutInflater.from(mcontext).inflate(R.layout.item_addmapaddr_listview, null);
			TextView tv_name = (TextView) view.findViewById(R.id.listview_map_addrname);
			TextView tv_address = (TextView) view.findViewById(R.id.listview_map_addrdetail);
			holder.setAddress(tv_address);
			holder.setName(tv_name);
			view.setTag(holder);
		} else {
			holder = (MapAddrViewHolder) view.getTag();
		}

		holder.getName().setText(list.get(position).getLocation_1());
		holder.getAddress().setText(list.get(position).getLocation_2());
		return view;
	}
}
