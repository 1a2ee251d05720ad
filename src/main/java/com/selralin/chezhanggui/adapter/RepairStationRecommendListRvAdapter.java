/*
 * Lists a service station's recommended goods and opens the product page on tap. convert loads the
 * picture through the application-wide imageLoader, writes the name along with material, labour
 * and total prices, and registers the row container with this adapter. onClick finds the item in
 * mData by position and passes its identifiers to ShopDetailActivity.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.RecommenedGoodsInfo;

import java.util.List;

/**
 * 服务站推荐列表
 */
public class RepairStationRecommendListRvAdapter extends CommonAdapter4RecyclerView<RecommenedGoodsInfo>
        implements ListenerWithPosition.OnClickWithPositionListener {

    public RepairStationRecommendListRvAdapter(Context context, List<RecommenedGoodsInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, RecommenedGoodsInfo data) {

        ImageView iv_item_img = holder.getView(R.id.iv_item_img);
        // The image URL is ServerURL.IMAGE followed directly by showPicture; the shared loader
        // fills the ImageView itself.
        BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + data.showPicture, iv_item_img);

        //添加条目数据
        holder.setTextViewText(R.id.tv_item_repairStation_recommendlist_name, data.goodsname);

        // Each price is prefixed with ¥ and printed in its field's own string form, e.g. a price
        // of 88.5 gives ¥88.5.
        holder.setTextViewText(R.id.tv_item_priceMaterial, "¥" + data.priceMaterial);
        holder.setTextViewText(R.id.tv_item_priceManual, "¥" + data.priceManual);
        holder.setTextViewText(R.id.tv_item_price, "¥" + data.price);
        // The same total price goes into both tv_item_price and tv_item_price1.
        holder.setTextViewText(R.id.tv_item_price1, "¥" + data.price);

        // The quantity is always shown as one; no field of the item is read for it.
        holder.setTextViewText(R.id.tv_item_number, "x 1");

        holder.setOnClickListener(this, R.id.ll_shoporder_item);
    }

    @Override
    public void onClick(View v, int position, Object data) {
        switch (v.getId()) {
            case R.id.ll_shoporder_item:

                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // goodsid and priceId are sent as strings, priceId under the key specId, while
                // goodsType is passed unconverted.
                intent.putExtra("goodsId", String.valueOf(mData.get(position).goodsid));
                intent.putExtra("specId", String.valueOf(mData.get(position).priceId));
                intent.putExtra("goodsType", mData.get(position).goodsType);
                mContext.startActivity(intent);
                break;
        }
    }
}
