/*
 * Lists third-level goods categories by name as the last step of the category drill-down. Tapping
 * a row posts a GoodsTTypeListEventBus on the default EventBus carrying the entry's type name and
 * its type ID as text.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsPlatformVo;
import com.selralin.chezhanggui.eventbus.GoodsTTypeListEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GoodsTTypeListBeanAdapter extends CommonAdapter4RecyclerView<GoodsPlatformVo.STypeListBean.TTypeListBean> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public GoodsTTypeListBeanAdapter(Context context, List<GoodsPlatformVo.STypeListBean.TTypeListBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsPlatformVo.STypeListBean.TTypeListBean tTypeListBean) {
        // The row layout is the click target, with this adapter as listener, so taps arrive in
        // onClick with the row's position.
        holder.setOnClickListener(this, R.id.linear_item_layout);
        holder.setTextViewText(R.id.tv_goods_class_name, tTypeListBean.getTypeName());
    }


    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView commonHolder4RecyclerView) {
        // The constructor takes the name first and then the ID. getTypeID() is turned into a
        // string with String.valueOf, so an ID of 42 is sent as "42".
        EventBus.getDefault().post(new GoodsTTypeListEventBus(mData.get(position).getTypeName(), String.valueOf(mData.get(position).getTypeID())));
    }


}
