/*
 * Shows car brands in rows with a letter header that appears only on the first brand of each
 * letter. This depends on the list already being grouped by letter.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.obdmk.bean.CarBrandBean;

import java.util.ArrayList;

/**
 * 汽车品牌列表（已按首字母排序）：每个首字母的第一项上方显示该字母
 */
public class CarBrandAdapter extends BaseAdapter {
    private ArrayList<CarBrandBean> list;
    private final Context context;

    public CarBrandAdapter(ArrayList<CarBrandBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<CarBrandBean> list) {
        // Replaces the reference without notifying the list view; call notifyDataSetChanged
        // afterwards.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CarBrandBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.obdmk_item_car_brand, parent, false);
        }
        CarBrandBean bean = getItem(position);
        TextView zimu = convertView.findViewById(R.id.txt_zimu);
        zimu.setText(bean.getZimu());
        // The letter is visible at position 0, or when it differs from the previous item's letter;
        // letters A, A, B therefore show, hide, show. Visibility is set both ways because recycled
        // rows keep their last state.
        zimu.setVisibility(position == 0 || !bean.getZimu().equals(getItem(position - 1).getZimu()) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(bean.getName());
        return convertView;
    }
}
