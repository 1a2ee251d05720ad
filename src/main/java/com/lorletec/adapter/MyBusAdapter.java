/*
 * Lists MyBus records as rows showing the plate number, a "departure-destination" route line and a
 * marker that appears only for records whose concern flag is "1". Data arrives through setmDatas
 * after construction. Until then getCount reports zero, so the list draws empty. getView reuses
 * recycled rows through a MyBusViewHolder kept in the view tag and rewrites every field on each
 * call.
 */
package com.lorletec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.MyBus;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyBusViewHolder;

import java.util.List;

/**
 * 常用车辆列表适配器
 */
public class MyBusAdapter extends BaseAdapter {
    private List<MyBus> mDatas;
    private Activity mContext;

    public MyBusAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Before setmDatas is called the list is null, and this returns 0 so the list stays empty
        // instead of throwing.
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
        MyBusViewHolder holder = null;
        if (convertView == null) {
            holder = new MyBusViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_mybus, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv_concern = (TextView) convertView
                    .findViewById(R.id.tv_concern);
            convertView.setTag(holder);
        } else {
            holder = (MyBusViewHolder) convertView.getTag();
        }
        holder.tv1.setText(mDatas.get(i).getLicense_plate_number());
        // Example: departure "A" and destination "B" give the route text "A-B".
        holder.tv2.setText(mDatas.get(i).getDeparture_place() + "-"
                + mDatas.get(i).getDestination_place());
        // Only the exact string "1" shows the marker. Any other value hides it with INVISIBLE, so
        // the row keeps its space. Both branches set visibility because a recycled row may still
        // carry the previous record's state. A null flag throws here.
        if (mDatas.get(i).getIs_concern().equals("1")) {
            holder.tv_concern.setVisibility(View.VISIBLE);
        } else {
            holder.tv_concern.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public List<MyBus> getmDatas() {
        return mDatas;
    }

    /**
     * Only swaps the list reference; the adapter does not notify the view, so the caller must
     * trigger a refresh.
     */
    public void setmDatas(List<MyBus> mDatas) {
        this.mDatas = mDatas;
    }
}
