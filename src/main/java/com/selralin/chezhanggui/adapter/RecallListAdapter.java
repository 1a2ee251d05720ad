/*
 * Lists RecallListVo entries by their recall time and opens RecallDetailsActivity for the tapped
 * one. convert sets the time text and sends clicks on the row's constraint layout to this
 * adapter's onClick. onClick then reads the entry at the clicked position from mData.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.RecallDetailsActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.RecallListVo;

import java.util.List;

public class RecallListAdapter extends CommonAdapter4RecyclerView<RecallListVo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public RecallListAdapter(Context context, List<RecallListVo> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    public void convert(CommonHolder4RecyclerView holder, RecallListVo entity) {
        holder.setTextViewText(R.id.tv_car_recall_time, entity.getRECALLTIME());
        holder.setOnClickListener(this, R.id.layout_constraint);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        if (v.getId() == R.id.layout_constraint) {
            Intent intent = new Intent(mContext, RecallDetailsActivity.class);
            // The entry's ID goes out in string form under the key DetailsID, so the receiving
            // activity has to read it as a String extra.
            intent.putExtra("DetailsID",""+mData.get(position).getID());
            mContext.startActivity(intent);
        }
    }
}
