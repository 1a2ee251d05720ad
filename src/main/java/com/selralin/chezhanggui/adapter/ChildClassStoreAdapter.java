/*
 * Binds GoodsOrService items into rows that hold both a grid layout and a list layout. It shows
 * one layout and hides the other according to the static ChildClassStoreActivity.isCheang flag.
 * Both containers share one click handler, which opens ShopDetailActivity for the tapped row.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ChildClassStoreActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrService;

import java.util.List;

public class ChildClassStoreAdapter extends CommonAdapter4RecyclerView<GoodsOrService> implements ListenerWithPosition.OnClickWithPositionListener{

    public ChildClassStoreAdapter(Context context, List<GoodsOrService> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * The flag is read only when a row binds, so rows already on screen keep their old style until
     * the adapter rebinds them. Each branch sets the visibility of both containers because a
     * recycled row may still carry the other style.
     */
    @Override
    public void convert(CommonHolder4RecyclerView viewHolder, GoodsOrService data) {
       if (ChildClassStoreActivity.isCheang){//两种样式切换的判断
           viewHolder.getView(R.id.ll_grid_default).setVisibility(View.VISIBLE);
           viewHolder.getView(R.id.latyout_default).setVisibility(View.GONE);
           viewHolder.setImageViewImage(R.id.iv_shop_grid_img, ServerURL.SHOW_PHOTO_TWO+data.showpicture,true);
           viewHolder.setTextViewText(R.id.tv_shop_grid_name,data.name);
           viewHolder.setTextViewText(R.id.tv_shop_sales,"销量 ："+data.sales);
           // The price is formatted to two decimals, so a price of 12.5 shows as "¥12.50"; the
           // list branch below uses the same format.
           viewHolder.setTextViewText(R.id.tv_shop_grid_price,String.format("¥%.2f",data.price));
       }else {
           viewHolder.getView(R.id.ll_grid_default).setVisibility(View.GONE);
           viewHolder.getView(R.id.latyout_default).setVisibility(View.VISIBLE);
           viewHolder.setImageViewImage(R.id.iv_shop_shpping, ServerURL.SHOW_PHOTO_TWO+data.showpicture);
           viewHolder.setTextViewText(R.id.tv_goods_name,data.name);
           viewHolder.setTextViewText(R.id.tv_goods_sales,"销量 ："+data.sales);
           viewHolder.setTextViewText(R.id.tv_goods_price,String.format("¥%.2f",data.price));
       }

        // Both containers get the listener, but only the visible one can be tapped, and onClick
        // handles the two ids alike.
        viewHolder.setOnClickListener(this,R.id.ll_grid_default ,R.id.latyout_default);
    }

    @Override
    public void onClick(View v, int position, Object returnObj) {
        switch (v.getId()){//点击事件
            case R.id.latyout_default:
            case R.id.ll_grid_default://商品详情页面
                // specId and goodsId are sent as strings built by concatenation, while goodsType
                // is passed unchanged.
                Intent intent=new Intent(mContext,ShopDetailActivity.class);
                intent.putExtra("specId",""+mData.get(position).specid);
                intent.putExtra("goodsType",mData.get(position).goodsType);
                intent.putExtra("goodsId",""+mData.get(position).id);
                mContext.startActivity(intent);
                break;
        }

    }
}
