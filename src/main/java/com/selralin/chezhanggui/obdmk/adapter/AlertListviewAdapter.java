/*
 * Adapts a list of beans to single-line rows that show each bean's name, reusing recycled rows.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.obdmk.bean.AlertListviewBean;

import java.util.ArrayList;

/**
 * 弹出框中的选择列表：每项显示名称
 */
public class AlertListviewAdapter extends BaseAdapter {
    private ArrayList<AlertListviewBean> list;
    private final Context context;

    public AlertListviewAdapter(ArrayList<AlertListviewBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<AlertListviewBean> list) {
        // Only swaps the reference and does not notify the list view, so the caller must call
        // notifyDataSetChanged afterwards.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public AlertListviewBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout and only its text is set again, so stale names
        // never show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        AlertListviewBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
        return convertView;
    }
}
