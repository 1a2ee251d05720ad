/*
 * Lists fault-log entries in the platform's two-line row, with the day on the top line and the
 * year-month under it. The report body held in each bean is not shown here.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.obdmk.bean.ReportBean;

import java.util.ArrayList;

/**
 * 故障日志列表：日与年月
 */
public class ReoportAdapter extends BaseAdapter {
    private ArrayList<ReportBean> list;
    private final Context context;

    public ReoportAdapter(ArrayList<ReportBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<ReportBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public ReportBean getItem(int position) {
        // There is no bounds check; the ListView asks only for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation; both lines are rewritten below on every bind.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ReportBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getDate());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getYear_month());
        return convertView;
    }
}
