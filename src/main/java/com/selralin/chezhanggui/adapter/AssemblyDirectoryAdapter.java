/*
 * Lists part categories by their CLASSIFY name. Tapping a name opens OEMListActivity with that
 * CLASSIFY value and a fixed TagID extra.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.OEMListActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.AssemblyDirecoryVo;

import java.util.List;

/**
 * 配件目录
 *
 */
public class AssemblyDirectoryAdapter extends CommonAdapter4RecyclerView<AssemblyDirecoryVo> implements ListenerWithPosition.OnClickWithPositionListener {


    public AssemblyDirectoryAdapter(Context context, List<AssemblyDirecoryVo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, AssemblyDirecoryVo type) {
        holder.setTextViewText(R.id.tv_assemblly_name, type.getCLASSIFY());
        // Only the name text is clickable; the rest of the row does not respond to taps.
        holder.setOnClickListener(this, R.id.tv_assemblly_name);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        Intent i = new Intent(mContext, OEMListActivity.class);
        i.putExtra("CLASSIFY", mData.get(position).getCLASSIFY());
        // Every row sends the same string "104", whichever category was tapped.
        i.putExtra("TagID", "104");
        mContext.startActivity(i);
    }

}
