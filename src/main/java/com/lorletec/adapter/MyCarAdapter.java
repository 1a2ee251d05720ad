/*
 * Fills list rows with MyCarSitter records: car name, plate label, begin and end place, start
 * time, distance, remaining count and per-unit cost. The iswuliu flag is fixed at construction and
 * switches every row to a second presentation. That presentation swaps the icon, recolors two
 * values, relabels headers from string resources and shows extra fields taken from other1 and
 * other2. Data arrives through setList; until then getCount returns zero. Each row's child views
 * are looked up once and cached in a MyCarSitterViewHolder on the view tag.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.MyCarSitter;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyCarSitterViewHolder;

import java.util.ArrayList;

/**
 * "我的货加列表"适配器
 *
 */
public class MyCarAdapter extends BaseAdapter {
	private Context mcontext;
	private ArrayList<MyCarSitter> list;
	/**
	 * Held as a Boolean object. A null passed to the constructor would throw when getView unboxes
	 * it in the if test.
	 */
	private Boolean iswuliu = false;
	public MyCarAdapter(Context mcontext, Boolean iswuliu) {
		super();
		this.mcontext = mcontext;
		this.iswuliu=iswuliu;
	}
	public ArrayList<MyCarSitter> getList() {
		return list;
	}
	public void setList(ArrayList<MyCarSitter> list) {
		this.list = list;
	}
	@Override
	public int getCount() {
		// Returns 0 until setList supplies data, so the adapter can be attached before loading.
		return list == null ? 0:list.size();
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
		MyCarSitterViewHolder holder = null;
		if(view==null){
			holder = new MyCarSitterViewHolder();
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied. The holder below then caches all lookups so recycled rows skip them.
			view=LayoutInflater.from(mcontext).inflate(R.layout.item_listview_mycar_sitter, null);
			TextView carlabel = (TextView) view.findViewById(R.id.mycar_car);
			TextView beginplace = (TextView) view.findViewById(R.id.mycar_beginplace);
			TextView endplace = (TextView) view.findViewById(R.id.mycar_endplace);
			TextView car = (TextView) view.findViewById(R.id.mycar_chezhu);
			TextView begintime = (TextView) view.findViewById(R.id.mycar_begintime);
			TextView distance = (TextView) view.findViewById(R.id.mycar_distance);
			TextView leftpeonum = (TextView) view.findViewById(R.id.mycar_left_peonum);
			TextView permoney = (TextView) view.findViewById(R.id.mycar_per_money);
			TextView item_th1 = (TextView) view.findViewById(R.id.item_th1);//乘客：
			TextView item_th2 = (TextView) view.findViewById(R.id.item_th2);//剩余人数：
			TextView item_th3 = (TextView) view.findViewById(R.id.item_th3);//剩余
			TextView item_th4 = (TextView) view.findViewById(R.id.item_th4);//每人预计费用：
			TextView item_th5 = (TextView) view.findViewById(R.id.item_th5);//——
			TextView item_th6 = (TextView) view.findViewById(R.id.item_th6);//—
			TextView item_th7 = (TextView) view.findViewById(R.id.item_th7);//元
			ImageView mycar_img_tubiao = (ImageView) view.findViewById(R.id.mycar_img_tubiao);//图标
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
			view.setTag(holder);
		}else{
			 holder = (MyCarSitterViewHolder) view.getTag();
		}
		//货物订单信息列表
		if(iswuliu){
			// These views are set only in this branch and there is no else to reset them. Since
			// iswuliu is only assigned in the constructor, every row of one adapter takes the same
			// branch. Header labels come from string resources, while item_th3 and item_th6 take
			// per-row values from other1 and other2.
			holder.getMycar_img_tubiao().setImageResource(R.drawable.sfc_dh);
			holder.getLeftpeonum().setTextColor(mcontext.getResources().getColor(R.color.theme_blue));
			holder.getPermoney().setTextColor(mcontext.getResources().getColor(R.color.theme_blue));
			holder.getItem_th2().setText(R.string.lifangdanwei);
			holder.getItem_th5().setText(R.string.lifangdanwei2);
			holder.getItem_th3().setVisibility(View.VISIBLE);
			holder.getItem_th3().setText(list.get(position).getOther1());
			holder.getItem_th6().setText(list.get(position).getOther2());
			holder.getItem_th6().setVisibility(View.VISIBLE);
			holder.getItem_th7().setVisibility(View.VISIBLE);
			holder.getItem_th4().setVisibility(View.VISIBLE);
		}
		// These fields are written on every call, including for recycled rows, so values left from
		// a previous record are overwritten. Note that getCarname goes to the mycar_chezhu view
		// and getCarlabel to the mycar_car view.
		holder.getCar().setText(list.get(position).getCarname());
		holder.getBeginplace().setText(list.get(position).getBeginPlace());
		holder.getEndplace().setText(list.get(position).getEndPlace());
		holder.getBegintime().setText(list.get(position).getBegintime());
		holder.getCarlabel().setText(list.get(position).getCarlabel());
		holder.getDistance().setText(list.get(position).getDistance());
		holder.getLeftpeonum().setText(list.get(position).getLeftpeonum());
		holder.getPermoney().setText(list.get(position).getPermoney());
		return view;
	}
}
