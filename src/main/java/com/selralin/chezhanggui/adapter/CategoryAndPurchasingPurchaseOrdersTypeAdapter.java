/*
 * Builds the innermost level of the brand/series/type nesting: binds each CModel's NAME into a
 * single text view, with no click handling.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CModel;

import java.util.List;

/**
 * 车型分类/采购订单
 */

public class CategoryAndPurchasingPurchaseOrdersTypeAdapter extends CommonAdapter4RecyclerView<CModel> {

    public CategoryAndPurchasingPurchaseOrdersTypeAdapter(Context context, List<CModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, CModel cModel) {
        // One text per model; the list comes from the series row's cModelList.
        holder.setTextViewText(R.id.tv_category_purchasing_purchase_type_name, cModel.NAME);
    }
}
