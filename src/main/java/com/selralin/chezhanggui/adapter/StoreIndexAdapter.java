/*
 * Binds the goods and services on a store's home page, where each row holds both a list layout and
 * a grid layout and shows only one. The static StoreIndexActivity.isCheang flag, read on each
 * bind, picks which layout is shown and filled. Both containers are registered for clicks, and
 * either one opens ShopDetailActivity with the item's spec id, goods type and goods id.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrService;

import java.util.List;

/**
 * 车场主页所有商品、服务列表
 */
public class StoreIndexAdapter extends CommonAdapter4RecyclerView<GoodsOrService> implements ListenerWithPosition.OnClickWithPositionListener {


    public StoreIndexAdapter(Context context, List<GoodsOrService> goodsOrServices, int layoutId) {
        super(context, goodsOrServices, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder4RecyclerView, GoodsOrService goodsOrService) {
        // The flag is only read here, so a layout switch shows only once rows are bound again.
        if (StoreIndexActivity.isCheang) {
            holder4RecyclerView.getView(R.id.ll_grid_default).setVisibility(View.GONE);
            // Fills the list layout's views; the price is formatted to two decimals, so a price of
            // 12.5 shows as ¥12.50.
            holder4RecyclerView.getView(R.id.latyout_default).setVisibility(View.VISIBLE);
            //设置图片
            holder4RecyclerView.setImageViewImage(R.id.iv_shop_shpping, ServerURL.SHOW_PHOTO_TWO + goodsOrService.showpicture);
            //设置商品名称
            holder4RecyclerView.setTextViewText(R.id.tv_goods_name, goodsOrService.name);
            //设置商品价格
            holder4RecyclerView.setTextViewText(R.id.tv_goods_price, String.format("¥%.2f", goodsOrService.price));
            //设置商品销量
            holder4RecyclerView.setTextViewText(R.id.tv_goods_sales, "销量 ：" + goodsOrService.sales);
            //判断oe商品
            if (goodsOrService.oeGoods == 1) {
                //显示控件
                holder4RecyclerView.setViewVisibility(R.id.ll_oe_code, View.VISIBLE);
                //设置oe码
                holder4RecyclerView.setTextViewText(R.id.tv_oe_code, goodsOrService.oECode);
            } else {
                // Any oeGoods value other than 1, including 0, hides the OE code row; visibility
                // is set both ways because a recycled row may carry the previous item's state.
                holder4RecyclerView.setViewVisibility(R.id.ll_oe_code, View.GONE);
            }
        } else {
            holder4RecyclerView.getView(R.id.ll_grid_default).setVisibility(View.VISIBLE);
            // The grid branch mirrors the list branch with its own view ids, and its image call
            // passes an extra true argument.
            holder4RecyclerView.getView(R.id.latyout_default).setVisibility(View.GONE);
            //设置图片
            holder4RecyclerView.setImageViewImage(R.id.iv_shop_grid_img, ServerURL.SHOW_PHOTO_TWO + goodsOrService.showpicture, true);
            //设置商品名称
            holder4RecyclerView.setTextViewText(R.id.tv_shop_grid_name, goodsOrService.name);
            //设置商品价格
            holder4RecyclerView.setTextViewText(R.id.tv_shop_grid_price, String.format("¥%.2f", goodsOrService.price));
            //设置商品销量
            holder4RecyclerView.setTextViewText(R.id.tv_shop_sales, "销量 ：" + goodsOrService.sales);
            //判断oe商品
            if (goodsOrService.oeGoods == 1) {
                //显示控件
                holder4RecyclerView.setViewVisibility(R.id.ll_oe_code_line, View.VISIBLE);
                //设置oe码
                holder4RecyclerView.setTextViewText(R.id.tv_oe_code_line, goodsOrService.oECode);
            } else {
                holder4RecyclerView.setViewVisibility(R.id.ll_oe_code_line, View.GONE);
            }
        }
        // Both containers are registered whichever is visible; only the visible one can receive a
        // tap.
        holder4RecyclerView.setOnClickListener(this, R.id.ll_grid_default, R.id.latyout_default);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            // This case has no break and falls through, so a tap on either container runs the same
            // detail-opening code.
            case R.id.latyout_default:
                //进入商品详情界面
            case R.id.ll_grid_default:
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                //商品规格Id
                GoodsOrService goodsOrService = mData.get(position);
                // specId and goodsId travel as strings built by appending "", while goodsType is
                // passed in its own field type.
                intent.putExtra("specId", goodsOrService.specid + "");
                //商品类型
                intent.putExtra("goodsType", goodsOrService.goodsType);
                //商品id
                intent.putExtra("goodsId", goodsOrService.id + "");
                mContext.startActivity(intent);
                break;
        }
    }
}
