/*
 * Binds each shop order row: convert derives a status label, up to three action buttons and a
 * refund/return badge from orderStatus, the return fields and complainStatus, then nests
 * ShopOrderListShopListAdapter for the order's goods. Clicks on the registered views reach
 * onClick, which opens the detail or logistics screen by view id. For buttons 2, 3 and the badge
 * it passes the view's current text to buttonEvent, so the labels written in convert are also the
 * dispatch keys and must match its case strings exactly. Order cancel and return cancel post to
 * the server through EasyHttp behind a loading dialog, and on success post
 * RefreshShopOrderAllListEventBus so the list is refreshed by whoever subscribes rather than by
 * editing mData here.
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
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ReturnOrderDetailActivity;
import com.selralin.chezhanggui.activity.ShopAgainCommentActivity;
import com.selralin.chezhanggui.activity.mine.order.ApplyRefundActivity;
import com.selralin.chezhanggui.activity.mine.order.SeeLogisticsActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopApplyReturnOrChangeShopActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopCommentActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopOrderDetailActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopReturnApplyActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.DictionaryVo;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.eventbus.RefreshShopOrderAllListEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.CategoryChooseDialog;
import com.selralin.chezhanggui.view.dialog.ConfirmCancelOrderDialog;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/****************************
 * [商城订单列表][Adapter][CommonAdapter]
 ****************************/
