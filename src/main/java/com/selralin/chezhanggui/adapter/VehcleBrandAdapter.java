/*
 * Shows one row per ApplicableModeclasslistVo with its vehicle name and, on tap, opens
 * VehcleBrandActivity for that vehicle's models.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.VehcleBrandActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ApplicableModeclasslistVo;

import java.io.Serializable;
import java.util.List;

public class VehcleBrandAdapter extends CommonAdapter4RecyclerView<ApplicableModeclasslistVo> implements ListenerWithPosition.OnClickWithPositionListener {
    public VehcleBrandAdapter(Context mContext, List<ApplicableModeclasslistVo> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, final ApplicableModeclasslistVo item) {

        // Only the whole row layout is clickable, so onClick needs no view-id switch.
        holder.setOnClickListener(this, R.id.layout_item);
        holder.setTextViewText(R.id.tv_vehcle_name, item.getVEHICLESNAME());

    }

    @Override
    public void onClick(View v, int position, Object o) {
        List<String> modellist = mData.get(position).getMODELLIST();
        Intent intent = new Intent(mContext, VehcleBrandActivity.class);
        // The model list is cast to Serializable to fit putExtra, so the list object returned by
        // getMODELLIST must be a Serializable implementation or the cast throws.
        intent.putExtra("MODELLIST", (Serializable) modellist);
        // The title extra joins brand and vehicle names; for example, brand X and vehicle Y give
        // "X , Y".
        intent.putExtra("TitleNaem", mData.get(position).getBRANDNAME() + " , " + mData.get(position).getVEHICLESNAME());

        mContext.startActivity(intent);
    }
}
