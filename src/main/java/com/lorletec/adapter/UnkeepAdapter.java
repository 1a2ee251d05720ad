/*
 * Binds a list of Unkeep records to the rows of a list view. getView inflates item_car_unkeep only
 * when there is no row to recycle, stores the row's child views in an UnkeepViewHolder kept as the
 * row's tag, and on every call fills in the car label, car name, last date and next date from the
 * record at that position. The count, the items and the ids all come straight from the list held
 * here.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Unkeep;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.UnkeepViewHolder;

import java.util.ArrayList;

/**********************************************************
 *  类名：UnkeepAdapter
 * 类功能描述： 车辆保养列表适配器
 *********************************************************/
public class UnkeepAdapter extends BaseAdapter {
    /**
     * The caller's list is stored as given, so later changes to it appear once the list view asks
     * again.
     */
    private ArrayList<Unkeep> list;
    private Context mcontext;

    public UnkeepAdapter(ArrayList<Unkeep> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so a record's id changes when records before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UnkeepViewHolder viewHolder;
        // A null view means no row is available for reuse, so the layout is inflated and its child
        // views are looked up once. A recycled row already carries its holder as its tag.
        if(view == null){
            viewHolder = new UnkeepViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_car_unkeep, null);
            ImageView Unkeep_img = (ImageView) view.findViewById(R.id.item_unkeep_img);
            TextView Unkeep_carname = (TextView) view.findViewById(R.id.item_unkeep_carname);
            TextView Unkeep_carlabel = (TextView) view.findViewById(R.id.item_unkeep_carlabel);
            TextView Unkeep_lastdate = (TextView) view.findViewById(R.id.item_unkeep_last);
            TextView Unkeep_nextdate = (TextView) view.findViewById(R.id.item_unkeep_next);
            ImageView Unkeep_obd = (ImageView) view.findViewById(R.id.item_unkeep_obdimg);
            viewHolder.setUnkeep_carlabel(Unkeep_carlabel);
            viewHolder.setUnkeep_carname(Unkeep_carname);
            viewHolder.setUnkeep_img(Unkeep_img);
            viewHolder.setUnkeep_lastdate(Unkeep_lastdate);
            viewHolder.setUnkeep_nextdate(Unkeep_nextdate);
            viewHolder.setUnkeep_obd(Unkeep_obd);

            view.setTag(viewHolder);
        }else{
            viewHolder = (UnkeepViewHolder) view.getTag();
        }
        // These setters run for new and recycled rows alike, so a reused row never shows the
        // previous record's text.
        viewHolder.getUnkeep_carlabel().setText(list.get(i).getCarlabel());
        viewHolder.getUnkeep_carname().setText(list.get(i).getCarname());
        viewHolder.getUnkeep_lastdate().setText(list.get(i).getLastdate());
        viewHolder.getUnkeep_nextdate().setText(list.get(i).getNextdate());
        return view;
    }
}
