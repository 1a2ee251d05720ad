/*
 * Lists the goods in an order detail; each row shows image, name, current price, struck-through
 * original price, brand, category and quantity. Tapping a row opens ShopDetailActivity for that
 * goods item, always with goods type 1.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ProgramGoods;

import java.util.List;

/**
 * 订单详情适配器
 */
public class TableDetailAdapter extends CommonAdapter4RecyclerView<ProgramGoods> implements ListenerWithPosition.OnClickWithPositionListener {

    public TableDetailAdapter(Context context, List<ProgramGoods> programGoods, int layoutId) {
        super(context, programGoods, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ProgramGoods programGoods) {
        // Only the ll_product container is registered for clicks; the image URL below is
        // ServerURL.IMAGE plus showPicture.
        holder.setOnClickListener(this, R.id.ll_product);
        //设置商品图片
        holder.setImageViewImage(R.id.iv_product_img, ServerURL.IMAGE + programGoods.showPicture);
        //设置名称
        holder.setTextViewText(R.id.tv_product_name, programGoods.name);
        //设置商品价格
        holder.setTextViewText(R.id.tv_product_price, String.format("¥%.2f", programGoods.nowPrice));
        //设置品牌
        holder.setTextViewText(R.id.tv_product_brand, "品牌:" + programGoods.brandName);
        //设置商品原价
        TextView textView = (TextView) holder.getView(R.id.tv_product_old_price);
        //设置删除线
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setFlags replaces all paint flags with strike-through plus anti-alias, and it runs on
        // each bind so recycled rows keep the line; both prices use two decimals, so 99 shows as
        // ¥99.00.
        textView.setText(String.format("¥%.2f", programGoods.oldPrice));
        //设置类别
        holder.setTextViewText(R.id.tv_product_type, "类别:" + programGoods.platGoodsTypeName);
        //设置添加数量
        holder.setTextViewText(R.id.tv_product_number, "x" + programGoods.quality);
    }

    @Override
    public void onClick(View v, int position, Object holder4RecyclerView) {
        switch (v.getId()) {
            case R.id.ll_product:
                // goodsType is fixed at 1 here rather than read from the item, while specId and
                // goodsId are sent as strings.
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                //商品规格id
                intent.putExtra("specId", mData.get(position).specId + "");
                //商品类型
                intent.putExtra("goodsType", 1);
                //商品id
                intent.putExtra("goodsId", mData.get(position).goodsId + "" );
                mContext.startActivity(intent);
                break;
        }
    }
}
