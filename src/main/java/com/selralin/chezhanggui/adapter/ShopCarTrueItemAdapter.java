/*
 * Binds one goods line inside a checkout store card: its image from the photo base URL plus
 * showpicture, its name, its deal price and its quantity. Items with goodsType 2 hide the spec
 * line, while others show "规格: " followed by specList.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.GoodsItem;

import java.util.List;

public class ShopCarTrueItemAdapter extends CommonAdapter4RecyclerView<GoodsItem> {

    public ShopCarTrueItemAdapter(Context toyActivity, List<GoodsItem> data, int layoutId) {
        super(toyActivity, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsItem shopItem) {
        holder.setImageViewImage(R.id.iv_shop_logo, ServerURL.SHOW_PHOTO_TWO + shopItem.showpicture);
        holder.setTextViewText(R.id.tv_shop_name, shopItem.goodsName);

        // Visibility is set in both branches so a recycled row is reset.
        if (shopItem.goodsType == 2) {
            holder.setViewVisibility(R.id.tv_shop_spec, View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_shop_spec, View.VISIBLE);
            holder.setTextViewText(R.id.tv_shop_spec, "规格: " + shopItem.specList);
        }

        // The price is shown to two decimals, for example 8.5 shows as "¥8.50". The quantity is
        // prefixed with "x".
        holder.setTextViewText(R.id.tv_shop_price, String.format("¥%.2f", shopItem.priceDeal));
        holder.setTextViewText(R.id.tv_shop_number, "x" + shopItem.buyNum);
    }
}
