/*
 * Lists OE-code search results, one per part record, with how many shop goods were found for each.
 * The flag given to the constructor is passed on unchanged as the TagID extra when a row that has
 * goods is opened. Rows with zero goods hide the ll_see area, and a tap on them only shows a
 * toast.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.OECodeShopListActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.OemDataVoPage;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.List;

/**
 * OEM自查起列表
 */

public class OEMListAdapter extends CommonAdapter4RecyclerView<OemDataVoPage> {

    final String flag;

    public OEMListAdapter(Context context, List<OemDataVoPage> data, int layoutId, String flag) {
        super(context, data, layoutId);
        this.flag = flag;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, OemDataVoPage data) {
        holder.setTextViewText(R.id.tv_id, data.getBill().getOECODE() + "");
        // %s formats NUM into the text, e.g. 3 gives 找到3件商品.
        holder.setTextViewText(R.id.tv_shop_number, String.format("找到%s件商品", data.getNUM()));
        holder.setTextViewText(R.id.tv_name, data.getBill().getNAME() + "");
        holder.setTextViewText(R.id.tv_factory, data.getBill().getPRODUCT() + "");
        // Both branches set visibility because holders are recycled; without the else, a row
        // reused from a zero-count item would keep ll_see hidden.
        if (data.getNUM() == 0) {
            holder.setViewVisibility(R.id.ll_see, View.GONE);
        } else {
            holder.setViewVisibility(R.id.ll_see, View.VISIBLE);
        }

        // A new listener is created on each bind and captures this row's data directly, instead of
        // looking the row up by position as the other adapters do.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                if (data.getNUM() == 0) {
                    ToastUtil.showToastDefault(mContext, "暂无商品");
                } else {

                    Intent intent = new Intent(mContext, OECodeShopListActivity.class);
                    // The OE code, part name and constructor flag are the three extras the list
                    // screen receives.
                    intent.putExtra("oeCode", data.getBill().getOECODE());
                    intent.putExtra("Name", data.getBill().getNAME());
                    intent.putExtra("TagID", flag);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
