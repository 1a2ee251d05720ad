/*
 * Shows the details of one service order. The activity reads an order id from its launching intent
 * and posts it, with the stored user token, to the service-order endpoint while a loading dialog
 * is shown. On success it fills the contact, store, price, order number, time and status views and
 * hands the order's goods list to a vertical list adapter. On failure it closes the dialog and
 * shows the server's error message in a toast.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ServiceOrderDetailAdapter;
import com.selralin.chezhanggui.entity.OrderInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

public class ServiceOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_service_order_detail_name)
    TextView tvServiceOrderDetailName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sell_name)
    TextView tvSellName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_service_total_price)
    TextView tvServiceTotalPrice;
    @BindView(R.id.tv_red_bag_price)
    TextView tvRedBagPrice;
    @BindView(R.id.tv_favorable_price)
    TextView tvFavorablePrice;
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_total_price_down)
    TextView tvOrderTotalPriceDown;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_create_order_time)
    TextView tvCreateOrderTime;
    /**
     * Read from the "orderId" intent extra in initView, and getHttpData sends it unchanged, so it
     * must be set before that call.
     */
    String orderId;
    /**
     * Starts with no data; the success callback replaces its list and calls notifyDataSetChanged
     * to redraw it.
     */
    ServiceOrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_service_order_detail, "服务订单详情");
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServiceOrderDetailAdapter(mContext, null, R.layout.item_service_order_detail);
        rvList.setAdapter(adapter);
        // Runs last, so the adapter that the callback writes into already exists.
        getHttpData();
    }

    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderId", orderId);
        EasyHttp.doPost(mContext, ServerURL.SERVICE_ORDER_INFO, params, null, OrderInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<OrderInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<OrderInfo> resultBean) {
                // The dialog is closed before setData, so it goes away even if filling the views
                // throws.
                LoadingDialog.dismissLoadingDialog();
                // The header views are filled first, then the list is refreshed from the same
                // response object.
                setData(resultBean.data);
                adapter.mData = resultBean.data.goodsList;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMessage);
            }
        });
    }

    public void setData(OrderInfo data) {
        tvServiceOrderDetailName.setText(data.contact);
        tvPhone.setText(data.contactPhone);
        tvSellName.setText(data.storeName);
        tvNote.setText(data.note);
        // Each amount is printed with two decimals and a yuan suffix; for example, 12.5 becomes
        // "12.50元".
        tvServiceTotalPrice.setText(String.format("%.2f", Double.valueOf(data.goodsPrice)) + "元");
        tvRedBagPrice.setText(String.format("%.2f", Double.valueOf(data.redPacketPrice)) + "元");
        tvFavorablePrice.setText(String.format("%.2f", Double.valueOf(data.promoCodePrice)) + "元");
        tvOrderTotalPrice.setText(String.format("%.2f", Double.valueOf(data.orderPrice)) + "元");
        tvOrderId.setText(data.orderNo);
        // Both total views show the same orderPrice value.
        tvOrderTotalPriceDown.setText(String.format("%.2f", Double.valueOf(data.orderPrice)) + "元");
        // Only codes 10, 20, 40 and 50 are handled; any other code leaves the status view's
        // existing text unchanged.
        switch (data.orderStatus) {
            case 10:
                tvOrderStatus.setText("待付款");
                break;
            case 20:
                tvOrderStatus.setText("待确认");
                break;
            case 40:
                // Under code 40 the checks run in priority order: closed review first, then a
                // missing first review, then a missing follow-up review, and otherwise complete.
                // For example, commentClosed 0, commentStatus 1 and extraCommentStatus 0 shows
                // "追加评价".
                if (data.commentClosed == 1) {
                    tvOrderStatus.setText("评价关闭");
                } else if (data.commentStatus == 0) {
                    tvOrderStatus.setText("待评价");
                } else if (data.extraCommentStatus == 0) {
                    tvOrderStatus.setText("追加评价");
                } else {
                    tvOrderStatus.setText("评价完成");
                }
                break;
            case 50:
                tvOrderStatus.setText("交易关闭");
                break;
        }
        tvCreateOrderTime.setText(data.createTime);
    }

}
