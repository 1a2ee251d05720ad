/*
 * Binds the goods bought in a service order into detail rows showing image, name, price and
 * quantity. The creation-time view is hidden in every row.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.ServiceOrderLineItem;

import java.util.List;

/**
 * 服务订单里边购买的商品
 */
public class ServiceOrderDetailAdapter extends CommonAdapter4RecyclerView<ServiceOrderLineItem> {

    public ServiceOrderDetailAdapter(Context context, List<ServiceOrderLineItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView mCommonHolder4RecyclerView, ServiceOrderLineItem data) {
        // The image address is the SHOW_PHOTO_TWO prefix joined to the item's relative imgUrl, as
        // in the return-request list.
        mCommonHolder4RecyclerView.setImageViewImage(R.id.iv_service_order_detail_img, ServerURL.SHOW_PHOTO_TWO + data.imgUrl);
        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_shop_name, data.goodsName);
        // The price uses two decimals, so 99 shows as "¥99.00", and a goodsNum of 2 shows as "x2".
        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_price, String.format("¥%.2f", data.originalPrice));
        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_number, "x" + data.goodsNum);
        mCommonHolder4RecyclerView.setViewVisibility(R.id.tv_create_time, View.GONE);
    }
}
