/*
 * Shows task rows, each giving the publisher, driver, departure and destination places and times,
 * licence plate, and route of stops, plus two icons that act on the row's task. getView caches ten
 * child views in a TaskCenterViewHolder and fills the text fields from a Task. It then gives each
 * icon its row position as a tag and a listener built with this adapter. setmDatas sets the data
 * list, and getmDatas returns the same list the adapter reads.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Task;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.TaskCenterViewHolder;

import java.util.List;

public class TaskCenterYpfAdapter extends BaseAdapter {


	Context mContext;
	List<Task> mDatas;

	public TaskCenterYpfAdapter(List<Task> mDatas,Context mContext) {
		super();
		this.setmDatas(mDatas);
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TaskCenterViewHolder holder;
		// On first use, the layout is inflated through the system LayoutInflater service and each
		// child view is cached. On reuse, the holder is read from the tag.
		if (convertView == null) {
			holder=new TaskCenterViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_taskcenter_ypf, null);

			holder.tv_fbr=(TextView) convertView.findViewById(R.id.tv_fbr);
			holder.tv_sj=(TextView) convertView.findViewById(R.id.tv_sj);
			holder.tv_cfd=(TextView) convertView.findViewById(R.id.tv_cfd);
			holder.tv_mdd=(TextView) convertView.findViewById(R.id.tv_mdd);
			holder.tv_cfsj=(TextView) convertView.findViewById(R.id.tv_cfsj);
			holder.tv_ddsj=(TextView) convertView.findViewById(R.id.tv_ddsj);
			holder.tv_cl=(TextView) convertView.findViewById(R.id.tv_cl);
			holder.tv_tjd=(TextView) convertView.findViewById(R.id.tv_tjd);
			holder.iv1=(ImageView) convertView.findViewById(R.id.iv1);
			holder.iv2=(ImageView) convertView.findViewById(R.id.iv2);


			convertView.setTag(holder);
		}else {
			holder=(TaskCenterViewHolder) convertView.getTag();
		}

		holder.tv_fbr.setText(mDatas.get(position).getPublisher_name());
		holder.tv_sj.setText(mDatas.get(position).getDriver_name());
		holder.tv_cfd.setText(mDatas.get(position).getDeparture_place());
		holder.tv_mdd.setText(mDatas.get(position).getDestination_place());
		holder.tv_cfsj.setText(mDatas.get(position).getDeparture_time());
		holder.tv_ddsj.setText(mDatas.get(position).getArrival_time());
		holder.tv_cl.setText(mDatas.get(position).getLicense_plate_number());
		// The stop list goes through getTjd before it is displayed.
		holder.tv_tjd.setText(getTjd(mDatas.get(position).getApproach_list()));

		// Dials the publisher of the task
		holder.iv1.setTag(position);
		// The position tag is reset on every call because a recycled row's icon would otherwise
		// still carry its old row index.
		holder.iv1.setOnClickListener(new PublisherCallClickListener(this));

		// Dials the driver of the task
		holder.iv2.setTag(position);
		// A new listener is created on every bind and receives only the adapter, so the position
		// tag is the only row-specific data attached to the icon.
		holder.iv2.setOnClickListener(new DriverCallClickListener(this));

		return convertView;
	}

	public List<Task> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<Task> mDatas) {
		this.mDatas = mDatas;
	}

	/**
	 * Replaces each full-width comma in the stop list with an arrow, so "A，B，C" reads "A→B→C". A
	 * null list is returned as null, and text without full-width commas is returned unchanged.
	 */
	public String getTjd(String s){
		if(s!=null){
			String str=s.replace("，", "→");
			return str;
		}else{
			return s;
		}
	}
}
