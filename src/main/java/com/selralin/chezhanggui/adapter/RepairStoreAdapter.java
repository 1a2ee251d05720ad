/*
 * Lists nearby service providers and opens a provider's shop list for services on tap. convert
 * binds logo, name, credit rating, main business and distance from a Store and registers the row
 * container with this adapter. onClick builds the intent from the tapped item and, when set, from
 * the service type held in the static RepairStationActivity.mPlatServiceType. The typeId extra
 * therefore depends on that shared field at the moment of the tap.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.activity.repairstation.RepairStationActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Store;

import java.util.List;

/**
 * 附近服务商列表rvlistview适配器
 */
public class RepairStoreAdapter extends CommonAdapter4RecyclerView<Store>
        implements ListenerWithPosition.OnClickWithPositionListener {


    public RepairStoreAdapter(Context context, List<Store> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, Store data) {
        holder.setOnClickListener(this, R.id.ll_item_repairStation_item);

        // The logo URL is SHOW_PHOTO_TWO joined directly to storeLogo, the same prefix the station
        // list uses for its pictures.
        holder.setImageViewImage(R.id.iv_item_repairStation_img, ServerURL.SHOW_PHOTO_TWO + data.storeLogo);


        holder.setTextViewText(R.id.tv_item_repairStation_name, data.name);
        RatingBar ratingBar = holder.getView(R.id.ratingbar_item_repairStation_star);
        ratingBar.setRating(data.storeCredit);
        holder.setTextViewText(R.id.tv_item_repairStation_storemain, "主营: " + data.storeMain);
        // Distance gets a plain km suffix with no rounding, e.g. 0.8 becomes 0.8km.
        holder.setTextViewText(R.id.tv_item_repairStation_distance, data.distance + "km");
    }

    @Override
    public void onClick(View v, int position, Object data) {
        switch (v.getId()) {
            case R.id.ll_item_repairStation_item:
                Intent intent = new Intent(mContext, ShopListActivity.class);

                // storeId is sent as a string under repairStationId, and goodsType is always the
                // fixed label 服务.
                intent.putExtra("repairStationId", mData.get(position).storeId + "");
                intent.putExtra("goodsType", "服务");
                // Read when the row is tapped, not when it is bound, so the current service type
                // applies. When it is null, the typeId extra is left out.
                if (RepairStationActivity.mPlatServiceType != null) {
                    intent.putExtra("typeId", RepairStationActivity.mPlatServiceType.id + "");
                }
                mContext.startActivity(intent);
                break;
        }
    }
}
