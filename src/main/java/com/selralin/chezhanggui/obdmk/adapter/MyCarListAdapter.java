/*
 * Shows the user's cars in the platform's two-line row, with the brand on the first line and the
 * plate number on the second. The list reference is kept as given; setList replaces it, and the
 * caller refreshes with notifyDataSetChanged.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.obdmk.bean.MyCarBean;

import java.util.ArrayList;

/**
 * 我的车辆列表：品牌与车牌号
 */
public class MyCarListAdapter extends BaseAdapter {
    private ArrayList<MyCarBean> list;
    private final Context context;

    public MyCarListAdapter(ArrayList<MyCarBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<MyCarBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public MyCarBean getItem(int position) {
        // There is no bounds check; positions come from the ListView, which asks only below
        // getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation, and both lines are rewritten below on every bind.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MyCarBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getCar_brand());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getCar_label());
        return convertView;
    }
}
