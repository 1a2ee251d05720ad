/*
 * Lists the goods lines of one service order inside a ServiceOrderListAdapter row, with a booking
 * link on each line while the parent order has status 20. The parent order item, given at
 * construction, supplies the status check plus the store and order ids used for booking. Each
 * line's appointmentId decides whether tapping the link books a new appointment or opens the
 * existing one.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.mine.order.SubscribeOrderDetailActivity;
import com.selralin.chezhanggui.activity.repairstation.ReservationActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.entity.OrderLineItem;

import java.util.List;

public class ServiceOrderListAdapterItem extends CommonAdapter4RecyclerView<OrderLineItem> implements ListenerWithPosition.OnClickWithPositionListener{
    /**
     * Parent order shared by every row of this list; it is read on each bind and each click.
     */
    private final GoodsOrderListItem goodsOrderListItem;

    public ServiceOrderListAdapterItem(Context context, List<OrderLineItem> data, int layoutId,GoodsOrderListItem goodsOrderListItem) {
        super(context, data, layoutId);
        this.goodsOrderListItem=goodsOrderListItem;
    }

    /**
     * appointmentId is unboxed with intValue, so it must not be null. A value of -1 gives the
     * booking label; any other value gives the view-appointment label.
     */
    @Override
    public void convert(CommonHolder4RecyclerView holder, OrderLineItem item) {
        TextView tv_serviceorder_item_time=(TextView) holder.getView(R.id.tv_serviceorder_item_time);

        holder.setOnClickListener(this, R.id.tv_serviceorder_item_time);
        tv_serviceorder_item_time.setTextColor(Color.parseColor("#2652AC"));
        if (item.appointmentId.intValue() == -1) {//判断是需要预约的服务
            holder.setTextViewText(R.id.tv_serviceorder_item_time,"预约");
        } else {
            holder.setTextViewText(R.id.tv_serviceorder_item_time,"查看预约");
        }
        holder.setImageViewImage(R.id.iv_serviceorder_item_img,ServerURL.SHOW_PHOTO_TWO+item.imgUrl);
        holder.setTextViewText(R.id.tv_serviceorder_item_name,item.goodsName);
        // Price is formatted to two decimals, so 12.5 shows as ¥12.50.
        holder.setTextViewText(R.id.tv_serviceorder_item_price, String.format("¥%.2f", item.price));
        holder.setTextViewText(R.id.tv_serviceorder_item_number,"x" + item.goodsNum);

        // Both branches set the link's visibility, so a recycled row always matches its current
        // parent order's status.
        if(goodsOrderListItem.orderStatus==20){
            holder.setViewVisibility(R.id.tv_serviceorder_item_time,View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.tv_serviceorder_item_time,View.GONE);
        }

    }

    @Override
    public void onClick(View v, int position, Object holder) {
        Intent it = new Intent();
        switch (v.getId()) {
            case R.id.tv_serviceorder_item_time:
                if (mData.get(position).appointmentId.intValue() == -1) {//判断是需要预约的服务
                    Intent intent = new Intent();
                    intent.setClass(mContext, ReservationActivity.class);
                    intent.putExtra("ReservationStoreId", goodsOrderListItem.storeId);
                    intent.putExtra("prebookGoodsName", mData.get(position).goodsName);
                    intent.putExtra("prebookGoodsID", mData.get(position).goodsId);
                    intent.putExtra("prebookOrderID", goodsOrderListItem.orderId);
                    mContext.startActivity(intent);
                } else {
                    it.setClass(mContext, SubscribeOrderDetailActivity.class);
                    it.putExtra("orderId", mData.get(position).appointmentId + "");
                    mContext.startActivity(it);
                }
                break;
        }
    }

}
