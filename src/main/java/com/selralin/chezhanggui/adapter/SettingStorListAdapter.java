/*
 * Shows one row per Store with its name. Tapping a row opens CancelSettingActivity with that
 * store's id, name and selectType, then finishes the screen hosting the list.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.CancelSettingActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Store;

import java.util.List;

public class SettingStorListAdapter extends CommonAdapter4RecyclerView<Store> implements ListenerWithPosition.OnClickWithPositionListener {
    public SettingStorListAdapter(Context context, List<Store> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, Store item) {
        holder.setTextViewText(R.id.tv_setting_store_naem,item.name);
        // Only the row container is registered as a click target.
        holder.setOnClickListener(this,R.id.layout_selected);
    }

    /**
     * storeId is sent as a string and selectType as it is, under the keys "StroeID", "StorName"
     * and "Flage". The receiving screen must read them with exactly these spellings.
     */
    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.layout_selected:
                Intent it = new Intent(mContext, CancelSettingActivity.class);
                it.putExtra("StroeID", mData.get(position).storeId + "");
                it.putExtra("StorName", mData.get(position).name);
                it.putExtra("Flage", mData.get(position).selectType);
                // After the next screen starts, mContext is cast to Activity and finished, so this
                // adapter needs an Activity context; any other context throws ClassCastException
                // here.
                mContext.startActivity(it);
                ((Activity)mContext).finish();
                break;
        }
    }
}
