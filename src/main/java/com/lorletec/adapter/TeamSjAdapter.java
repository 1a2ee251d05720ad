/*
 * Lists a team's drivers from Teamsiji entries, showing a full name, a job number, a status label
 * and a nature label in each row. Rows are recycled through a TeamSjViewHolder stored as the
 * view's tag. The two labels are chosen from fixed strings by comparing numeric codes with 1.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.Teamsiji;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.TeamSjViewHolder;

import java.util.ArrayList;

public class TeamSjAdapter extends BaseAdapter {
    private ArrayList<Teamsiji> list;
    private Context mcontext;

    public TeamSjAdapter(ArrayList<Teamsiji> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        TeamSjViewHolder teamSjViewHolder;
        // A null view means the row layout is inflated and its four text views are cached.
        // Otherwise the holder is read back from the recycled view's tag.
        if (view == null){
            teamSjViewHolder = new TeamSjViewHolder();
            view1 = LayoutInflater.from(mcontext).inflate(R.layout.item_fragment_siji,null);
            TextView name = (TextView) view1.findViewById(R.id.teamsiji_item_name);
            TextView number = (TextView) view1.findViewById(R.id.teamsiji_item_number);
            TextView state = (TextView) view1.findViewById(R.id.teamsiji_item_state);
            TextView property = (TextView) view1.findViewById(R.id.teamsiji_item_property);
            teamSjViewHolder.setName(name);
            teamSjViewHolder.setNumber(number);
            teamSjViewHolder.setState(state);
            teamSjViewHolder.setProperty(property);
            view1.setTag(teamSjViewHolder);
        }else {
            view1 = view;
            teamSjViewHolder = (TeamSjViewHolder) view.getTag();
        }
        teamSjViewHolder.getName().setText(list.get(i).getFull_name());
        teamSjViewHolder.getNumber().setText(list.get(i).getJob_number());
        // Status 1 selects "空闲", and every other value, including 0 or any unknown code, gets
        // "任务中".
        if (list.get(i).getStatus()==1){
            teamSjViewHolder.getState().setText("空闲");
        }else {
            teamSjViewHolder.getState().setText("任务中");
        }
        // In the same way, nature2 equal to 1 selects "内部" and any other value selects "挂靠". Both
        // labels are set on every call, so a reused row never keeps the previous driver's text.
        if (list.get(i).getNature2()==1){
            teamSjViewHolder.getProperty().setText("内部");
        }else {
            teamSjViewHolder.getProperty().setText("挂靠");
        }
        return view1;
    }
}
