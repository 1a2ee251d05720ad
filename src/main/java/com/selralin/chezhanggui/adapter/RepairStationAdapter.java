/*
 * Shows service stations as list rows and opens a station's detail page on tap. convert fills
 * name, rating, picture, main business and distance from a StationInfo, then registers this
 * adapter as the row container's listener. onClick reads the tapped item back from mData by
 * position.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.repairstation.RepairStationDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.StationInfo;

import java.util.List;

/**
 * 服务站列表
 */
public class RepairStationAdapter extends CommonAdapter4RecyclerView<StationInfo>
        implements ListenerWithPosition.OnClickWithPositionListener {

    public RepairStationAdapter(Context context, List<StationInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, StationInfo data) {
        holder.setTextViewText(R.id.tv_item_repairStation_name, data.name);

        RatingBar ratingBar = holder.getView(R.id.ratingbar_item_repairStation_star);
        // storecredit goes straight into the RatingBar, so it must use the same star scale as the
        // bar in the layout.
        ratingBar.setRating(data.storecredit);

        // The picture URL is the SHOW_PHOTO_TWO prefix joined directly to storePicture, with no
        // separator added.
        holder.setImageViewImage(R.id.iv_item_repairStation_img, ServerURL.SHOW_PHOTO_TWO + data.storePicture);

        holder.setTextViewText(R.id.tv_item_repairStation_storemain, "主营：" + data.storemain);

        // Distance is printed as it is with a km suffix, e.g. 3.2 becomes 3.2km; nothing is
        // rounded here.
        holder.setTextViewText(R.id.tv_item_repairStation_distance, data.distance + "km");

        holder.setOnClickListener(this, R.id.ll_item_repairStation_item);
    }

    @Override
    public void onClick(View v, int position, Object data) {
        switch (v.getId()) {
            case R.id.ll_item_repairStation_item:

                Intent intent = new Intent(mContext, RepairStationDetailActivity.class);
                // The detail page receives storeId under the key repairStationId.
                intent.putExtra("repairStationId", mData.get(position).storeId);
                mContext.startActivity(intent);
                break;
        }
    }
}
