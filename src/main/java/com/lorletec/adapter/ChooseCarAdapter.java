/*
 * Lists cars to choose from. Each row shows an image loaded from the server, the brand and the
 * plate number. A tv3 marker is shown for any state other than 0. The list comes from setmDatas
 * and must be set before the list view queries it. Rows are recycled through a ChooseCarViewHolder
 * held in the view tag.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.ChooseCar;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.ChooseCarViewHolder;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ChooseCarAdapter extends BaseAdapter{
	private Context mContext;
	private List<ChooseCar> mDatas;
	public ChooseCarAdapter(Context context){
		mContext = context;
	}

	@Override
	public int getCount() {
		// Precondition: setmDatas must have been given a non-null list before the list asks for a
		// count.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseCarViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ChooseCarViewHolder();
			LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.item_choosecar, null);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (ChooseCarViewHolder) convertView.getTag();
		}
		// With no image path, the image is not loaded and iv1 is cleared, so a recycled row does
		// not keep showing another car's image.
		if(mDatas.get(position).getImg()!=null && mDatas.get(position).getImg().length()>0){
		FinalBitmap fb = FinalBitmap.create(mContext);
		if(mDatas.get(position).getImg().substring(1)!=null){
			// The first character of the image path is dropped before it is appended to the server
			// base address, so "/car.png" loads base + "car.png".
			fb.display(viewHolder.iv1, "http://obd.server.example:8980/"+mDatas.get(position).getImg().substring(1));
		}
		} else {
			viewHolder.iv1.setImageDrawable(null);
		}
		viewHolder.tv1.setText(mDatas.get(position).getBrand());
		viewHolder.tv2.setText(mDatas.get(position).getPlateNumber());
		// State 0 hides tv3 with INVISIBLE, which keeps its space. Any other value, such as 1 or
		// 2, shows it. Both branches run on every bind, so recycled rows are always reset.
		if(mDatas.get(position).getState() == 0 ){
			viewHolder.tv3.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.tv3.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public List<ChooseCar> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<ChooseCar> mDatas) {
		this.mDatas = mDatas;
	}
	
	
}
