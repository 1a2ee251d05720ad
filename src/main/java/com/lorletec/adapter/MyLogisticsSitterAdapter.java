/*
 * Supplies a ListView with LogisticsSitter records, one row per entry, using the
 * item_listview_mycar_sitter layout. The caller creates the adapter with a Context and then hands
 * it data through setList; until a list is set, getCount reports zero rows. getView inflates a row
 * only when no recycled view is offered and caches its sixteen child views in a
 * MyCarSitterViewHolder stored as the row's tag. On every call it then rewrites icon, colours,
 * labels, visibility and text from the entry at that position, so a reused row never shows another
 * entry's data.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyCarSitterViewHolder;

import java.util.List;

public class MyLogisticsSitterAdapter extends BaseAdapter {

	private Context mcontext;
	/**
	 * Backing entries; setList stores the caller's reference itself, so later changes to that list
	 * show up on the next getView or notifyDataSetChanged.
	 */
	private List<LogisticsSitter> list;

	public List<LogisticsSitter> getList() {
		return list;
	}

	public void setList(List<LogisticsSitter> list) {
		this.list = list;
	}

	public MyLogisticsSitterAdapter(Context context) {
		this.mcontext = context;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of a NullPointerException.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids follow index and are not tied to a particular
		// entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCarSitterViewHolder holder = null;
		// Only a brand-new row pays for inflation and the sixteen findViewById lookups; recycled
		// rows reuse the holder from their tag.
		if (convertView == null) {
			holder = new MyCarSitterViewHolder();
			// No parent is passed, so the row is not attached here; the ListView attaches the
			// returned view itself.
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.item_listview_mycar_sitter, null);
			TextView carlabel = (TextView) convertView.findViewById(R.id.mycar_car);
			TextView beginplace = (TextView) convertView
					.findViewById(R.id.mycar_beginplace);
			TextView endplace = (TextView) convertView
					.findViewById(R.id.mycar_endplace);
			TextView car = (TextView) convertView.findViewById(R.id.mycar_chezhu);
			TextView begintime = (TextView) convertView
					.findViewById(R.id.mycar_begintime);
			TextView distance = (TextView) convertView
					.findViewById(R.id.mycar_distance);
			TextView leftpeonum = (TextView) convertView
					.findViewById(R.id.mycar_left_peonum);
			TextView permoney = (TextView) convertView
					.findViewById(R.id.mycar_per_money);
			TextView item_th1 = (TextView) convertView.findViewById(R.id.item_th1);
			TextView item_th2 = (TextView) convertView.findViewById(R.id.item_th2);
			TextView item_th3 = (TextView) convertView.findViewById(R.id.item_th3);
			TextView item_th4 = (TextView) convertView.findViewById(R.id.item_th4);
			TextView item_th5 = (TextView) convertView.findViewById(R.id.item_th5);
			TextView item_th6 = (TextView) convertView.findViewById(R.id.item_th6);
			TextView item_th7 = (TextView) convertView.findViewById(R.id.item_th7);
			ImageView mycar_img_tubiao = (ImageView) convertView
					.findViewById(R.id.mycar_img_tubiao);

			holder.setCar(car);
			holder.setBeginplace(beginplace);
			holder.setEndplace(endplace);
			holder.setCarlabel(carlabel);
			holder.setBegintime(begintime);
			holder.setDistance(distance);
			holder.setLeftpeonum(leftpeonum);
			holder.setPermoney(permoney);
			holder.setItem_th1(item_th1);
			holder.setItem_th2(item_th2);
			holder.setItem_th3(item_th3);
			holder.setItem_th4(item_th4);
			holder.setItem_th5(item_th5);
			holder.setItem_th6(item_th6);
			holder.setItem_th7(item_th7);
			holder.setMycar_img_tubiao(mycar_img_tubiao);

			// Storing the holder as the tag is what lets the else branch skip lookups on recycled
			// rows.
			convertView.setTag(holder);
		} else {
			holder = (MyCarSitterViewHolder) convertView.getTag();
		}
		// Icon, colours and fixed labels are applied on every bind, not just at inflation, so
		// every row looks the same whichever entry the view last held.
		holder.getMycar_img_tubiao().setImageResource(R.drawable.sfc_dh);
		holder.getLeftpeonum().setTextColor(
				mcontext.getResources().getColor(R.color.theme_blue));
		holder.getPermoney().setTextColor(
				mcontext.getResources().getColor(R.color.theme_blue));
		holder.getItem_th2().setText(R.string.lifangdanwei);
		holder.getItem_th5().setText(R.string.lifangdanwei2);
		// item_th3, th4, th6 and th7 are forced visible on every bind, so a reused row can't keep
		// a hidden state.
		holder.getItem_th3().setVisibility(View.VISIBLE);
		// Tonnage goes to item_th3 and amount to item_th6; the same amount is shown again in the
		// permoney view below.
		holder.getItem_th3().setText(list.get(position).getTonnage());
		holder.getItem_th6().setText(list.get(position).getAmount());
		holder.getItem_th6().setVisibility(View.VISIBLE);
		holder.getItem_th7().setVisibility(View.VISIBLE);
		holder.getItem_th4().setVisibility(View.VISIBLE);
		holder.getCar().setText(list.get(position).getFull_name());
		holder.getBeginplace().setText(list.get(position).getDeparture_place());
		holder.getEndplace().setText(list.get(position).getDestination_place());
		// Departure time falls back to release time only when it is null; for example,
		// departure_time null and release_time "10:00" shows "10:00".
		if (list.get(position).getDeparture_time() == null) {
			holder.getBegintime().setText(list.get(position).getRelease_time());
		} else {
			holder.getBegintime().setText(list.get(position).getDeparture_time());
		}
		holder.getCarlabel().setText(list.get(position).getLicense_plate_number());
		// The leftpeonum view receives the cubic-metre value and permoney the amount, both drawn
		// in the theme blue set above.
		holder.getLeftpeonum().setText(list.get(position).getCubic_meter());
		holder.getPermoney().setText(list.get(position).getAmount());

		return convertView;
	}
}