public class ShopOrderListAdapter extends CommonAdapter4RecyclerView<GoodsOrderListItem> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public ShopOrderListAdapter(Context context, List<GoodsOrderListItem> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    /**
     * Holders are recycled, so each handled orderStatus branch sets the visibility of all three
     * buttons, down to every inner return case, rather than relying on the layout defaults.
     */
    @Override
    public void convert(final CommonHolder4RecyclerView holder, GoodsOrderListItem item) {
        holder.setTextViewText(R.id.tv_shoporder_item_title, item.storeName);

        final Button bt1 = (Button) holder.getView(R.id.btn_shop_order_item_button1);
        final Button bt2 = (Button) holder.getView(R.id.btn_shop_order_item_button2);
        final Button bt3 = (Button) holder.getView(R.id.btn_shop_order_item_button3);

        // All three return fields must be non-null before the inner switches unbox returnStatus
        // and compare returnServiceType == 1; a null there would throw NullPointerException during
        // binding.
        boolean isReturn = item.returnId != null && item.returnStatus != null && item.returnServiceType != null;


        // The texts set on bt2 and bt3 below are the keys buttonEvent switches on, e.g. "付款" on
        // button 3 opens PaySelectActivity and "取消" on button 2 opens the cancel dialog.
        switch (item.orderStatus) {
            case 10://待付款
                holder.setTextViewText(R.id.tv_shoporder_item_status, "待付款");
                holder.setViewVisibility(R.id.btn_shop_order_item_button1, View.GONE);
                holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.VISIBLE);
                bt2.setText("取消");
                holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                bt3.setText("付款");
                break;
            case 20://待发货
                holder.setTextViewText(R.id.tv_shoporder_item_status, "待发货");
                holder.setViewVisibility(R.id.btn_shop_order_item_button1, View.GONE);
                holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                if (isReturn) {
                    // Inside "awaiting shipment" only refunds are offered, so every label here
                    // uses the 退款 wording whatever returnServiceType is; status 5 shows "投诉仲裁",
                    // which buttonEvent answers only with a toast.
                    switch (item.returnStatus){
                        case 3://退款拒绝
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.VISIBLE);
                            bt2.setText("取消退款");
                            bt3.setText("再次退款");
                            break;
                        case 0://退款中
                        case 4://退款中
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                            bt3.setText("取消退款");
                            break;
                        case 5:
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                            bt3.setText("投诉仲裁");
                            break;
                        default:
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                            bt3.setText("申请退款");
                            break;
                    }
                } else {
                    holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                    bt3.setText("申请退款");
                }
                break;
            case 30://待收货
                holder.setTextViewText(R.id.tv_shoporder_item_status, "待收货");
                // Button 1 gets no text from this method; onClick routes it by id to
                // SeeLogisticsActivity, so it is shown only where a shipment can exist (30, 40,
                // and 50 with isDelivered == 1).
                holder.setViewVisibility(R.id.btn_shop_order_item_button1, View.VISIBLE);
                if (isReturn) {
                    switch (item.returnStatus) {
                        case 3://退款拒绝
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.VISIBLE);
                            holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                            // returnServiceType 1 is a goods return and anything else is treated
                            // as a refund; e.g. type 2 with status 3 gives "取消退款" / "再次退款", and
                            // tapping button 3 then opens ApplyRefundActivity.
                            if (item.returnServiceType == 1) {
                                bt2.setText("取消退货");
                                bt3.setText("再次退货");
                            } else {
                                bt2.setText("取消退款");
                                bt3.setText("再次退款");
                            }
                            break;
                        // Status 1 offers "商品寄回", which buttonEvent turns into
                        // ShopReturnApplyActivity with the returnId.
                        case 1:
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                            holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                            bt3.setText("商品寄回");
                            break;
                        case 0://退款中
                        case 4://退款中
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                            holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                            if (item.returnServiceType == 1) {
                                bt3.setText("取消退货");
                            } else {
                                bt3.setText("取消退款");
                            }
                            break;
                        case 5:
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.VISIBLE);
                            bt2.setText("投诉仲裁");
                            holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.GONE);
                            break;
                        // With status 6 both action buttons are hidden, leaving only the logistics
                        // button and the badge.
                        case 6:
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                            holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.GONE);
                            break;
                        // Any other status, e.g. 2, offers a fresh return or refund request next
                        // to the receipt confirmation.
                        default:
                            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.VISIBLE);
                            if (item.returnServiceType == 1) {
                                bt2.setText("申请退货");
                            } else {
                                bt2.setText("申请退款");
                            }
                            holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                            bt3.setText("确认");
                            break;
                    }
                } else {
                    // Without a return record the request is always worded as a goods return,
                    // regardless of returnServiceType.
                    holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.VISIBLE);
                    bt2.setText("申请退货");
                    holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                    bt3.setText("确认");
                }
                break;
            case 40://已完成
                // Every branch below sets the status text itself, because commentClosed takes
                // priority over the comment flags; e.g. commentClosed 0, commentStatus 1,
                // extraCommentStatus 0 shows "追加评价" and opens ShopAgainCommentActivity.
                holder.setViewVisibility(R.id.btn_shop_order_item_button1, View.VISIBLE);
                holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.VISIBLE);
                bt2.setText("删除");
                //如果评价关闭,则都是不需要评价的
                if (item.commentClosed == 1) {
                    holder.setTextViewText(R.id.tv_shoporder_item_status, "评价关闭");
                    holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.GONE);
                } else {
                    if (item.commentStatus == 0) {
                        holder.setTextViewText(R.id.tv_shoporder_item_status, "待评价");
                        holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                        bt3.setText("评价");
                    }
                    else if (item.extraCommentStatus == 0) {
                        holder.setTextViewText(R.id.tv_shoporder_item_status, "追加评价");
                        holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                        bt3.setText("追加评价");
                    } else{
                        holder.setTextViewText(R.id.tv_shoporder_item_status, "评价完成");
                        holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.GONE);
                    }
                }
                break;
            // Delete sits on button 3 here but on button 2 for completed orders; both reach the
            // same "删除" case in buttonEvent.
            case 50://交易关闭
                holder.setTextViewText(R.id.tv_shoporder_item_status, "交易关闭");
                if (item.isDelivered == 1) {
                    holder.setViewVisibility(R.id.btn_shop_order_item_button1, View.VISIBLE);
                } else {
                    holder.setViewVisibility(R.id.btn_shop_order_item_button1, View.GONE);
                }

                holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
                holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.VISIBLE);
                bt3.setText("删除");
                break;
        }

        if (isReturn){
            // The badge text comes from getRefundOrReturnText; when tapped, "仲裁中" gives a toast
            // and every other badge text falls to buttonEvent's default, which opens
            // ReturnOrderDetailActivity.
            holder.setViewVisibility(R.id.btn_shop_order_item_refund, View.VISIBLE);
            holder.setTextViewText(R.id.btn_shop_order_item_refund, getRefundOrReturnText(item));
        } else {
            holder.setViewVisibility(R.id.btn_shop_order_item_refund, View.GONE);
        }

        //仲裁中时隐藏操作按钮
        if (item.complainStatus != null && item.complainStatus == 10) {
            // This runs after the status switch so it overrides whatever buttons 2 and 3 were
            // given above; complainStatus is null-checked before unboxing, and button 1 and the
            // badge keep their state.
            holder.setViewVisibility(R.id.btn_shop_order_item_button2, View.GONE);
            holder.setViewVisibility(R.id.btn_shop_order_item_button3, View.GONE);
        }
        // orderPrice is concatenated as-is, with no decimal formatting applied here.
        holder.setTextViewText(R.id.btn_order_total_price_button2, "¥" + item.orderPrice);

        // A new inner adapter and layout manager are created on every bind, so the nested list
        // always shows the current item's goodsList.
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_shoporder_list_shoplist);
        ShopOrderListShopListAdapter adapter = new ShopOrderListShopListAdapter(mContext, item.goodsList, R.layout.item_shoporder_listshopitem);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        // On an ACTION_UP that ends a tap the list forwards a click to itself, so the listener
        // registered below for rv_shoporder_list_shoplist opens the order detail. Every action
        // returns false and stays with the list.
        rv.setOnTouchListener(new View.OnTouchListener() {
            // Holds the ACTION_DOWN position of the current gesture so ACTION_UP can tell a tap
            // from a scroll.
            private float downX, downY;
            // Movement beyond the scaled touch slop on either axis is treated as a drag; e.g. with
            // a 24 px slop, a 30 px horizontal move produces no click.
            private final int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    //如果item内有控件可以点击，但是外层没有设置OnClick场景下无法触发点击
                    v.performClick();
                }
                return false;
            }
        });

        // Registered on every bind with this adapter as the listener; these six ids are the only
        // ones onClick handles.
        holder.setOnClickListener(
                this,
                R.id.ll_shop_order_item,
                R.id.rv_shoporder_list_shoplist,
                R.id.btn_shop_order_item_button1,
                R.id.btn_shop_order_item_button2,
                R.id.btn_shop_order_item_button3,
                R.id.btn_shop_order_item_refund);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        // position indexes mData directly, so it must still match the list that was bound when the
        // click arrives.
        GoodsOrderListItem goodsOrderListItem = mData.get(position);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_shop_order_item:
            case R.id.rv_shoporder_list_shoplist:
                intent.setClass(mContext, ShopOrderDetailActivity.class);
                intent.putExtra("orderId", goodsOrderListItem.orderId + "");
                mContext.startActivity(intent);
                break;
            case R.id.btn_shop_order_item_button1:
                //查看物流
                intent.setClass(mContext, SeeLogisticsActivity.class);
                // Unlike the detail screen, this passes orderId without the + "" conversion.
                intent.putExtra("orderId", goodsOrderListItem.orderId);
                mContext.startActivity(intent);
                break;
            case R.id.btn_shop_order_item_button2:
                // Dispatch goes by the label convert wrote, trimmed, not by the order state, so
                // changing a label in convert without changing buttonEvent breaks the action.
                TextView btn2 = (TextView) holder.getView(R.id.btn_shop_order_item_button2);
                buttonEvent(btn2.getText().toString().trim(), goodsOrderListItem);
                break;
            case R.id.btn_shop_order_item_button3:
                TextView btn3 = (TextView) holder.getView(R.id.btn_shop_order_item_button3);
                buttonEvent(btn3.getText().toString().trim(), goodsOrderListItem);
                break;
            case R.id.btn_shop_order_item_refund:
                TextView btnRefund = (TextView) holder.getView(R.id.btn_shop_order_item_refund);
                buttonEvent(btnRefund.getText().toString().trim(), goodsOrderListItem);
                break;
        }
    }

    /**
     * Maps a visible label to its action; a label matching no case falls to default, which opens
     * the return detail when returnId exists and otherwise does nothing.
     */
    private void buttonEvent(String button, GoodsOrderListItem goodsOrderListItem){
        Intent intent;
        switch (button) {
            case "付款":

                intent = new Intent(mContext, PaySelectActivity.class);
                intent.putExtra("orderId", goodsOrderListItem.orderId + "");
                intent.putExtra("price", goodsOrderListItem.orderPrice + "");

                intent.putExtra("goodsType", 1);
                mContext.startActivity(intent);
                break;
            case "删除":
                // The dialog is given a numeric mode per action (3 delete, 4 confirm receipt, 1
                // cancel); only cancel passes a listener, and that listener is what makes the
                // network call here.
                new ConfirmCancelOrderDialog(mContext, 3, goodsOrderListItem.orderId, null).show();
                break;
            case "评价":
                intent = new Intent();
                intent.setClass(mContext, ShopCommentActivity.class);
                intent.putExtra("GoodsOrderListItem", goodsOrderListItem);
                mContext.startActivity(intent);
                break;
            case "追加评价":
                intent = new Intent();
                intent.setClass(mContext, ShopAgainCommentActivity.class);
                intent.putExtra("GoodsOrderListItem", goodsOrderListItem);
                intent.putExtra("isService", false);
                mContext.startActivity(intent);
                break;
            case "确认":
                new ConfirmCancelOrderDialog(mContext, 4, goodsOrderListItem.orderId, null).show();
                break;
            case "取消":
                // Captured as a final local so the anonymous listener can use it after buttonEvent
                // returns.
                final String orderId = goodsOrderListItem.orderId;
                new ConfirmCancelOrderDialog(mContext, 1, orderId, new CategoryChooseDialog.OnChooseClickListener() {
                    @Override
                    public void onChooseClick(DictionaryVo dictionaryVo, String text) {
                        // The chosen dictionary entry's id is sent as the reason code and the
                        // typed text as the note.
                        cancelShopOrder(orderId, dictionaryVo.id, text);
                    }
                }).show();
                break;
            case "申请退货":
            case "再次退货":
                //退货申请
                intent = new Intent();
                intent.setClass(mContext, ShopApplyReturnOrChangeShopActivity.class);
                intent.putExtra("orderId", goodsOrderListItem.orderId);
                mContext.startActivity(intent);
                break;
            case "申请退款":
            case "再次退款":
                //退款申请
                intent = new Intent();
                intent.setClass(mContext, ApplyRefundActivity.class);
                intent.putExtra("orderId", goodsOrderListItem.orderId);
                mContext.startActivity(intent);
                break;
            case "商品寄回":
                // The badge and these labels can only appear when isReturn held, but returnId is
                // checked again before String.valueOf so a missing id leaves the tap without
                // effect.
                if (goodsOrderListItem.returnId != null){
                    intent = new Intent();
                    intent.setClass(mContext, ShopReturnApplyActivity.class);
                    String returnIdTemp = String.valueOf(goodsOrderListItem.returnId);
                    intent.putExtra("returnId", returnIdTemp);
                    mContext.startActivity(intent);
                }
                break;
            case "取消退货":
            case "取消退款":
                if (goodsOrderListItem.returnId != null){
                    // Both cancel labels use the same endpoint; only returnId identifies which
                    // request is withdrawn.
                    cancel(String.valueOf(goodsOrderListItem.returnId));
                }
                break;
            case "投诉仲裁":
                ToastUtil.showToastOnce(mContext, "请至网页端发起仲裁");
                break;
            case "仲裁中":
                ToastUtil.showToastOnce(mContext, "请至网页端查看仲裁单据");
                break;
            default:
                // Reached by badge texts such as "退款中" or "退货完成" that have no case of their own.
                if (goodsOrderListItem.returnId != null) {
                    intent = new Intent(mContext, ReturnOrderDetailActivity.class);//退货退款详情
                    intent.putExtra("returnId", String.valueOf(goodsOrderListItem.returnId));
                    mContext.startActivity(intent);
                }

                break;
        }
    }

    /**
     * Reads AppConfig.userVo.token, so a user must be logged in; the loading dialog shown first is
     * dismissed in both callbacks, on success and on failure.
     */
    private void cancelShopOrder(final String orderId, int cancelType, String text){
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderId", orderId);
        params.put("reason", String.valueOf(cancelType));
        params.put("note", text);
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_CANCEL, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, "订单取消成功");
                // The list is not edited locally; subscribers to this event reload it, which also
                // reruns convert with the new statuses.
                EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                // The server's error message is shown as-is and the row keeps its current state.
                ToastUtil.showToastOnce(mContext, errorMessage);
            }
        });
    }

    /**
     * Arbitration in progress outranks any return state; otherwise the text follows service type
     * then status, e.g. type 2 with status 5 gives "退款拒绝" and type 1 with status 6 gives "退货中".
     */
    private String getRefundOrReturnText(GoodsOrderListItem item){
        String text = "";
        if (item.complainStatus != null && item.complainStatus == 10){
            text = "仲裁中";
        } else if (item.returnId != null && item.returnStatus != null && item.returnServiceType != null){
            switch (item.returnServiceType){
                case 1://退货
                    switch (item.returnStatus) {
                        case 2:
                            text = "退货完成";
                            break;
                        case 5:
                        case 3:
                            text = "退货拒绝";
                            break;
                        case 0:
                        case 1:
                        case 4:
                        case 6:
                            text = "退货中";
                            break;
                    }
                    break;
                case 2://退款
                    switch (item.returnStatus){
                        case 0:
                        case 4:
                            text = "退款中";
                            break;
                        case 5:
                        case 3:
                            text = "退款拒绝";
                            break;
                        case 2:
                            text = "退款完成";
                            break;
                    }
                    break;
            }
        }
        //上述都不是
        return text;
    }

    /**
     * Same request pattern as cancelShopOrder but sends only the token and returnId to the
     * return-cancel endpoint, then posts the same refresh event on success.
     */
    private void cancel(String returnIdTemp){
        LoadingDialog.showLoadingDialog(mContext);
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("returnId", returnIdTemp);
        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_CANCEL, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, "取消成功");
                EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, errorMessage);
            }
        });
    }
}
