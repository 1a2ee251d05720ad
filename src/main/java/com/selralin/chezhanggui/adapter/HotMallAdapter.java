/*
 * Shows a ranked list of hot goods or services with a rank number, picture, price and name.
 * Tapping a row opens ShopDetailActivity with the item's specid, goodsType and id as extras. It
 * implements the raw listener interface, so onClick's third argument arrives as an Object and is
 * not used.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrService;

import java.util.List;

public class HotMallAdapter extends CommonAdapter4RecyclerView<GoodsOrService> implements ListenerWithPosition.OnClickWithPositionListener {
    public HotMallAdapter(Context context, List<GoodsOrService> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsOrService goodsOrService) {
        holder.setOnClickListener(this, R.id.ll_shop);

        // The rank is the holder's position field plus one, so the first row shows "1" and the
        // tenth shows "10".
        holder.setTextViewText(R.id.tv_hot_number, (holder.position + 1) + "");
        holder.setImageViewImage(R.id.iv_hot_img,  ServerURL.SHOW_PHOTO_TWO + goodsOrService.showpicture);
        // The price is parsed with Double.valueOf and shown with two decimals, so "99" becomes
        // "¥99.00". A non-numeric price throws NumberFormatException during binding.
        holder.setTextViewText(R.id.tv_hot_price, String.format("¥%.2f", Double.valueOf(goodsOrService.price)));
        holder.setTextViewText(R.id.tv_hot_name, goodsOrService.name);
    }

    @Override
    public void onClick(View view, int position, Object object) {
        if (view.getId() == R.id.ll_shop) {
            Intent intent = new Intent(mContext, ShopDetailActivity.class);
            // specid and id are turned into strings with + "", while goodsType is put in as it is,
            // so the detail screen reads the first and third as strings.
            intent.putExtra("specId", mData.get(position).specid + "");
            intent.putExtra("goodsType", mData.get(position).goodsType);
            intent.putExtra("goodsId", mData.get(position).id + "");
            mContext.startActivity(intent);
        }
    }
}
