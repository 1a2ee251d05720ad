/*
 * Lists sellers, each with a picture, a title, current and previous prices and a remaining count.
 * All of these are shown as strings taken straight from the bean. The picture is handed by address
 * to the shared loader held in BaseApplication, so the row has no image code of its own. The list
 * is held by reference; setList only swaps it, and notifyDataSetChanged must follow.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.obdmk.bean.SalerBean;

import java.util.ArrayList;

/**
 * 服务商列表：图片、名称、现价、原价与剩余
 */
public class PeijianjiansuoListAdapter extends BaseAdapter {
    private ArrayList<SalerBean> list;
    private final Context context;

    public PeijianjiansuoListAdapter(ArrayList<SalerBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<SalerBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public SalerBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only inflated when no recycled row is offered; a reused row has all five parts set
            // again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.obdmk_item_peijian_list, parent, false);
        }
        SalerBean bean = getItem(position);
        // Each bind passes this row's ImageView again with the current bean's image address, so a
        // recycled row is pointed at the new picture.
        BaseApplication.imageLoader.displayImage(bean.getSaler_img(), (ImageView) convertView.findViewById(R.id.img_saler));
        ((TextView) convertView.findViewById(R.id.txt_saler_title)).setText(bean.getSaler_title());
        ((TextView) convertView.findViewById(R.id.txt_saler_now_money)).setText(bean.getSaler_now_money());
        ((TextView) convertView.findViewById(R.id.txt_saler_pre_money)).setText(bean.getSaler_pre_money());
        ((TextView) convertView.findViewById(R.id.txt_saler_left)).setText(bean.getSaler_left());
        return convertView;
    }
}
