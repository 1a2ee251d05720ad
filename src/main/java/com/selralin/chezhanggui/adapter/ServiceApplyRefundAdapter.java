/*
 * Binds the line items of a service order into rows of a return-request list, showing product
 * image, name, unit price and quantity. The date row of the item layout is hidden, and prices show
 * with two decimals after a yuan sign.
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
 * 申请退货
 */
public class ServiceApplyRefundAdapter extends CommonAdapter4RecyclerView<ServiceOrderLineItem> {

    public ServiceApplyRefundAdapter(Context context, List<ServiceOrderLineItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView mCommonHolder4RecyclerView, ServiceOrderLineItem data) {
        // The image address is the SHOW_PHOTO_TWO prefix with the item's relative imgUrl appended.
        mCommonHolder4RecyclerView.setImageViewImage(R.id.iv_service_comment_img, ServerURL.SHOW_PHOTO_TWO + data.imgUrl);

        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_service_comment_title, data.goodsName);

        mCommonHolder4RecyclerView.setViewVisibility(R.id.ll_service_comment_date, View.GONE);
        // Formats with two decimals after a yuan sign, so 12.5 gives "¥12.50"; a goodsNum of 3
        // then shows as "x3".
        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_service_comment_price, String.format("¥%.2f", data.originalPrice));
        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_service_comment_number, "x" + data.goodsNum);
    }
}
