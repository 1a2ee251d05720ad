/*
 * Fills the shipping-method dialog with one row per TransType name and handles the pick. When the
 * dialog comes from the shop car checkout, the choice is written into the static checkOutRequest
 * order at index pos and the checkout screen is told to refresh. In every case, events then close
 * the dialog and pass on the picked row index. All of this goes through the default EventBus, so
 * the screens that should react must be registered there.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ShopCarTrueActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.TransType;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySendMoneyEventbus;
import com.selralin.chezhanggui.eventbus.RefreshChopCarTrueActivityDataEvent;
import com.selralin.chezhanggui.eventbus.SelectExpressDialogCancelEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectExpressDialogAdapter extends CommonAdapter4RecyclerView<TransType> implements ListenerWithPosition.OnClickWithPositionListener {

    // index of the order in the checkout request whose transport type is set
    int pos;
    // whether the dialog was opened from the shop car checkout
    boolean wherefrom;

    public SelectExpressDialogAdapter(Context mContext, List<TransType> mData, int layoutId, int position, boolean wherefromShopCar) {
        super(mContext, mData, layoutId);
        pos = position;
        wherefrom = wherefromShopCar;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, TransType transType) {
        holder.setOnClickListener(SelectExpressDialogAdapter.this, R.id.tv_send_type);
        holder.setTextViewText(R.id.tv_send_type, transType.name);
    }

    @Override
    public void onClick(View v, int position, Object o) {
        switch (v.getId()) {
            case R.id.tv_send_type:
                // Without the shop car flag nothing is stored here; the listener of the last event
                // learns the choice only from the row index.
                if (wherefrom) {
                    // The value goes into transType and the displayed name into transValue; pos
                    // must be a valid index into orderList, or get throws.
                    ShopCarTrueActivity.checkOutRequest.orderList.get(pos).transType = mData.get(position).value;
                    ShopCarTrueActivity.checkOutRequest.orderList.get(pos).transValue = mData.get(position).name;
                    EventBus.getDefault().post(new RefreshChopCarTrueActivityDataEvent());
                }
                EventBus.getDefault().post(new SelectExpressDialogCancelEventBus());
                // Posts the row index within mData, not the TransType value.
                EventBus.getDefault().post(new OrderTrueActivitySendMoneyEventbus(position));
                break;
        }
    }


}
