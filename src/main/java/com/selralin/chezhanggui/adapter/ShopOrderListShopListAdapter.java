/*
 * Fills each goods row of an order: image URL built from SHOW_PHOTO_TWO plus imgUrl, name with an
 * optional add-on name, price to two decimals, quantity and spec text.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.OrderLineItem;

import java.util.List;

/****************************
 * [商城订单商品列表][Adapter][CommonAdapter]
 ****************************/
public class ShopOrderListShopListAdapter extends CommonAdapter4RecyclerView<OrderLineItem>{

    public ShopOrderListShopListAdapter(Context mContext, List<OrderLineItem> mDatas, int itemLayoutId) {
        super(mContext, mDatas, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, OrderLineItem item) {
        holder.setImageViewImage(R.id.iv_shoporder_item_img, ServerURL.SHOW_PHOTO_TWO + item.imgUrl);
        // E.g. goodsName "A" with addGoodsName "B" shows "A---B"; a null or empty addGoodsName
        // shows just "A".
        holder.setTextViewText(R.id.tv_shoporder_item_goodsName, item.goodsName + (TextUtils.isEmpty(item.addGoodsName)?"":"---"+item.addGoodsName));
        // %.2f rounds to two decimals, e.g. 12.5 becomes "¥12.50".
        holder.setTextViewText(R.id.tv_shoporder_item_price, String.format("¥%.2f", item.price));
        holder.setTextViewText(R.id.tv_shoporder_item_goodsNum, "x "+item.goodsNum);
        holder.setTextViewText(R.id.tv_shoporder_item_color, item.specInfo);
    }

}
