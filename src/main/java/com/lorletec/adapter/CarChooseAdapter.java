/*
 * Lists cars to choose from. Each row shows a brand logo loaded from the server, the brand and
 * model, the plate number, a connection-type icon and a check mark on the selected row. The list
 * is fixed at construction, and the selection is set through setmSelectId. Rows are recycled
 * through a CarChooseViewHolder kept in the view tag, and logos are fetched with FinalBitmap.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.CarChoose;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.CarChooseViewHolder;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CarChooseAdapter extends BaseAdapter{
	private List<CarChoose> mDatas;
	private Context mContext;
	/**
	 * -1 selects no row, so every row shows the unchecked button until setmSelectId is called.
	 */
	private int mSelectId = -1;
	public int getmSelectId() {
		return mSelectId;
	}
	public void setmSelectId(int mSelectId) {
		this.mSelectId = mSelectId;
	}
	public CarChooseAdapter(List<CarChoose> mDatas,Context mContext){
		this.mDatas = mDatas;
		this.mContext = mContext;
	}
	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CarChooseViewHolder holder = new CarChooseViewHolder();
		if(convertView == null){
			holder = new CarChooseViewHolder();
			LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView=inflater.inflate(R.layout.item_carchoose, null);
			holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			holder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
			holder.iv3 = (ImageView) convertView.findViewById(R.id.iv3);
			holder.tv1 = (TextView)convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView)convertView.findViewById(R.id.tv2);
			convertView.setTag(holder);
		} else{
			holder = (CarChooseViewHolder) convertView.getTag();
		}
		// FinalBitmap.display loads the remote image from the given URL into iv1.
		FinalBitmap fb = FinalBitmap.create(mContext);
		// A null, empty or literal "null" path falls back to the bundled testimage. Otherwise the
		// first character of the path is dropped and the rest is appended to the server base
		// address, so "/a.png" loads base + "a.png".
		if(mDatas.get(position).getBrand_image() != null&&!mDatas.get(position).getBrand_image().isEmpty()&&!mDatas.get(position).getBrand_image().equals("null")){
			fb.display(holder.iv1, "http://obd.server.example:8980/"+mDatas.get(position).getBrand_image().substring(1));
		} else{
			holder.iv1.setImageResource(R.drawable.testimage);
		}
		
		// Brand and model are joined with a single space.
		holder.tv1.setText(mDatas.get(position).getBrand_name()+" "+ mDatas.get(position).getVehicle_model());
		holder.tv2.setText(mDatas.get(position).getLicense_plate_number());
		String device_type = mDatas.get(position).getDevice_type();
		// "3" and "2" each pick a connection icon. Other values clear iv2, and
		// device_type must not be null.
		if(device_type.equals("3")){
			holder.iv2.setImageResource(R.drawable.owncarswifi);
		} else if(device_type.equals("2")){
			holder.iv2.setImageResource(R.drawable.owncarslanya);
		} else{
			holder.iv2.setImageDrawable(null);
		}
		// iv3 is set in both branches on every bind, so a recycled row does not keep a stale check
		// mark.
		if(mSelectId == position){
			holder.iv3.setImageResource(R.drawable.wzgx_duigou);
		} else
			holder.iv3.setImageResource(R.drawable.wzgx_button_n);
		return convertView;
	}

}
