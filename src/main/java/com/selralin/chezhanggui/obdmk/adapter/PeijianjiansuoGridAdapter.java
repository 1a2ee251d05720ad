/*
 * Fills a grid of parts categories, each cell one text view naming the category. The bean's sel
 * flag drives the view's selected state, so a selector in the cell layout can highlight the chosen
 * cell. Changing the selection means updating the beans and notifying the adapter.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.obdmk.bean.PeijianBean;

import java.util.ArrayList;

/**
 * 配件分类表格：选中的一项高亮
 */
public class PeijianjiansuoGridAdapter extends BaseAdapter {
    private ArrayList<PeijianBean> list;
    private final Context context;

    public PeijianjiansuoGridAdapter(ArrayList<PeijianBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<PeijianBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as an empty grid.
        return list == null ? 0 : list.size();
    }

    @Override
    public PeijianBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.obdmk_item_peijian_grid, parent, false);
        }
        PeijianBean bean = getItem(position);
        TextView name = convertView.findViewById(R.id.txt_name);
        name.setText(bean.getPeijianming());
        // sel is a Boolean that may be null, and null counts as not selected instead of failing on
        // unboxing. The state is set on every bind because a recycled cell keeps its old value.
        name.setSelected(bean.getSel() != null && bean.getSel());
        return convertView;
    }
}
