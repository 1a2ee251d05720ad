/*
 * Binds LogisticsOwner records to rows of the car-driver layout in a list adapter. A flag fixed at
 * construction picks whether the count column shows tonnage or seats, and whether the icon and
 * count colour are changed. Rows are recycled through a MyCarDriverViewHolder stored in the view's
 * tag, so view lookups and one-time styling happen only when a row is first inflated.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyCarDriverViewHolder;

import java.util.List;

/**
 * 车主发布的物流信息列表（吨位），用乘客行的布局
 */
public class MyLogisticsAdapterOwner extends BaseAdapter {

	private Context mcontext;
	private List<LogisticsOwner> list;
	/** true 为物流（显示吨位），false 为顺风车（显示座位） */
	private boolean iswuliu;

	public MyLogisticsAdapterOwner(List<LogisticsOwner> list, Context context) {
		this(list, context, true);
	}

	/**
	 * Package-private, so only classes in this package can choose the mode; MyCarAdapterOwner
	 * passes false to get seats.
	 */
	MyLogisticsAdapterOwner(List<LogisticsOwner> list, Context context, boolean iswuliu) {
		this.list = list;
		this.mcontext = context;
		this.iswuliu = iswuliu;
	}

	/**
	 * Does not notify the list view, so callers need to call notifyDataSetChanged afterwards for
	 * the rows to refresh.
	 */
	public void setList(List<LogisticsOwner> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view asks for no items.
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
	public View getView(int position, View view, ViewGroup parent) {
		MyCarDriverViewHolder holder;
		if (view == null) {
			holder = new MyCarDriverViewHolder();
			view = LayoutInflater.from(mcontext).inflate(R.layout.item_listview_mycar_driver, null);
			holder.setName((TextView) view.findViewById(R.id.mycar_chengke));
			holder.setRenshu((TextView) view.findViewById(R.id.mycar_renshu));
			holder.setQsd((TextView) view.findViewById(R.id.mycar_chengkebeginplace));
			holder.setZd((TextView) view.findViewById(R.id.mycar_chengkeendplace));
			holder.setFbtime((TextView) view.findViewById(R.id.mycar_fbtime));
			holder.setJl((TextView) view.findViewById(R.id.mycar_chengkedistance));
			holder.setDianhua((ImageView) view.findViewById(R.id.mycar_chengke_tel));
			holder.setTouxiang((ImageView) view.findViewById(R.id.mycar_wl_tb));
			// 没有电话号码，不显示拨号按钮
			holder.getDianhua().setVisibility(View.GONE);
			// Runs only at inflation, which is enough because the flag never changes for an
			// adapter and recycled rows keep this styling.
			if (iswuliu) {
				holder.getTouxiang().setImageResource(R.drawable.sfc_dh);
				holder.getRenshu().setTextColor(mcontext.getResources().getColor(R.color.theme_blue));
			}
			view.setTag(holder);
		} else {
			holder = (MyCarDriverViewHolder) view.getTag();
		}
		LogisticsOwner owner = list.get(position);
		holder.getName().setText(owner.getBrand_name());
		holder.getQsd().setText(owner.getDeparture_place());
		holder.getZd().setText(owner.getDestination_place());
		holder.getFbtime().setText(owner.getRelease_time());
		// The amount is written into the view found by the distance id.
		holder.getJl().setText(owner.getAmount());
		// Example: in logistics mode a record with tonnage "5" shows 5 here; in ride-share mode
		// its seat value is shown instead.
		holder.getRenshu().setText(iswuliu ? owner.getTonnage() : owner.getSeat());
		return view;
	}
}
