/*
 * Binds shop goods or service entries in either a list or a grid form, both held in the same item
 * layout, choosing by the static ShopListActivity.isCheang flag read at each bind. Tapping either
 * form opens ShopDetailActivity for the tapped entry.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrService;

import java.util.List;

public class ShopListAdapter extends CommonAdapter4RecyclerView<GoodsOrService> implements ListenerWithPosition.OnClickWithPositionListener {

    public ShopListAdapter(Context context, List<GoodsOrService> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsOrService item) {
        // Both containers are registered on every bind, although only the visible one can be
        // tapped.
        holder.setOnClickListener(this, R.id.default_layout_item, R.id.ll_grid);
        // The flag is read per bind, so changing it affects only rows bound afterwards; rows
        // already on screen keep their form until they are rebound.
        if (ShopListActivity.isCheang) {
            holder.getView(R.id.default_layout_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_grid).setVisibility(View.GONE);
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            // oeGoods equal to 1 shows the corner badge and item.oECode; any other value hides
            // both. Both cases set visibility explicitly because a recycled holder may keep the
            // last row's state.
            if (item.oeGoods == 1) {
                holder.setViewVisibility(R.id.iv_shop_line_img_jiaobiao, View.VISIBLE);
                holder.setViewVisibility(R.id.ll_oe_code_line, View.VISIBLE);
                holder.setTextViewText(R.id.tv_oe_code_line, item.oECode);
            } else {
                holder.setViewVisibility(R.id.ll_oe_code_line, View.GONE);
                holder.setViewVisibility(R.id.iv_shop_line_img_jiaobiao, View.GONE);
            }
            // The list form loads its image from ServerURL.IMAGE, while the grid form uses
            // ServerURL.SHOW_PHOTO_TWO, each with showpicture appended.
            holder.setImageViewImage(R.id.iv_shop_line_img, ServerURL.IMAGE + item.showpicture);
            holder.setTextViewText(R.id.tv_shop_line_name, item.name);
            holder.setTextViewText(R.id.tv_shop_line_price, String.format("¥%.2f", item.price));
            holder.setTextViewText(R.id.tv_shop_line_location, item.address);
            holder.setTextViewText(R.id.tv_goods_sales, "销量 ："+item.sales);
        } else {
            holder.getView(R.id.default_layout_item).setVisibility(View.GONE);
            holder.getView(R.id.view_line).setVisibility(View.GONE);
            holder.getView(R.id.ll_grid).setVisibility(View.VISIBLE);
            if (item.oeGoods == 1) {
                holder.setViewVisibility(R.id.ll_oe_code, View.VISIBLE);
                holder.setTextViewText(R.id.tv_oe_code, item.oECode);
                holder.setViewVisibility(R.id.iv_shop_grid_img_jiaobiao, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.ll_oe_code, View.GONE);
                holder.setViewVisibility(R.id.iv_shop_grid_img_jiaobiao, View.GONE);
            }
            holder.setImageViewImage(R.id.iv_shop_grid_img, ServerURL.SHOW_PHOTO_TWO + item.showpicture);
            holder.setTextViewText(R.id.tv_shop_grid_name, item.name);
            holder.setTextViewText(R.id.tv_shop_grid_price, String.format("¥%.2f", item.price));
            holder.setTextViewText(R.id.tv_shop_grid_location, item.address);
            holder.setTextViewText(R.id.tv_goods_sales2, "销量 ："+item.sales);
        }
    }

    @Override
    public void onClick(View v, int position, Object data) {
        switch (v.getId()) {
            case R.id.default_layout_item:
            case R.id.ll_grid:
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // specId and goodsId are sent as strings through the empty-string concatenation,
                // while goodsType keeps its own type; position indexes mData directly, so it must
                // match the current list.
                intent.putExtra("specId", "" + mData.get(position).specid);
                intent.putExtra("goodsType", mData.get(position).goodsType);
                intent.putExtra("goodsId", "" + mData.get(position).id);
                mContext.startActivity(intent);
                break;
        }
    }
}
