/*
 * Shows a list of Description items. Each row shows the description text, its fault code and a tv2
 * view whose click opens a related page. The data comes from setmDatas, and rows are recycled
 * through a MyChildsHolder kept in the view tag. The click is handled by a
 * CarTestKnowledgeClickListener built from this adapter.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.Description;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.Utils;
import com.lorletec.viewholder.MyChildsHolder;

import java.util.List;

public class CarTestAdapter extends BaseAdapter {
	
	/**
	 * mContext is package-private so that CarTestKnowledgeClickListener can start its activity from this
	 * context.
	 */
	Context mContext;
	private List<Description> mDatas;


	
	public void setmDatas(List<Description> mDatas) {
		this.mDatas = mDatas;
	}

	public CarTestAdapter(Context context) {
		this.mContext = context;
	}
	public int getCount() {
		// A null list gives zero rows, so the adapter can be attached before setmDatas is called.
		return mDatas != null ? mDatas.size() :0;
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyChildsHolder childsHolder = null;
		// The textview layout is inflated only for new rows, and tv, tv1 and tv2 are cached in the
		// holder. A recycled row reuses them and only gets new text and a new listener.
		if(convertView == null) {
			childsHolder = new MyChildsHolder();
			LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView=inflater.inflate(R.layout.textview, null);
			childsHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			childsHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			childsHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(childsHolder);
		} else {
			childsHolder = (MyChildsHolder) convertView.getTag();
		}
		// Both the description and the fault code pass through Utils.CheckNull before they are
		// shown.
		childsHolder.tv.setText(Utils.CheckNull(mDatas.get(position).getDescription()));
		childsHolder.tv1.setText(Utils.CheckNull(mDatas.get(position).getFault_code()));
		// Every bind sets a new click listener on tv2. A click opens the page named by the intent
		// action in CarTestKnowledgeClickListener.
		childsHolder.tv2.setOnClickListener(new CarTestKnowledgeClickListener(this));
		
		return convertView;
	}

}
