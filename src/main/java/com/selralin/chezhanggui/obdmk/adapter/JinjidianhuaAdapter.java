/*
 * Lists emergency contacts in the platform's two-line row, name above number, and makes each row
 * open the phone dialer with that number filled in. A tap goes straight from the row's click
 * listener to an ACTION_DIAL intent, so nothing is called without the user pressing dial.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.obdmk.bean.JInjidianhuaBean;

import java.util.ArrayList;

/**
 * 紧急电话列表：名称与电话，点击一项打开拨号界面
 */
public class JinjidianhuaAdapter extends BaseAdapter {
    private ArrayList<JInjidianhuaBean> list;
    private final Context context;

    public JinjidianhuaAdapter(ArrayList<JInjidianhuaBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(ArrayList<JInjidianhuaBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public JInjidianhuaBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The built-in layout supplies text1 and text2, so no app layout is needed.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        JInjidianhuaBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getTel_txt());
        // Captured as a final local so the listener keeps this row's number. A recycled row gets a
        // new listener on each bind, which replaces the one for its old position.
        final String tel = bean.getTel_txt();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                // The context is whatever the caller passed. Starting an activity from a context
                // that is not an activity fails without this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
