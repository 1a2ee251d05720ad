/*
 * Binds plain brand name strings into rows; there is no click handling.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;

import java.util.List;

/**
 * 车品牌列表适配器
 *
 */
public class BrandAdapter extends CommonAdapter4RecyclerView<String> {

    public BrandAdapter(Context context, List<String> data, int resources) {
        super(context, data, resources);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, String BrandName) {
        // Each string goes straight into the name view with no formatting.
        holder.setTextViewText(R.id.tv_vehcle_name, BrandName);
    }

}
