/*
 * Shows each ErrorBean in a two-line row, with getTxt_error on the first line and
 * getTxt_error_detail on the second.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.obdmk.bean.ErrorBean;

import java.util.ArrayList;

/**
 * 体检结果的故障列表：故障码与故障描述
 */
public class CheckErrorAdapter extends BaseAdapter {
    private ArrayList<ErrorBean> list;
    private final Context context;

    public CheckErrorAdapter(ArrayList<ErrorBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<ErrorBean> list) {
        // Only swaps the list reference; the caller must call notifyDataSetChanged for the view to
        // redraw.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means no rows are shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public ErrorBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when nothing is recycled. Both texts are set on every call,
            // so a reused row never keeps another bean's text.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ErrorBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getTxt_error());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getTxt_error_detail());
        return convertView;
    }
}
