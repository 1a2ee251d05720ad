/*
 * Shows a plain list of strings, one per row, each written into the tv_brnd_classify text view of
 * the given layout.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;

import java.util.List;

public class CarclassAdapter extends CommonAdapter4RecyclerView<String> {

    public CarclassAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, String s) {
        holder.setTextViewText(R.id.tv_brnd_classify,s);
    }
}
