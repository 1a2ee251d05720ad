/*
 * Binds each service order to a list row showing the store name, a status label, up to three
 * action buttons, a refund badge, the total price and a nested list of the order's goods. convert
 * decides which buttons show and what they say, based on orderStatus, the refund fields and
 * complainStatus. onClick then reads the tapped view's current text and passes it to buttonEvent,
 * so a label set in convert is also the key that picks the action. Each action opens another
 * screen, shows a confirm dialog, or posts a request; a successful request broadcasts
 * RefreshServiceOrderListEvent over EventBus instead of editing mData here.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ReturnOrderDetailActivity;
import com.selralin.chezhanggui.activity.ShopAgainCommentActivity;
import com.selralin.chezhanggui.activity.mine.order.ServiceApplyRefundActivity;
import com.selralin.chezhanggui.activity.mine.order.ServiceOrderDetailActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopCommentActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.DictionaryVo;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.eventbusentity.RefreshServiceOrderListEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.CategoryChooseDialog;
import com.selralin.chezhanggui.view.dialog.ConfirmCancelOrderDialog;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter is its own click listener for every registered row view, so one onClick receives the
 * tapped view, the adapter position and the row holder.
 */
public class ServiceOrderListAdapter extends CommonAdapter4RecyclerView<GoodsOrderListItem> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public ServiceOrderListAdapter(Context context, List<GoodsOrderListItem> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * For an orderStatus other than 10, 20, 40 or 50, no case matches, so this method changes no
     * button visibility and no status text.
     */
    @Override
    public void convert(CommonHolder4RecyclerView holder, final GoodsOrderListItem item) {
        holder.setTextViewText(R.id.tv_serviceorder_item_storeName, item.storeName);
        TextView btn_button1 = (TextView) holder.getView(R.id.btn_service_order_item_button1);
        TextView btn_button2 = (TextView) holder.getView(R.id.btn_service_order_item_button2);
        TextView btn_button3 = (TextView) holder.getView(R.id.btn_service_order_item_button3);

        // A refund counts only when both returnId and returnStatus are present. This one flag
        // drives the status-20 button set and the refund badge below.
        boolean haveRefundOrder = item.returnId != null && item.returnStatus != null;

        switch (item.orderStatus) {
            // Status 10 offers cancel on button2 and pay on button3; buttonEvent matches both
            // labels verbatim.
            case 10:
                holder.setTextViewText(R.id.tv_serviceorder_item_status,"待付款");

                holder.setViewVisibility(R.id.btn_service_order_item_button1,View.GONE);
                holder.setViewVisibility(R.id.btn_service_order_item_button2,View.VISIBLE);
                btn_button2.setText("取消");
                holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                btn_button3.setText("付款");
                break;
            case 20:
                holder.setTextViewText(R.id.tv_serviceorder_item_status,"待确认");
                holder.setViewVisibility(R.id.btn_service_order_item_button1,View.GONE);

                // With no refund on record, status 20 offers a refund request and a confirm
                // button.
                if (!haveRefundOrder) {
                    holder.setViewVisibility(R.id.btn_service_order_item_button2,View.VISIBLE);
                    btn_button2.setText("申请退款");
                    holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                    btn_button3.setText("确认");
                } else {
                    // 退货状态 0:退款中, 2:退款完成, 3:退款拒绝, 4:退款中, 5:退款拒绝
                    switch (item.returnStatus) {
                        // returnStatus 0 and 4 leave only a cancel-refund button; buttonEvent
                        // sends that request using item.returnId.
                        case 0:
                            holder.setViewVisibility(R.id.btn_service_order_item_button2,View.GONE);
                            holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                            btn_button3.setText("取消退款");
                            break;
                        // For returnStatus 3 the user can withdraw the refund or apply again; the
                        // second label shares the refund-application branch in buttonEvent.
                        case 3:
                            holder.setViewVisibility(R.id.btn_service_order_item_button2,View.VISIBLE);
                            holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                            btn_button2.setText("取消退款");
                            btn_button3.setText("再次退款");
                            break;
                        case 4:
                            holder.setViewVisibility(R.id.btn_service_order_item_button2,View.GONE);
                            holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                            btn_button3.setText("取消退款");
                            break;
                        // For returnStatus 5, button2 leads to the arbitration toast and button3
                        // is hidden.
                        case 5:
                            holder.setViewVisibility(R.id.btn_service_order_item_button2,View.VISIBLE);
                            btn_button2.setText("投诉仲裁");
                            holder.setViewVisibility(R.id.btn_service_order_item_button3,View.GONE);
                            break;
                        // returnStatus 2 has no case of its own and lands here, so a finished
                        // refund shows the same two buttons as an order with no refund.
                        default:
                            holder.setViewVisibility(R.id.btn_service_order_item_button2,View.VISIBLE);
                            btn_button2.setText("申请退款");
                            holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                            btn_button3.setText("确认");
                            break;
                    }
                }

                break;
            // Status 40 always offers delete. The comment checks run in order, so a closed comment
            // outranks both pending states. For example, commentClosed 0, commentStatus 1 and
            // extraCommentStatus 0 give the follow-up comment label and button.
            case 40:
                holder.setViewVisibility(R.id.btn_service_order_item_button1,View.GONE);
                holder.setViewVisibility(R.id.btn_service_order_item_button2,View.VISIBLE);
                btn_button2.setText("删除");

                if (item.commentClosed == 1) {   //评价关闭
                    holder.setTextViewText(R.id.tv_serviceorder_item_status,"评价关闭");
                    holder.setViewVisibility(R.id.btn_service_order_item_button3,View.GONE);
                } else if (item.commentStatus == 0) {
                    holder.setTextViewText(R.id.tv_serviceorder_item_status,"待评价");
                    holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                    btn_button3.setText("评价");
                } else if (item.extraCommentStatus == 0) {
                    holder.setTextViewText(R.id.tv_serviceorder_item_status,"追加评价");
                    holder.setViewVisibility(R.id.btn_service_order_item_button3,View.VISIBLE);
                    btn_button3.setText("追加评价");
                } else {
                    holder.setTextViewText(R.id.tv_serviceorder_item_status,"评价完成");
                    holder.setViewVisibility(R.id.btn_service_order_item_button3,View.GONE);
                }
                break;
            // Status 50 leaves only the delete button.
            case 50:
                holder.setTextViewText(R.id.tv_serviceorder_item_status,"交易关闭");
                holder.setViewVisibility(R.id.btn_service_order_item_button1,View.GONE);
                holder.setViewVisibility(R.id.btn_service_order_item_button2,View.VISIBLE);
                btn_button2.setText("删除");
                holder.setViewVisibility(R.id.btn_service_order_item_button3,View.GONE);
                break;
        }
        // The badge is also a click target, and its text from getRefundText goes through
        // buttonEvent too. There, labels such as refund in progress or refused fall to the default
        // branch.
        if (haveRefundOrder) {
            holder.setViewVisibility(R.id.btn_service_order_item_refund, View.VISIBLE);
            holder.setTextViewText(R.id.btn_service_order_item_refund, getRefundText(item));
        } else {
            holder.setViewVisibility(R.id.btn_service_order_item_refund, View.GONE);
        }

        // An open complaint (complainStatus 10) hides all three buttons after the switch,
        // overriding whatever the switch chose. If a refund exists, the badge then reads as in
        // arbitration.
        if (item.complainStatus != null && item.complainStatus == 10) {
            holder.setViewVisibility(R.id.btn_service_order_item_button1,View.GONE);
            holder.setViewVisibility(R.id.btn_service_order_item_button2,View.GONE);
            holder.setViewVisibility(R.id.btn_service_order_item_button3,View.GONE);
        }

        // orderPrice is appended as it is, not formatted to two decimals as the goods rows are.
        holder.setTextViewText(R.id.btn_service_order_item_total_price, "¥" + item.orderPrice);

        // One listener covers the row container, the goods list, all three buttons and the refund
        // badge.
        holder.setOnClickListener(this, R.id.ll_service_order_item,R.id.rv_item_goods_item
                , R.id.btn_service_order_item_button1, R.id.btn_service_order_item_button2, R.id.btn_service_order_item_button3, R.id.btn_service_order_item_refund);

        RecyclerView recyclerView=(RecyclerView) holder.getView(R.id.rv_item_goods_item);

        // A new child adapter is built on every bind. It gets the whole order so its rows can read
        // storeId, orderId and orderStatus.
        ServiceOrderListAdapterItem serviceOrderListAdapterItem=new ServiceOrderListAdapterItem(mContext,item.goodsList
                ,R.layout.item_service_order_goods_item,item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(serviceOrderListAdapterItem);
        // A finished tap on the goods list becomes a click on the list view, which onClick routes
        // to the order detail like the row itself. Every event returns false so the list can
        // still scroll and fling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // The down position is kept per list view so the up event can tell a tap from a drag.
            // For example, with a slop of 8 px, a down at (100,50) and an up at (105,56) counts as
            // a tap, while an up at (100,70) does not.
            private float downX, downY;
            private final int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if(event.getAction()== MotionEvent.ACTION_UP
                        && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    v.performClick();
                }
                return false;
            }
        });

    }

    /**
     * position indexes mData directly. Labels are read back from the holder's views and trimmed,
     * so the action always matches what convert last displayed.
     */
    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        GoodsOrderListItem item = mData.get(position);
        switch (v.getId()) {
            case R.id.btn_service_order_item_button2:
                buttonEvent(((TextView) holder.getView(R.id.btn_service_order_item_button2)).getText().toString().trim()
                        ,item);
                break;
            case R.id.btn_service_order_item_button3:
                buttonEvent(((TextView) holder.getView(R.id.btn_service_order_item_button3)).getText().toString().trim()
                        ,item);
                break;
            case R.id.btn_service_order_item_refund:
                buttonEvent(((TextView) holder.getView(R.id.btn_service_order_item_refund)).getText().toString().trim()
                        ,item);
                break;
            // The row and the goods list both open the order detail, with orderId passed as a
            // string.
            case R.id.ll_service_order_item:
            case R.id.rv_item_goods_item:
                Intent st = new Intent();
                st.setClass(mContext, ServiceOrderDetailActivity.class);
                st.putExtra("orderId", item.orderId + "");
                mContext.startActivity(st);
                break;
        }
    }

    /**
     * Dispatches on the exact visible label. A label added in convert needs a matching case here,
     * or a tap on it falls to default.
     */
    private void buttonEvent(String buttonName, final GoodsOrderListItem item) {
        switch (buttonName) {
            case "取消":
                final String orderId = item.orderId;
                // Cancelling asks for a reason first; the chosen category's id and the note go to
                // goodsOrderCancel.
                new ConfirmCancelOrderDialog(mContext, 2, orderId, new CategoryChooseDialog.OnChooseClickListener() {
                    @Override
                    public void onChooseClick(DictionaryVo category, String note) {
                        goodsOrderCancel(orderId, category.id, note);
                    }
                }).show();
                break;
            case "删除":
                // Delete and confirm are handed to the dialog with only a mode code and the order
                // id, and no result listener is passed from here.
                new ConfirmCancelOrderDialog(mContext, 3, item.orderId, null).show();
                break;
            case "确认":
                new ConfirmCancelOrderDialog(mContext, 4, item.orderId, null).show();
                break;
            case "付款":
                // Payment sends orderId and price as strings, plus goodsType 2.
                Intent it = new Intent(mContext, PaySelectActivity.class);
                it.putExtra("orderId", item.orderId + "");
                it.putExtra("price", item.orderPrice + "");
                it.putExtra("goodsType", 2);
                mContext.startActivity(it);
                break;
            case "评价":
                Intent intent = new Intent();
                intent.setClass(mContext, ShopCommentActivity.class);
                // Both comment screens receive the whole order item together with isService true.
                intent.putExtra("GoodsOrderListItem", item);
                intent.putExtra("isService", true);
                mContext.startActivity(intent);
                break;
            case "追加评价":
                Intent intent1 = new Intent();
                intent1.setClass(mContext, ShopAgainCommentActivity.class);
                intent1.putExtra("GoodsOrderListItem", item);
                intent1.putExtra("isService", true);
                mContext.startActivity(intent1);
                break;
            // This is the badge label during a complaint, as set by getRefundText.
            case "仲裁中":
                ToastUtil.showToastOnce(mContext, "请至网页端查看仲裁单据");
                break;
            case "申请退款":
            case "再次退款":
                Intent intent2=new Intent();
                intent2.setClass(mContext,ServiceApplyRefundActivity.class);
                intent2.putExtra("orderId",item.orderId);
                mContext.startActivity(intent2);
                break;
            // Both cancel labels need a returnId; without one, the tap does nothing.
            case "取消退款":
            case "取消退货":
                if(item.returnId!=null) {    //如果退款订单存在，就取消退款
                    cancel(String.valueOf(item.returnId));
                }
                break;
            case "投诉仲裁":
                ToastUtil.showToastOnce(mContext, "请至网页端发起仲裁");
                break;
            default:   //default充当一个查看退款订单详情的角色,当退款订单存在的时候
                // Badge labels such as refund in progress, done or refused, and an empty badge,
                // all arrive here.
                if(item.returnId!=null) {
                    Intent intent3=new Intent(mContext,ReturnOrderDetailActivity.class);
                    intent3.putExtra("returnId",String.valueOf(item.returnId));
                    mContext.startActivity(intent3);
                }
                break;
        }
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. AppConfig.userVo must be set, because
     * its token is read directly. reasonId is sent as its decimal string, for example 7 becomes
     * "7".
     */
    private void goodsOrderCancel(String orderId, int reasonId, String note) {
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", AppConfig.userVo.token);
        paramsMap.put("orderId", orderId);
        paramsMap.put("reason", reasonId + "");
        paramsMap.put("note", note);
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_CANCEL, paramsMap, null, null,false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> data) {
                ToastUtil.showToastDefault(mContext, "取消成功");
                LoadingDialog.dismissLoadingDialog();
                EventBus.getDefault().post(new RefreshServiceOrderListEvent(1));
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * A complaint takes precedence over the refund state. returnStatus 0 and 4 read as in
     * progress, 3 and 5 as refused, and 2 as done; any other value or a missing refund gives an
     * empty string. For example, complainStatus 10 with returnStatus 2 returns the arbitration
     * label.
     */
    private String getRefundText(GoodsOrderListItem item) {
        String refundText = "";

        if (item.complainStatus != null && item.complainStatus == 10) {
            refundText = "仲裁中";
        } else {
            if (item.returnId != null && item.returnStatus != null) {
                switch (item.returnStatus) {
                    case 0:
                        refundText = "退款中";
                        break;
                    case 2:
                        refundText = "退款完成";
                        break;
                    case 3:
                        refundText = "退款拒绝";
                        break;
                    case 4:
                        refundText = "退款中";
                        break;
                    case 5:
                        refundText = "退款拒绝";
                        break;
                }
            }
        }
        return refundText;
    }

    /**
     * The parameter carries the refund record's id, which is sent under returnId. The flow mirrors
     * goodsOrderCancel, but its toasts are shown once.
     */
    private void cancel(String orderId) {
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", AppConfig.userVo.token);
        paramsMap.put("returnId", orderId);

        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_CANCEL, paramsMap, null, null,false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> data) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, "取消成功");
                EventBus.getDefault().post(new RefreshServiceOrderListEvent(1));
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {

                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, msg);
            }
        });
    }
}
