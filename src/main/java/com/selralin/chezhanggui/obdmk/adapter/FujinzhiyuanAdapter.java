/*
 * Feeds a ListView with nearby repair shops. getCount sizes the list, and getView fills one row
 * layout per view, copying the bean's name, address, distance and phone strings into four text
 * fields. The list is held by reference, so setList only swaps it, and the caller still has to
 * call notifyDataSetChanged to redraw.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.obdmk.bean.FujinzhiyuanBean;

import java.util.ArrayList;

/**
 * 附近修理厂列表：名称、地址、距离与电话
 */
public class FujinzhiyuanAdapter extends BaseAdapter {
    private ArrayList<FujinzhiyuanBean> list;
    private final Context context;

    public FujinzhiyuanAdapter(ArrayList<FujinzhiyuanBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<FujinzhiyuanBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public FujinzhiyuanBean getItem(int position) {
        // There is no bounds check here; the ListView only asks for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row to give. A reused row is overwritten
        // field by field, so every field must be set on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.obdmk_item_fujinzhiyuan, parent, false);
        }
        FujinzhiyuanBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.txt_address)).setText(bean.getAddress());
        ((TextView) convertView.findViewById(R.id.txt_distance)).setText(bean.getDistance());
        ((TextView) convertView.findViewById(R.id.txt_phone)).setText(bean.getPhone());
        return convertView;
    }
}
