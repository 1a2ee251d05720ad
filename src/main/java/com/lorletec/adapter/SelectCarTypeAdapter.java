/*
 * Lists car type choices, one SelectCarType value per row. The list is fixed at construction, and
 * rows are recycled through a SelectCarTypeViewHolder kept in each view's tag, so only the text is
 * rewritten when a row is reused. getItemId returns the position, so an item's id changes if its
 * place in the list changes.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.bean.SelectCarType;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.SelectCarTypeViewHolder;

import java.util.ArrayList;

public class SelectCarTypeAdapter extends BaseAdapter {
    private ArrayList<SelectCarType> list;
    private Context mcontext;

    public SelectCarTypeAdapter(ArrayList<SelectCarType> list, Context mcontext) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        SelectCarTypeViewHolder selectCarTypeViewHolder;
        // For a null view, the row layout is inflated once and its text view is cached. A recycled
        // view supplies its holder through getTag.
        if (view == null){
            selectCarTypeViewHolder = new SelectCarTypeViewHolder();
            view1 = LayoutInflater.from(mcontext).inflate(R.layout.item_select_cartype_list,null);
            TextView selectcartypevalue = (TextView) view1.findViewById(R.id.selectcartype_txt);
            selectCarTypeViewHolder.setCarvalue(selectcartypevalue);
            view1.setTag(selectCarTypeViewHolder);
        }else {
            view1 = view;
            selectCarTypeViewHolder = (SelectCarTypeViewHolder) view1.getTag();
        }
        // The text is set on every call, so a reused row shows the current entry rather than the
        // one it last held.
        selectCarTypeViewHolder.getCarvalue().setText(list.get(i).getCarvalue());
        return view1;
    }
}
