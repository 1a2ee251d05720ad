/*
 * Builds the middle level of the brand/series/type nesting: each series row shows its name and an
 * inner MyRecycleView of that series' car models through the type adapter, with a divider
 * decoration between models.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.baselibrary.baselibrary.DividerItemDecoration;
import com.selralin.chezhanggui.entity.CModelSeries;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.List;

/**
 * 车型分类/采购订单
 *
 */

public class CategoryAndPurchasingPurchaseOrdersSeriesAdapter extends CommonAdapter4RecyclerView<CModelSeries> {

    public CategoryAndPurchasingPurchaseOrdersSeriesAdapter(Context context, List<CModelSeries> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, CModelSeries cModelSeries) {
        holder.setTextViewText(R.id.tv_category_purchasing_purchase_series_name, cModelSeries.seriesName);

        MyRecycleView mMyRecycleView = (MyRecycleView) holder.getView(R.id.mrv_category_purchasing_purchase_type_list);
        mMyRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Set on every bind so a recycled row shows this series' models rather than the ones it
        // showed before.
        mMyRecycleView.setAdapter(new CategoryAndPurchasingPurchaseOrdersTypeAdapter(mContext, cModelSeries.cModelList, R.layout.item_category_purchasing_purchase_type));
        mMyRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.shape_divider_vertical));

        // The separator view is hidden for the first series in each brand and shown for the rest,
        // so lines appear only between series.
        holder.setViewVisibility(R.id.v_category_purchasing_purchase_series_divider, holder.position == 0 ? View.GONE : View.VISIBLE);
    }
}
