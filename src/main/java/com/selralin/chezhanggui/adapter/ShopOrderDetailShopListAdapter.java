/*
 * Shows the line items of a shop order as read-only rows and opens ShopDetailActivity for the
 * tapped item.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.OrderLineItem;

import java.util.List;

public class ShopOrderDetailShopListAdapter extends CommonAdapter4RecyclerView<OrderLineItem> implements ListenerWithPosition.OnClickWithPositionListener {

    public ShopOrderDetailShopListAdapter(Context context, List<OrderLineItem> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, OrderLineItem item) {
        holder.setOnClickListener(this, R.id.ll_service_order_detail);
        holder.setImageViewImage(R.id.iv_service_order_detail_img, ServerURL.SHOW_PHOTO_TWO + item.imgUrl);
        holder.setTextViewText(R.id.tv_shop_name, item.goodsName);
        holder.setTextViewText(R.id.tv_price, String.format("¥%.2f", item.price));
        holder.setTextViewText(R.id.tv_number, "x" + item.goodsNum);
        // An empty or null specInfo sets the text to empty rather than skipping the call, so a
        // recycled row does not keep the previous item's spec.
        if (!TextUtils.isEmpty(item.specInfo)) {
            holder.setTextViewText(R.id.tv_create_time, "规格 :" + item.specInfo);
        } else {
            holder.setTextViewText(R.id.tv_create_time, "");
        }
    }

    @Override
    public void onClick(View v, int position, Object data) {
        // No view id check is needed because only the row container is registered; goodsType is
        // always sent as 1, and the ids go as strings under the same keys ShopListAdapter uses.
        final Intent intent = new Intent(mContext, ShopDetailActivity.class);
        intent.putExtra("specId", "" + mData.get(position).specId);
        intent.putExtra("goodsType", 1);
        intent.putExtra("goodsId", "" + mData.get(position).goodsId);
        mContext.startActivity(intent);
    }
}
