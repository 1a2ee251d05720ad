/*
 * Renders return, refund and exchange requests as list rows and acts on their two buttons. convert
 * turns returnType and returnStatus into a status label plus the text and visibility of both
 * buttons, lets an active complaint override them, and nests a goods list in each row. onClick
 * later reads those button labels back to pick an action, so the labels carry state from binding
 * to clicking. Cancelling goes through cancel, which posts to the server and reports success with
 * a RefundOrderEventBus rather than editing mData.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ReturnOrderDetailActivity;
import com.selralin.chezhanggui.activity.mine.order.ApplyRefundActivity;
import com.selralin.chezhanggui.activity.mine.order.ServiceApplyRefundActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopApplyReturnOrChangeShopActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopReturnApplyActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ReturnOrderListItem;
import com.selralin.chezhanggui.eventbus.RefundOrderEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * The generic parameter makes onClick receive the row's holder, which it needs to read the current
 * button labels.
 */
public class RefundOrderListAdapter extends CommonAdapter4RecyclerView<ReturnOrderListItem>
        implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public RefundOrderListAdapter(Context context, List<ReturnOrderListItem> datas,
                                  int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Runs for every bind of a recycled holder, so each view it touches must be set again here for
     * the new item.
     */
    @Override
    public void convert(CommonHolder4RecyclerView holder, ReturnOrderListItem data) {
        //添加条目数据

        Button button1 = holder.getView(R.id.btn_return_order_item_button1);
        // The two buttons are reused for every state; each branch below sets their visibility, and
        // their text when shown, because a recycled holder keeps the previous row's settings.
        Button button2 = holder.getView(R.id.btn_return_order_item_button2);

        holder.setTextViewText(R.id.tv_return_order_item_title, data.storeName);
        String totalString = "实付款：¥:" + data.orderPrice;

        // Shipping is appended only for orderType 1; with orderPrice 120 and expressPrice 10 the
        // label reads 实付款：¥:120(含运费¥10).
        if (data.orderType == 1) {
            totalString = totalString + "(含运费¥" + data.expressPrice + ")";
        }

        holder.setTextViewText(R.id.tv_return_order_item_total, totalString);
        // Going by the labels, returnType 1 is a return (退货), 2 a refund (退款) and 3 an exchange
        // (换货). Within each, returnStatus -1 to 6 picks the label and buttons. Types or statuses
        // outside these have no branch, so the views keep what the holder last showed.
        switch (data.returnType) {
            case 1:
                switch (data.returnStatus) {
                    // -1 shows 全部 with both buttons hidden, the same for every type.
                    case -1:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "全部");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 0:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退货申请");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.GONE);
                        break;
                    // A confirmed return shows only button2, labelled 商品寄回, which onClick maps to
                    // the ship-back page.
                    case 1:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退货确认");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.VISIBLE);
                        button2.setText("商品寄回");
                        break;
                    case 2:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退货完成");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                    // After a rejection button1 cancels and button2 re-applies; onClick matches
                    // the 申请退货 label to reopen the return form.
                    case 3:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退货拒绝");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);
                        button2.setText("申请退货");
                        break;
                    case 4:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "再次申请");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.GONE);
                        break;
                    // A second rejection offers 投诉仲裁, which onClick answers only with a toast
                    // pointing to the web site.
                    case 5:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "再次拒绝");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setText("投诉仲裁");
                        button2.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "商品寄回");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                }
                break;

            case 2:
                switch (data.returnStatus) {
                    case -1:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "全部");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 0:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退款申请");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.GONE);
                        break;
                    // Unlike types 1 and 3, a confirmed refund shows neither button.
                    case 1:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退款确认");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退款完成");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "退款拒绝");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);
                        // onClick sends 申请退款 to one of two refund forms, chosen by orderType.
                        button2.setText("申请退款");
                        break;
                    case 4:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "再次申请");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "再次拒绝");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setText("投诉仲裁");
                        button2.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "商品寄回");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                }
                break;

            case 3:
                switch (data.returnStatus) {
                    case -1:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "全部");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 0:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "换货申请");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "换货确认");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.VISIBLE);
                        // Same ship-back action as a confirmed return.
                        button2.setText("商品寄回");
                        break;
                    case 2:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "换货完成");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "换货拒绝");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);
                        // In onClick, 申请换货 only shows a toast and opens no form.
                        button2.setText("申请换货");
                        break;
                    case 4:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "再次申请");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "再次拒绝");
                        button1.setText("取消");
                        button1.setVisibility(View.VISIBLE);
                        button2.setText("投诉仲裁");
                        button2.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        holder.setTextViewText(R.id.tv_return_order_item_status, "商品寄回");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // complainStatus is a nullable Integer, so the null check must come first; comparing null
        // with 10 would throw on unboxing.
        if (data.complainStatus != null) {
            // Status 10 overrides whatever the switch set: button1 hides and button2 reads 仲裁中,
            // which onClick answers with a toast.
            if (data.complainStatus == 10) {
                holder.setTextViewText(R.id.tv_return_order_item_status, "仲裁中");
                button1.setVisibility(View.GONE);
                button2.setText("仲裁中");
                button2.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView rvShopList = holder.getView(R.id.rv_item_goods_item);
        // A new inner adapter is built on every bind from the item's goodsList and also receives
        // returnType.
        ReturnOrderShopListAdapter returnOrderShopListAdapter = new ReturnOrderShopListAdapter(
                mContext,
                data.goodsList,
                R.layout.item_return_order_shop,
                data.returnType
        );

        rvShopList.setLayoutManager(new LinearLayoutManager(mContext));
        rvShopList.setAdapter(returnOrderShopListAdapter);
        // Left alone, the nested RecyclerView takes the touches itself. Turning an ACTION_UP that
        // ends a tap into performClick sends the tap to the rv_item_goods_item click registered
        // below, which opens the detail page. Every action returns false and is handled normally.
        rvShopList.setOnTouchListener(new View.OnTouchListener() {
            // Where the current gesture began; each ACTION_DOWN overwrites them, so they hold no
            // state across gestures.
            private float downX, downY;
            // Read once per listener from the context's ViewConfiguration; a move larger than this
            // many pixels on either axis counts as a drag, not a tap.
            private final int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();

            @Override
            public boolean onTouch(View v, MotionEvent event) {//抬起时转为点击事件
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example with a slop of 24: down at (100, 50) and up at (110, 60) moves
                        // 10 on each axis and becomes a click, while up at (130, 50) moves 30 and
                        // does not.
                        if (Math.abs(event.getX() - downX) <= touchSlop
                                && Math.abs(event.getY() - downY) <= touchSlop) {
                            v.performClick();
                        }
                        break;
                }
                return false;
            }
        });


        // All four ids route to onClick; tapping the row or its goods list opens the same detail
        // page.
        holder.setOnClickListener(this, R.id.ll_return_order_item, R.id.btn_return_order_item_button1, R.id.btn_return_order_item_button2, R.id.rv_item_goods_item);
    }

    /**
     * Buttons are dispatched by their current text, not by the item's fields, so the text set in
     * convert decides the action.
     */
    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        // One Intent serves every branch; only branches that start an activity give it a target
        // class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_return_order_item:
            case R.id.rv_item_goods_item:
                intent.setClass(mContext, ReturnOrderDetailActivity.class);
                // The detail page gets returnId converted to a string, while the ship-back page
                // below gets the field unconverted.
                intent.putExtra("returnId", mData.get(position).returnId + "");
                mContext.startActivity(intent);
                break;
            case R.id.btn_return_order_item_button1:
                Button button1 = holder.getView(R.id.btn_return_order_item_button1);
                // The cancel request fires only while button1 reads 取消.
                if ("取消".equals(button1.getText().toString())) {
                    cancel(mData.get(position).returnId + "");
                }
                break;
            case R.id.btn_return_order_item_button2:
                Button button2 = holder.getView(R.id.btn_return_order_item_button2);
                // Stays -1 when the label matches no case, and then the second switch does
                // nothing.
                int returnStatus = -1;
                // Turns the label set in convert into a local action code. A label changed in
                // convert but not here leaves that button without effect.
                switch (button2.getText().toString()) {
                    case "申请退货":
                        returnStatus = 0;
                        break;
                    case "申请退款":
                        returnStatus = 2;
                        break;
                    case "申请换货":
                        returnStatus = 3;
                        break;
                    case "投诉仲裁":
                        returnStatus = 4;
                        break;
                    case "商品寄回":
                        returnStatus = 1;
                        break;
                    case "仲裁中":
                        returnStatus = 5;
                        break;
                    default:
                        break;
                }
                switch (returnStatus) {
                    case 0:
                        intent.setClass(mContext, ShopApplyReturnOrChangeShopActivity.class);
                        // Re-applying for a return opens this form, keyed by orderId.
                        intent.putExtra("orderId", mData.get(position).orderId);
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mContext, ShopReturnApplyActivity.class);
                        intent.putExtra("returnId", mData.get(position).returnId);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        // A refund row with orderType 1 opens ApplyRefundActivity and any other
                        // orderType opens ServiceApplyRefundActivity; both get orderId.
                        if (mData.get(position).orderType == 1) {
                            intent.setClass(mContext, ApplyRefundActivity.class);
                        } else {
                            intent.setClass(mContext, ServiceApplyRefundActivity.class);
                        }
                        intent.putExtra("orderId", mData.get(position).orderId);
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        ToastUtil.showToastDefault(mContext, "申请换货");
                        break;
                    case 4:
                        // Arbitration is not handled in the app; both arbitration labels only show
                        // a message directing the user to the web site.
                        ToastUtil.showToastOnce(mContext, "请至网页端发起仲裁");
                        break;
                    case 5:
                        ToastUtil.showToastOnce(mContext, "请至网页端查看仲裁单据");
                        break;
                }
                break;
        }
    }

    /**
     * Sends a cancel request for one return record. It reads the token from AppConfig.userVo
     * without a check, so a user object must be set. The loading dialog shown first is dismissed
     * in both callbacks. On success mData is left as it is and the posted RefundOrderEventBus is
     * the only signal, so any refresh is up to its subscribers. On failure the server's message is
     * shown as the toast.
     */
    private void cancel(String returnId) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("returnId", returnId);
        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_CANCEL, params, null, null, false
                , new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastOnce(mContext, "取消成功");
                        EventBus.getDefault().post(new RefundOrderEventBus());
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String failuredMessage) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastOnce(mContext, failuredMessage);
                    }
                });
    }
}
