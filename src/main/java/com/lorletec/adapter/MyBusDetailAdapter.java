/*
 * Renders a vehicle's route stops (Approach records) as a numbered list and marks the stop the
 * vehicle has reached. The row whose id equals bus_approach_id switches to an arrival layout
 * naming license_plate_number. Other rows show their one-based number and address, styled by
 * whether they lie after the current stop's position or not. Both values come from setters and
 * should be set before the list draws, since bus_approach_id otherwise stays 0.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorletec.bean.Approach;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyBusDetailViewHolder;

import java.util.List;

/**
 * 我的车辆详情适配器
 */
public class MyBusDetailAdapter extends BaseAdapter {
    private List<Approach> mDatas;
    private Context mContext;
    /**
     * This holds an Approach id. getView finds the row position with the matching id.
     */
    private  int bus_approach_id;
    /**
     * Used only in the arrival message; if it is never set, string concatenation prints "null"
     * there.
     */
    private String license_plate_number;
    public int getBus_approach_id() {
        return bus_approach_id;
    }

    public void setBus_approach_id(int bus_approach_id) {
        this.bus_approach_id = bus_approach_id;
    }

    public MyBusDetailAdapter(Context mContext,
                              List<Approach> list) {
        this.mDatas = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MyBusDetailViewHolder holder = null;
        // One-based stop number for the circle label: row 0 shows "1".
        int num = i + 1;
        if (convertView == null) {
            holder = new MyBusDetailViewHolder();
            convertView = ((LayoutInflater) mContext
                    .getSystemService(mContext.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_mybus_detail, null);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_ads = (TextView) convertView.findViewById(R.id.tv_ads);
            holder.line = convertView.findViewById(R.id.line);
            holder.in = (LinearLayout) convertView.findViewById(R.id.in);
            holder.out = (LinearLayout) convertView.findViewById(R.id.out);
            holder.tv_now_ads = (TextView) convertView.findViewById(R.id.tv_now_ads);
            holder.tv_now_info = (TextView) convertView.findViewById(R.id.tv_now_info);
            convertView.setTag(holder);
        } else {
            holder = (MyBusDetailViewHolder) convertView.getTag();
        }
        // The current stop hides the numbered layout and shows the arrival layout. Every row with
        // a matching id takes this branch. Each branch sets both visibilities because recycled
        // rows may hold the other state.
        if (bus_approach_id == mDatas.get(i).getId()) {
            holder.out.setVisibility(View.GONE);
            holder.in.setVisibility(View.VISIBLE);
            holder.tv_now_ads.setText(mDatas.get(i).getLocation_1());
            holder.tv_now_info.setText("车辆" + license_plate_number + "已到达此站");
        } else {
            holder.out.setVisibility(View.VISIBLE);
            holder.in.setVisibility(View.GONE);
            holder.tv_num.setText(num + "");
            holder.tv_ads.setText(mDatas.get(i).getLocation_1());
            // currentStopPosition rescans the whole list for every row drawn. Example: with the
            // current stop at index 2, rows 3 and later get shape2 with white numbers and gray
            // addresses, while rows 0 and 1 get the other shape with gray numbers and dark
            // addresses. When no id matches, it returns -1, so every row takes the shape2 style.
            if (i > currentStopPosition()) {
                holder.tv_num.setBackgroundResource(R.drawable.tv_mybus_shape2);
                holder.tv_num.setTextColor(Color.WHITE);
                holder.tv_ads.setTextColor(mContext.getResources().getColor(R.color.middle_gray));
            } else {
                holder.tv_num.setBackgroundResource(R.drawable.tv_mybus_shape);
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.middle_gray));
                holder.tv_ads.setTextColor(mContext.getResources().getColor(R.color.dark_gray));

            }

        }

        return convertView;
    }

    /**
     * Linear search for the first index whose id equals bus_approach_id. It returns -1 when
     * nothing matches, including on an empty list, and resolves duplicate ids to the earliest row.
     */
    private int currentStopPosition() {
        for (int j = 0; j < mDatas.size(); j++) {
            if (bus_approach_id == mDatas.get(j).getId()) {
                return j;
            }
        }
        return -1;
    }

    public List<Approach> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying the view, so a refresh must follow for the rows to
     * change.
     */
    public void setmDatas(List<Approach> mDatas) {
        this.mDatas = mDatas;
    }

    public String getLicense_plate_number() {
        return license_plate_number;
    }

    public void setLicense_plate_number(String license_plate_number) {
        this.license_plate_number = license_plate_number;
    }
}
