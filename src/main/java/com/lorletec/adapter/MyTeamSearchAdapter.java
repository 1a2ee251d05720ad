/*
 * Shows team search results, MyTeamSearchResultBean, in rows of item_myteam_searchresult. Company
 * name, manager name and team name fill tv1, tv2 and tv3 of a shared MyOwnViewHolder cached as the
 * row's tag. The list stays null until setList is called, which must happen before the adapter is
 * attached.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.MyTeamSearchResultBean;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyOwnViewHolder;

import java.util.ArrayList;

public class MyTeamSearchAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<MyTeamSearchResultBean> list;
	
	
	public MyTeamSearchAdapter(Context context) {
		this.mcontext = context;
	}
	
	public ArrayList<MyTeamSearchResultBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyTeamSearchResultBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// Requires setList to have supplied a non-null list.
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
		// Lookups run only for a new row; reused rows get their holder back from the tag.
		if (convertView == null) {
			holder = new MyOwnViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_myteam_searchresult, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.myteam_searchres_comteam);
			holder.tv2 = (TextView) convertView.findViewById(R.id.myteam_searchres_manage);
			holder.tv3 = (TextView) convertView.findViewById(R.id.myteam_searchres_teamname);
			convertView.setTag(holder);
		} else {
			holder = (MyOwnViewHolder) convertView.getTag();
		}
		
		// tv1 holds the company name, tv2 the manager name and tv3 the team name, matching the
		// layout ids bound above.
		holder.tv1.setText(list.get(position).getComname());
		holder.tv2.setText(list.get(position).getManagername());
		holder.tv3.setText(list.get(position).getTeamname());

		return convertView;
	}

}
