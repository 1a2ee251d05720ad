/*
 * Binds each DataFlowBean to a custom row of four text views, showing the item, value, unit and
 * normal range, and reuses recycled rows.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.obdmk.bean.DataFlowBean;

import java.util.ArrayList;

/**
 * 数据流列表：检测项目、检测值、单位与正常范围
 */
public class DataFlowAdapter extends BaseAdapter {
    private ArrayList<DataFlowBean> list;
    private final Context context;

    public DataFlowAdapter(ArrayList<DataFlowBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<DataFlowBean> list) {
        // Swaps the list reference only; the list view redraws after the caller calls
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public DataFlowBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only for new rows. All four fields are set on every call, so a
            // reused row never shows another bean's values.
            convertView = LayoutInflater.from(context).inflate(R.layout.obdmk_item_data_flow, parent, false);
        }
        DataFlowBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_jiancexiangmu)).setText(bean.getJiancexiangmu());
        ((TextView) convertView.findViewById(R.id.txt_jiancezhi)).setText(bean.getJiancezhi());
        ((TextView) convertView.findViewById(R.id.txt_danwei)).setText(bean.getDanwei());
        ((TextView) convertView.findViewById(R.id.txt_zhengchangfanweizhi)).setText(bean.getZhengchangfanweizhi());
        return convertView;
    }
}
