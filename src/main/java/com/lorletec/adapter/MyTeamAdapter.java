/*
 * Binds a list of MyTeams into rows of item_myteam_listview, showing company name, team name and
 * team number. The list comes in through the constructor and can be replaced with setList; the
 * adapter keeps the reference it is given, so a caller that edits or swaps it must call
 * notifyDataSetChanged before the view refreshes. Each row's three text views are found once and
 * cached in a MyTeamViewHolder kept as the row's tag.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.MyTeams;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyTeamViewHolder;

import java.util.ArrayList;

public class MyTeamAdapter extends BaseAdapter {

	private ArrayList<MyTeams> list;
	private Context mcontext;
	

	public ArrayList<MyTeams> getList() {
		return list;
	}

	public void setList(ArrayList<MyTeams> list) {
		this.list = list;
	}

	public MyTeamAdapter(ArrayList<MyTeams> list, Context context) {
		this.list = list;
		this.mcontext = context;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor or setList must not be null.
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
		MyTeamViewHolder holder = null;
		// A new row is inflated and its views looked up once; the holder set as tag serves every
		// later reuse.
		if (convertView == null) {
			holder = new MyTeamViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_myteam_listview, null);
			TextView myteam_listview_txtcomname = (TextView) convertView.findViewById(R.id.myteam_listview_txtcomname);
			TextView myteam_listview_txtteamname = (TextView) convertView.findViewById(R.id.myteam_listview_txtteamname);
			TextView myteam_listview_txtteamnumber = (TextView) convertView.findViewById(R.id.myteam_listview_txtteamnumber);
			holder.setComname(myteam_listview_txtcomname);
			holder.setTeamname(myteam_listview_txtteamname);
			holder.setTeamnumber(myteam_listview_txtteamnumber);
			convertView.setTag(holder);
		} else {
			holder = (MyTeamViewHolder) convertView.getTag();
		}
		// Each bind overwrites all three fields from the current entry, so recycled rows never
		// show stale text.
		holder.getComname().setText(list.get(position).getComname());
		holder.getTeamname().setText(list.get(position).getTeamname());
		holder.getTeamnumber().setText(list.get(position).getTeamnumber());

		return convertView;
	}

}
