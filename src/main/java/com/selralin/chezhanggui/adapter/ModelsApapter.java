/*
 * Binds each applicable car model to a row with no click handling: brand and classification on one
 * line, car type on another.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.ApplyModelsVo;

import java.util.List;

/**
 * 车型的adapter
 */

public class ModelsApapter extends CommonAdapter4RecyclerView<ApplyModelsVo> {
    public ModelsApapter(Context context, List<ApplyModelsVo> mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ApplyModelsVo applyModelsVo) {
        // Brand "X" and classify "Y" display as "X , Y", with a space on both sides of the comma.
        holder.setTextViewText(R.id.tv_brnd_classify,applyModelsVo.getBRAND()+" , "+applyModelsVo.getCLASSIFY());
        holder.setTextViewText(R.id.tv_cartype,applyModelsVo.getCARTYPE());
    }
}
