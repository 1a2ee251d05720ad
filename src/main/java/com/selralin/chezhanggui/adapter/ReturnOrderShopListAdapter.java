/*
 * Binds each returned-goods line item of a return order into one list row, showing its product
 * image, name, unit price and ordered quantity, plus the returned quantity unless the return type
 * hides it. The return type is fixed when the adapter is built, so every row of one adapter takes
 * the same branch.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.ReturnOrderLineItem;

import java.util.List;

/**
 * desc: 退货列表中商品列表的适配器
 */
public class ReturnOrderShopListAdapter extends CommonAdapter4RecyclerView<ReturnOrderLineItem> {

    private final int returnType;

    public ReturnOrderShopListAdapter(Context c, List<ReturnOrderLineItem> data, int layoutId, int returnType) {
        super(c, data, layoutId);
        this.returnType = returnType;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ReturnOrderLineItem item) {
        holder.setImageViewImage(R.id.iv_return_order_shop_item_img, ServerURL.SHOW_PHOTO_TWO + item.imgUrl);
        // Appends the add-on name after "---" only when it is non-null and non-empty, e.g. "A"
        // with "B" gives "A---B", and "A" with null gives "A".
        holder.setTextViewText(R.id.tv_return_order_shop_item_name, item.goodsName + (TextUtils.isEmpty(item.addGoodsName) ? "" : ("---" + item.addGoodsName)));
        // Two decimals with a yuan sign, e.g. 12.5 shows as ¥12.50.
        holder.setTextViewText(R.id.tv_return_order_shop_item_price, String.format("¥%.2f", item.price));
        holder.setTextViewText(R.id.tv_return_order_shop_item_goods_number, String.valueOf(item.goodsNum));
        if (returnType == 2) {
            holder.setViewVisibility(R.id.ll_return_order_shop_item_return_number, View.GONE);
        } else {
            holder.setTextViewText(R.id.tv_return_order_shop_item_return_number, String.valueOf(item.goodsReturnNum));
        }
    }
}
