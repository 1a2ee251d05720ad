/*
 * Lists replies under a car-model comment, showing the author's name and the reply text. Tapping a
 * reply opens a ModelCalCommentDialog for it, built from the reply's BILLDTLID and the car type id
 * held in the static ModelCarCommentActivity.carType.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ModelCarCommentActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ChilCommentVo;
import com.selralin.chezhanggui.view.dialog.ModelCalCommentDialog;

import java.util.List;

public class ModeCarChilDlistAdapter extends CommonAdapter4RecyclerView<ChilCommentVo> implements ListenerWithPosition.OnClickWithPositionListener {
    public ModeCarChilDlistAdapter(Context context, List<ChilCommentVo> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ChilCommentVo chilCommentVo) {
        // The reply row is the click target, and this adapter is its listener.
        holder.setOnClickListener(this, R.id.item_child_comment);
        holder.setTextViewText(R.id.tv_comment_me, chilCommentVo.getNAME());
        holder.setTextViewText(R.id.tv_comment_content, chilCommentVo.getCOMMENTCONTENT());
    }
    @Override
    public void onClick(View view, int position, Object o) {
        if (view.getId() == R.id.item_child_comment) {
            // A carTypeId of 0 is treated as not set, and then no dialog opens and only an error
            // is logged. carType itself must be non-null, or this check throws
            // NullPointerException.
            if (ModelCarCommentActivity.carType.carTypeId != 0) {
                new ModelCalCommentDialog(mContext, mData.get(position).getBILLDTLID(), ModelCarCommentActivity.carType.carTypeId).show();
            } else {
                Log.e(">>>>>>>>>>>>>>>>>>>", "车型评论的ID为空");
            }


        }

    }
}
