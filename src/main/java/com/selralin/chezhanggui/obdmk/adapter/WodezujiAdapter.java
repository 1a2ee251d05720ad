/*
 * Binds one footprint row: two stacked texts on the left, an optional icon in the middle and a
 * text on the right. The icon's visibility comes from a string flag, not a boolean. The list is
 * held by reference, so setList needs a later notifyDataSetChanged.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.obdmk.bean.WodezujiBean;

import java.util.ArrayList;

/**
 * 我的足迹：左侧地点与说明，中间图标（middle_img 为 yes 时显示），右侧时间等
 */
public class WodezujiAdapter extends BaseAdapter {
    private ArrayList<WodezujiBean> list;
    private final Context context;

    public WodezujiAdapter(ArrayList<WodezujiBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<WodezujiBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public WodezujiBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only inflated when no recycled row is given; all four parts are set on every bind
            // because reused rows keep old values.
            convertView = LayoutInflater.from(context).inflate(R.layout.obdmk_item_wodezuji, parent, false);
        }
        WodezujiBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_left)).setText(bean.getLeft_txt());
        ((TextView) convertView.findViewById(R.id.txt_left_below)).setText(bean.getLeft_txt_below());
        // Only the exact string "yes" shows the icon; null or any other value hides it. Comparing
        // from the literal side avoids a null pointer when the flag is missing. INVISIBLE, unlike
        // GONE, keeps the icon's space, so rows with and without it lay out the same width.
        convertView.findViewById(R.id.img_middle).setVisibility("yes".equals(bean.getMiddle_img()) ? View.VISIBLE : View.INVISIBLE);
        ((TextView) convertView.findViewById(R.id.txt_right)).setText(bean.getRight_txt());
        return convertView;
    }
}
