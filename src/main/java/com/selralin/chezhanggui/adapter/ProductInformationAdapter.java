/*
 * Shows AdvInfo items as rows with a title and a formatted date, and opens
 * ProductMessageDetailActivity for the tapped one. convert binds each row and registers this
 * adapter as the row's click listener, and onClick finds the item in mData by the clicked
 * position.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ProductMessageDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.AdvInfo;
import com.selralin.chezhanggui.utils.DateUtils;

import java.util.List;

/**
 * 产品资讯 adapter
 */
public class ProductInformationAdapter extends CommonAdapter4RecyclerView<AdvInfo> implements ListenerWithPosition.OnClickWithPositionListener{

    public ProductInformationAdapter(Context context, List<AdvInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    public void convert(CommonHolder4RecyclerView holder, AdvInfo entity) {
        holder.setOnClickListener(this, R.id.ll_item_product);
        holder.setTextViewText(R.id.tv_title, entity.advtitle);
        // billdate is shown in the form produced by DateUtils.getYMD, not as its raw value.
        holder.setTextViewText(R.id.tv_time, DateUtils.getYMD(entity.billdate));
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        if (v.getId() == R.id.ll_item_product) {
            Intent intent = new Intent(mContext, ProductMessageDetailActivity.class);
            // The whole AdvInfo object is passed under the key AdvInfo, so its type must be one
            // that an Intent extra can carry.
            intent.putExtra("AdvInfo", mData.get(position));
            mContext.startActivity(intent);
        }
    }
}
