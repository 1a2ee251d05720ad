/*
 * Shows top-level goods categories as a list of clickable names. A tap posts a
 * GoodsPlatformEventBus on the default EventBus carrying that category's second-level list and its
 * name, so a subscriber can open the next level.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsPlatformVo;
import com.selralin.chezhanggui.eventbus.GoodsPlatformEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GoodsClassAdapter extends CommonAdapter4RecyclerView<GoodsPlatformVo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public GoodsClassAdapter(Context context, List<GoodsPlatformVo> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsPlatformVo goodsPlatformVo) {
        // The whole row layout is the click target and this adapter is its listener, so every tap
        // on a row reaches onClick below with that row's position.
        holder.setOnClickListener(this, R.id.linear_item_layout);
        holder.setTextViewText(R.id.tv_goods_class_name, goodsPlatformVo.getTypeName());
    }


    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView commonHolder4RecyclerView) {
        // The position indexes mData directly, so it must still match the list that was bound. The
        // event takes the tapped item's getSTypeList() first and its getTypeName() second.
        EventBus.getDefault().post(new GoodsPlatformEventBus(mData.get(position).getSTypeList(), mData.get(position).getTypeName()));
    }


}
