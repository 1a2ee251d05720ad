/*
 * Lists second-level goods categories (STypeListBean) by name, one level below the top-level
 * category list. Tapping a row posts a GoodsListBeanEventBus on the default EventBus with that
 * entry's third-level list and its name, so a subscriber can show the deepest level.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsPlatformVo;
import com.selralin.chezhanggui.eventbus.GoodsListBeanEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GoodsListBeanAdapter extends CommonAdapter4RecyclerView<GoodsPlatformVo.STypeListBean> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public GoodsListBeanAdapter(Context context, List<GoodsPlatformVo.STypeListBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsPlatformVo.STypeListBean sTypeListBean) {
        // The row layout is registered with this adapter as listener, so a tap anywhere on the row
        // arrives in onClick with the bound position.
        holder.setOnClickListener(this, R.id.linear_item_layout);
        holder.setTextViewText(R.id.tv_goods_class_name, sTypeListBean.getTypeName());
    }


    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView commonHolder4RecyclerView) {
        // Reads the tapped entry from mData by position and sends its getTTypeList() together with
        // its getTypeName(), in that order.
        EventBus.getDefault().post(new GoodsListBeanEventBus(mData.get(position).getTTypeList(), mData.get(position).getTypeName()));
    }


}
