/*
 * Builds the top level of a three-level nested list: each brand row shows the brand name and holds
 * its own MyRecycleView of that brand's series, which in turn nest their car types through the
 * series and type adapters.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CModelBrand;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.List;

/**
 * 车型分类/采购订单
 *
 */

public class CategoryAndPurchasingPurchaseOrdersAdapter extends CommonAdapter4RecyclerView<CModelBrand> {

    public CategoryAndPurchasingPurchaseOrdersAdapter(Context context, List<CModelBrand> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, CModelBrand cModelBrand) {
        holder.setTextViewText(R.id.tv_category_purchasing_purchase_brand_name, cModelBrand.brandName);

        MyRecycleView mMyRecycleView = (MyRecycleView) holder.getView(R.id.mrv_category_purchasing_purchase_series_list);
        // A fresh layout manager and adapter are set on every bind, replacing whatever a recycled
        // row held for a previous brand.
        mMyRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyRecycleView.setAdapter(new CategoryAndPurchasingPurchaseOrdersSeriesAdapter(mContext, cModelBrand.cModelSeriesList, R.layout.item_category_purchasing_purchase_series));
    }
}
