/*
 * Shows appointment orders with order number, note, date, a status label and one action button.
 * convert derives the status text and button label from orderStatus. onClick then reads the
 * button's current label back to decide the action, so the label is the only link between status
 * and action. Tapping the row container opens SubscribeOrderDetailActivity with the order id.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.mine.order.SubscribeOrderDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.AppointmentListItem;
import com.selralin.chezhanggui.view.dialog.ConfirmCancelOrderDialog;

import java.util.List;

/**
 * 预约订单列表 适配器
 */
public class SubscribeOrderListAdapter extends CommonAdapter4RecyclerView<AppointmentListItem> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public SubscribeOrderListAdapter(Context context, List<AppointmentListItem> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder4RecyclerView, AppointmentListItem appointmentListItem) {
        holder4RecyclerView.setTextViewText(R.id.tv_subscribeorder_item_orderNo, appointmentListItem.orderNo);
        holder4RecyclerView.setTextViewText(R.id.tv_subscribeorder_item_note, appointmentListItem.note);
        // The 时 suffix is appended to date as is, with no parsing of the date value.
        holder4RecyclerView.setTextViewText(R.id.tv_subscribeorder_item_date, appointmentListItem.date + "时");
        //获取订单状态控件
        TextView tvOrderStatus = (TextView) holder4RecyclerView.getView(R.id.tv_subscribeorder_item_status);
        //获取控件按钮
        Button btnButton = (Button) holder4RecyclerView.getView(R.id.btn_subscribe_order_item_button);
        //根据订单状态给予提醒
        switch (appointmentListItem.orderStatus) {
            //已预约
            case 10:
                // Status 10 means booked, -10 cancelled, 40 completed. Any other code clears both
                // the status text and the button label, so the button triggers no action.
                tvOrderStatus.setText("已预约");
                // This label is matched exactly, after trimming, in onClick, so changing the text
                // here means changing it there too.
                btnButton.setText("取消预约");
                break;
            //已取消
            case -10:
                tvOrderStatus.setText("已取消");
                btnButton.setText("删除");
                break;
            //已完成
            case 40:
                tvOrderStatus.setText("已完成");
                btnButton.setText("删除");
                break;
            default:
                tvOrderStatus.setText("");
                btnButton.setText("");
                break;
        }

        holder4RecyclerView.setOnClickListener(this, R.id.ll_subscribe_order_item, R.id.btn_subscribe_order_item_button);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        // The button comes from the holder passed with the click, so it is the tapped row's button
        // whichever registered view was tapped.
        Button button = (Button) holder.getView(R.id.btn_subscribe_order_item_button);
        //添加意图对象
        Intent intent = new Intent();
        switch (v.getId()) {
            //整个条目
            case R.id.ll_subscribe_order_item:
                intent.setClass(mContext, SubscribeOrderDetailActivity.class);
                intent.putExtra("orderId", mData.get(position).orderId);
                mContext.startActivity(intent);
                break;
            //按钮
            case R.id.btn_subscribe_order_item_button:
                //判断是否取消订单
                if (button.getText().toString().trim().equals("取消预约")) {
                    // A cancel label opens ConfirmCancelOrderDialog with 5 and this row's order
                    // id.
                    new ConfirmCancelOrderDialog(mContext, 5, mData.get(position).orderId, null).show();
                } else if (button.getText().toString().trim().equals("删除")) {
                    // Rows with status -10 and 40 both reach this branch because both set the 删除
                    // label, and the dialog is opened with 6.
                    new ConfirmCancelOrderDialog(mContext, 6, mData.get(position).orderId, null).show();
                }
                break;
        }
    }
}
