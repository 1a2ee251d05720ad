/*
 * Shows the options of a pop-up list, one MyCarPopXl text per row, with a marker image beside the
 * row whose index equals select. select starts at 0, so the first row is marked until setSelect
 * changes it.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.MyCarPopXl;
import com.lorletec.bluetooth.R;

import java.util.ArrayList;

public class PoplistAdapter extends BaseAdapter {
    private ArrayList<MyCarPopXl> list;
    private Context mcontext;
    int select = 0;

    public PoplistAdapter(ArrayList<MyCarPopXl> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    public int getSelect() {
        return select;
    }

    /**
     * This only stores the index. The marker moves when the list view next redraws, for example
     * after notifyDataSetChanged.
     */
    public void setSelect(int select) {
        this.select = select;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on every call and the recycled view is ignored, so no state
        // carries over between rows.
        View view1 = LayoutInflater.from(mcontext).inflate(R.layout.item_list_pop_xl, null);
        TextView poptxt = (TextView) view1.findViewById(R.id.item_pop_xl_txt);
        ImageView popimg = (ImageView) view1.findViewById(R.id.item_pop_xl_img);
        poptxt.setText(list.get(i).getPop_xl_txt());
        if (select == i){
            popimg.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE, rather than GONE, keeps the image's space, so the text lines up the same
            // way in marked and unmarked rows.
            popimg.setVisibility(View.INVISIBLE);
        }
        return view1;
    }
}
