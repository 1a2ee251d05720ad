/*
 * Shows MyCarDriver records as rows with passenger name, count, start and end place, publish time,
 * distance and a phone icon. Each inflated row's icon gets a PassengerCallClickListener built with
 * this adapter. The row's position is kept in the icon's tag and rewritten whenever the row is
 * reused. iswuliu is fixed at construction and swaps the row icon and recolors the count.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.MyCarDriver;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyCarDriverViewHolder;

import java.util.ArrayList;

/**
 *“我的提单列表”适配器
 *
 */
public class MyCarAdapterDriver extends BaseAdapter {

	Context mcontext;

	public ArrayList<MyCarDriver> getList() {
		return list;
	}

	public void setList(ArrayList<MyCarDriver> list) {
		this.list = list;
	}

	ArrayList<MyCarDriver> list;

	/**
	 * Assigned only while a new row is inflated, so they point at the views of the most recently
	 * inflated row. Binding reads through the holder instead.
	 */
	private TextView name;
	private TextView renshu;
	private TextView qsd;
	private TextView zd;
	private TextView fbtime;
	private TextView jl;
	private ImageView dianhua;
	private Boolean iswuliu = false;

	public MyCarAdapterDriver(ArrayList<MyCarDriver> list, Context mcontext, Boolean iswuliu) {
		super();
		this.list = list;
		this.mcontext = mcontext;
		this.iswuliu = iswuliu;
	}

	@Override
	public int getCount() {
		// Null-safe: a null list passed to the constructor or setList yields an empty list view.
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View view, ViewGroup viewGroup) {
		MyCarDriverViewHolder holder = null;
		if (view == null) {
			holder = new MyCarDriverViewHolder();
			view = LayoutInflater.from(mcontext).inflate(R.layout.item_listview_mycar_driver, null);
			name = (TextView) view.findViewById(R.id.mycar_chengke);
			renshu = (TextView) view.findViewById(R.id.mycar_renshu);
			qsd = (TextView) view.findViewById(R.id.mycar_chengkebeginplace);
			zd = (TextView) view.findViewById(R.id.mycar_chengkeendplace);
			fbtime = (TextView) view.findViewById(R.id.mycar_fbtime);
			jl = (TextView) view.findViewById(R.id.mycar_chengkedistance);
			dianhua = (ImageView) view.findViewById(R.id.mycar_chengke_tel);
			// The tag carries the row index for the click listener. The reuse branch rewrites it
			// because the view may later show another position.
			dianhua.setTag(position);

			// One listener is created per inflated row and stays attached when the row is
			// recycled; only the tag changes.
			dianhua.setOnClickListener(new PassengerCallClickListener(this));

			ImageView touxiang = (ImageView) view.findViewById(R.id.mycar_wl_tb);
			holder.setDianhua(dianhua);
			holder.setFbtime(fbtime);
			holder.setJl(jl);
			holder.setName(name);
			holder.setQsd(qsd);
			holder.setRenshu(renshu);
			holder.setZd(zd);
			holder.setTouxiang(touxiang);
			view.setTag(holder);
		} else {
			holder = (MyCarDriverViewHolder) view.getTag();
			// recycled rows must dial the number of the row now shown
			view.findViewById(R.id.mycar_chengke_tel).setTag(position);
		}
		// Without an else, rows keep the layout's default icon and count color unless iswuliu is
		// set. Because the flag is only set at construction, all rows agree.
		if (iswuliu) {
			holder.getTouxiang().setImageResource(R.drawable.sfc_dh);
			holder.getRenshu().setTextColor(mcontext.getResources().getColor(R.color.theme_blue));
		}
		// Text is rebound on every call, so a recycled row never shows the previous record's
		// values.
		holder.getFbtime().setText(list.get(position).getFbtime());
		holder.getJl().setText(list.get(position).getChengkejl());
		holder.getName().setText(list.get(position).getChengkename());
		holder.getQsd().setText(list.get(position).getChengkeq());
		holder.getRenshu().setText(list.get(position).getChengkerenshu());
		holder.getZd().setText(list.get(position).getChengkez());
		return view;
	}
}
