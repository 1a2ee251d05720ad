/*
 * Feeds a list view with team rows, each showing a team name and team number taken from a MyTeams
 * entry. The constructor takes no list; setList supplies it, and getList returns that same
 * reference. getView inflates a row once, keeps its two text views in a MyTeamViewHolder stored as
 * the view's tag, and refills them whenever the row is reused.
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

public class MyTemTeamAdapter extends BaseAdapter {
    /**
     * This stays null until setList is called, and getCount reads it without a check, so setList
     * must run before the adapter is attached to a list view.
     */
    private ArrayList<MyTeams> list;
    private Context mcontext;

    public MyTemTeamAdapter(Context mcontext) {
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
        MyTeamViewHolder myTeamViewHolder;
        // A null view means no recycled row is available, so the layout is inflated and its text
        // views are cached. Otherwise the cached holder is read back from the tag.
        if (view == null) {
            view1 = LayoutInflater.from(mcontext).inflate(R.layout.item_tem_teams_list, null);
            myTeamViewHolder = new MyTeamViewHolder();
            TextView teamnamemytem = (TextView) view1.findViewById(R.id.mytemteam_listview_txtteamname);
            TextView teamnumbermytem = (TextView) view1.findViewById(R.id.mytemteam_listview_txtteamnumber);
            myTeamViewHolder.teamname = teamnamemytem;
            myTeamViewHolder.teamnumber = teamnumbermytem;
            view1.setTag(myTeamViewHolder);
        } else {
            view1 = view;
            myTeamViewHolder = (MyTeamViewHolder) view1.getTag();
        }
        // Both fields are set on every call, so a reused row never keeps the previous team's text.
        myTeamViewHolder.teamname.setText(list.get(i).getTeamname());
        myTeamViewHolder.teamnumber.setText(list.get(i).getTeamnumber());
        return view1;
    }

    public ArrayList<MyTeams> getList() {
        return list;
    }

    public void setList(ArrayList<MyTeams> list) {
        this.list = list;
    }
}
