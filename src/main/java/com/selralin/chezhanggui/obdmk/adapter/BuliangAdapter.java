/*
 * Fills two-line rows from a list of records, with getError on the first line and getErrortime on
 * the second.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.obdmk.bean.BuliangBean;

import java.util.ArrayList;

/**
 * 不良记录列表：故障内容与发生时间
 */
public class BuliangAdapter extends BaseAdapter {
    private ArrayList<BuliangBean> list;
    private final Context context;

    public BuliangAdapter(ArrayList<BuliangBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<BuliangBean> list) {
        // Replaces the reference only; nothing is redrawn until the caller calls
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public BuliangBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. Both lines are rewritten on
            // every call, so a reused row shows the current record.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BuliangBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getError());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getErrortime());
        return convertView;
    }
}
