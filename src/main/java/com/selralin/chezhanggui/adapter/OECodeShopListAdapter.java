/*
 * Lists shop goods matching one OE code. Each row shows image, name, store, price, location and
 * sales, and every row also shows the searched code. The code is set once through the constructor.
 * Tapping a row opens ShopDetailActivity with that item's spec id, goods id and goodsType 1.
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
import com.selralin.chezhanggui.entity.OemShopVoPage;

import java.util.List;

public class OECodeShopListAdapter extends CommonAdapter4RecyclerView<OemShopVoPage> implements ListenerWithPosition.OnClickWithPositionListener {

    /**
     * The same value is written into tv_oe_code_line on every row; it never comes from the row
     * data.
     */
    String oeCode;

    public OECodeShopListAdapter(Context context, List<OemShopVoPage> data, int layoutId, String oeCode) {
        super(context, data, layoutId);
        this.oeCode = oeCode;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, OemShopVoPage data) {
        holder.setOnClickListener(this, R.id.ll_line);
        // These views are set to VISIBLE on every bind instead of relying on the layout's
        // defaults.
        holder.setViewVisibility(R.id.iv_shop_line_img_jiaobiao, View.VISIBLE);
        holder.setViewVisibility(R.id.ll_oe_code_line, View.VISIBLE);
        holder.setTextViewText(R.id.tv_oe_code_line, oeCode);
        holder.getView(R.id.ll_line).setVisibility(View.VISIBLE);
        // The image URL is ServerURL.IMAGE followed by the row's SHOWPICTURE path.
        holder.setImageViewImage(R.id.iv_shop_line_img, ServerURL.IMAGE + data.getSHOWPICTURE());
        holder.setTextViewText(R.id.tv_shop_line_name, data.getNAME());
        holder.setTextViewText(R.id.tv_shop_line_good_talk, "店铺名称:" + data.getSTORENAME());
        // Two-decimal price after a yuan sign, e.g. 39.9 shows as ¥39.90; %f needs a
        // floating-point value.
        holder.setTextViewText(R.id.tv_shop_line_price, String.format("¥%.2f", data.getPRICE()));
        holder.setTextViewText(R.id.tv_shop_line_location, data.getSTOREPLACE());
        holder.setTextViewText(R.id.tv_goods_sales, "销量 ：" + data.getSALES());

    }

    @Override
    public void onClick(View view, int position, Object data) {
        if (view.getId() == R.id.ll_line) {
            Intent intent = new Intent(mContext, ShopDetailActivity.class);
            // specId and goodsId are sent as Strings while goodsType is an int extra, so the
            // receiver must read each with the matching getter.
            intent.putExtra("specId", mData.get(position).getSPECID() + "");
            intent.putExtra("goodsType", 1);
            intent.putExtra("goodsId", mData.get(position).getID() + "");
            mContext.startActivity(intent);
        }
    }

}
