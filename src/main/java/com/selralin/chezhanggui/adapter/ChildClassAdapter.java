/*
 * Shows the child categories of a store class and opens ChildClassStoreActivity for the one
 * tapped.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ChildClassStoreActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.StoreClassVo;

import java.util.List;

public class ChildClassAdapter extends CommonAdapter4RecyclerView<StoreClassVo.ChildBean> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public ChildClassAdapter(Context context, List<StoreClassVo.ChildBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, StoreClassVo.ChildBean stringChildBean) {
        // Only layout_item is registered, so onClick needs no id check and treats every call as a
        // row tap.
        holder.setOnClickListener(this, R.id.layout_item);
        holder.setTextViewText(R.id.tv_class_name, stringChildBean.getNAME());
    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView objects) {
        Intent intent = new Intent(mContext, ChildClassStoreActivity.class);
        // The ID is sent as a String extra through string concatenation, so the receiving activity
        // must read "gClassId" with getStringExtra.
        intent.putExtra("gClassId", "" + mData.get(position).getID());
        mContext.startActivity(intent);
    }
}
