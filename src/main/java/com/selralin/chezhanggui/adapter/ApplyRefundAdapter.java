/*
 * Binds each order line item into a row: an image from the photo server path, the goods name, the
 * spec info, the price with two decimals, and the quantity shown as "x" plus the count.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.OrderLineItem;

import java.util.List;

/**
 * 评论界面
 *
 */
public class ApplyRefundAdapter extends CommonAdapter4RecyclerView<OrderLineItem> {

    public ApplyRefundAdapter(Context context, List<OrderLineItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, OrderLineItem orderLineItem) {
        // The image URL is SHOW_PHOTO_TWO followed by the item's relative imgUrl.
        holder.setImageViewImage(R.id.iv_service_comment_img, ServerURL.SHOW_PHOTO_TWO + orderLineItem.imgUrl);
        holder.setTextViewText(R.id.tv_service_comment_title, orderLineItem.goodsName);
        holder.setTextViewText(R.id.tv_service_comment_date, orderLineItem.specInfo);
        holder.setTextViewText(R.id.tv_service_comment_price, String.format("¥%.2f",
                orderLineItem.price));
        // For example goodsNum 3 is shown as "x3".
        holder.setTextViewText(R.id.tv_service_comment_number, "x" + orderLineItem.goodsNum);
    }
}
