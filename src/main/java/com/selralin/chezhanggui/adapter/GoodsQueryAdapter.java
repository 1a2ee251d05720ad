/*
 * Renders goods search results with picture, OE code, name, brand, price and a selection checkbox,
 * and toggles selection when a row is tapped. The checked flag is kept on each EditorGoodsListVo
 * rather than in the view. convert redraws the checkbox from the item, and onClick flips the item
 * and the visible box together, so code holding the same list can read the selection back from it.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.EditorGoodsListVo;

import java.util.List;

public class GoodsQueryAdapter extends CommonAdapter4RecyclerView<EditorGoodsListVo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public GoodsQueryAdapter(Context context, List<EditorGoodsListVo> mDate, int itemId) {
        super(context, mDate, itemId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, EditorGoodsListVo editorGoodsListVo) {
        holder.setOnClickListener(this, R.id.ll_ischose_child);

        // The image URL is ServerURL.SHOW_PHOTO_TWO with the item's picture path appended.
        holder.setImageViewImage(R.id.iv_shop_img, ServerURL.SHOW_PHOTO_TWO + editorGoodsListVo.getGOODSPICTURE());
        holder.setTextViewText(R.id.tv_oe_code, editorGoodsListVo.getOECODE());
        holder.setTextViewText(R.id.tv_goods_name, editorGoodsListVo.getGOODSNAME());
        holder.setTextViewText(R.id.tv_baran_goods, "品牌 : " + editorGoodsListVo.getGOODSBRAND());
        // The price string is parsed with Double.valueOf and shown with two decimals, so "12.5"
        // becomes "¥12.50". A price that is not a number makes Double.valueOf throw
        // NumberFormatException during binding.
        holder.setTextViewText(R.id.tv_goods_price, String.format("¥%.2f", Double.valueOf(editorGoodsListVo.getGOODSPRICE())));
        holder.setCheckBoxCheck(R.id.cb_shopping_cart_item, editorGoodsListVo.isChecked());


    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView holder) {
        if (view.getId() == R.id.ll_ischose_child) {
            EditorGoodsListVo editorGoodsListVo = mData.get(position);
            // The stored flag is flipped before the checkbox is set, so a later rebind of this row
            // shows the same state the user just chose.
            boolean isChide = !editorGoodsListVo.isChecked();
            editorGoodsListVo.setChecked(isChide);

            holder.setCheckBoxCheck(R.id.cb_shopping_cart_item, isChide);
        }
    }
}
