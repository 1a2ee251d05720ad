/*
 * Lists invoice-type codes as selectable rows and reports the user's choice by posting events.
 * When opened from the cart checkout page (wherefrom true), it first writes the chosen code into
 * the shared checkout request's order at index pos and asks that page to refresh.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ShopCarTrueActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.eventbus.OrderTrueActivityTicket;
import com.selralin.chezhanggui.eventbus.RefreshChopCarTrueActivityDataEvent;
import com.selralin.chezhanggui.eventbus.ShopTicketTypeShareDialogEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopTicketTypeShareDialogAdapter extends CommonAdapter4RecyclerView<String> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * Index into ShopCarTrueActivity.checkOutRequest.orderList of the order whose invoice type
     * this dialog edits; used only when wherefrom is true.
     */
    int pos;
    boolean wherefrom;//是否来自购物车订单确认页面

    public ShopTicketTypeShareDialogAdapter(Context context, List<String> datas, int layoutId, int pos, boolean wherefrom) {
        super(context, datas, layoutId);
        this.pos = pos;
        this.wherefrom = wherefrom;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, String data) {
        holder.setOnClickListener(this, R.id.tv_name);
        // Only "0", "1" and "2" get a label; any other string leaves the TextView untouched, so a
        // recycled row would keep its earlier text.
        switch (data) {
            case "0":
                holder.setTextViewText(R.id.tv_name, "不开发票");
                break;
            case "1":
                holder.setTextViewText(R.id.tv_name, "普通发票");
                break;
            case "2":
                holder.setTextViewText(R.id.tv_name, "增值税发票");
                break;
        }
    }


    @Override
    public void onClick(View v, int position, Object holder) {

        switch (v.getId()) {
            case R.id.tv_name:
                if (wherefrom) {
                    String TicketType = mData.get(position);

                    // The code string itself, e.g. "2", is stored as invoiceType. checkOutRequest
                    // and its orderList must already exist and pos must be in range, or this
                    // throws.
                    ShopCarTrueActivity.checkOutRequest.orderList.get(pos).invoiceType = TicketType;

                    EventBus.getDefault().post(new RefreshChopCarTrueActivityDataEvent());
                }
                // Posted whether or not wherefrom is set, after the refresh event.
                // OrderTrueActivityTicket carries the row index, not the code; the two match only
                // when the list is ordered "0", "1", "2".
                EventBus.getDefault().post(new ShopTicketTypeShareDialogEventBus());
                EventBus.getDefault().post(new OrderTrueActivityTicket(position));
                break;
        }
    }
}
