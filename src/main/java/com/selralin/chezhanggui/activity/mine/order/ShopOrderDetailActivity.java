/*
 * Shows one goods order fetched by the orderId extra: recipient, store, note, prices, order
 * number, time, delivery type, a status label and the list of goods. initView finishes on an empty
 * id; otherwise it installs an empty adapter and requests the order. On success,
 * setOrderDetailData fills the views and the adapter gets the goods list, while a null payload
 * closes the screen. The logistics row's visibility follows the order status, and tapping it opens
 * SeeLogisticsActivity for the same order.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ShopOrderDetailShopListAdapter;
import com.selralin.chezhanggui.entity.GoodsOrderInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

public class ShopOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order id from the intent; an empty value makes initView finish the activity.
     */
    private String mOrderId;
    //商品订单信息
    private GoodsOrderInfo mGoodsOrderInfo;

    @BindView(R.id.tv_shoporder_detail_recipient)
    TextView mTvRecipient;
    @BindView(R.id.tv_shoporder_detail_recipientPhone)
    TextView mTvRecipientPhone;
    @BindView(R.id.tv_shoporder_detail_recipientAddress)
    TextView mTvRecipientAddress;
    @BindView(R.id.tv_shoporder_detail_storeName)
    TextView mTvStoreName;
    @BindView(R.id.tv_shoporder_detail_note)
    TextView mTvNote;
    @BindView(R.id.tv_shoporder_detail_goodsPrice)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_shoporder_detail_redPacketPrice)
    TextView mTvRedPackagePrice;
    @BindView(R.id.tv_shoporder_detail_promoCodePrice)
    TextView mTvPromoCodePrice;
    @BindView(R.id.tv_shoporder_detail_expressPrice)
    TextView mTvExpressPrice;
    @BindView(R.id.tv_shoporder_detail_orderPrice)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_shoporder_detail_orderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tv_shoporder_detail_createTime)
    TextView mTvCreateTime;
    @BindView(R.id.tv_shoporder_detail_deliverType)
    TextView mTvDeliverType;
    @BindView(R.id.tv_shoporder_detail_orderStatus)
    TextView mTvOrderStatus;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_order_logistics)
    LinearLayout llOrderLogistics;
    @BindView(R.id.textView10)
    TextView textView10;

    ShopOrderDetailShopListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_shop_order_detail, "商品订单详情");
        // setElevation exists from API 21 on; here it removes the toolbar shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            mToolBar.setElevation(0f);
        }
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        setOnClickListeners(this,llOrderLogistics);
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.showToastOnce(mContext, "订单id传递错误");
            finish();
        } else {
            rvList.setLayoutManager(new LinearLayoutManager(mContext));
            // Starts with no data; the goods list is assigned in the request's success callback.
            adapter = new ShopOrderDetailShopListAdapter(mContext, null, R.layout.item_service_order_detail);
            rvList.setAdapter(adapter);
            getOrderDetailData();
        }
    }

    /**
     * 请求订单详情数据
     */
    private void getOrderDetailData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderId", mOrderId);
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_INFO, params, null, GoodsOrderInfo.class,
                false, new EasyHttp.OnEasyHttpDoneListener<GoodsOrderInfo>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<GoodsOrderInfo> bean) {
                        LoadingDialog.dismissLoadingDialog();
                        // A successful response with no data is treated as a load failure and
                        // closes the screen.
                        if (bean.data != null) {
                            mGoodsOrderInfo = bean.data;
                            setOrderDetailData();
                            // mData is replaced directly, so notifyDataSetChanged is needed for
                            // the list to redraw.
                            adapter.mData = bean.data.goodsList;
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastOnce(mContext, "获取订单信息失败!");
                            finish();
                        }
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String message) {
                        // A failed request only shows the message; the screen stays open with its
                        // views unfilled.
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastOnce(mContext, message);
                    }
                });
    }

    private void setOrderDetailData() {
        mTvRecipient.setText(mGoodsOrderInfo.recipient);
        mTvRecipientPhone.setText(mGoodsOrderInfo.recipientPhone);
        mTvRecipientAddress.setText(mGoodsOrderInfo.recipientAddress);
        mTvStoreName.setText(mGoodsOrderInfo.storeName);
        mTvNote.setText(mGoodsOrderInfo.note);
        // Amounts get a yuan sign and two decimals; for example, 12.5 shows as ¥12.50 and 3.456 as
        // ¥3.46.
        mTvGoodsPrice.setText(String.format("¥%.2f", mGoodsOrderInfo.goodsPrice));
        mTvRedPackagePrice.setText(String.format("¥%.2f", mGoodsOrderInfo.redPacketPrice));
        // The promo-code row shows the order's discountPrice.
        mTvPromoCodePrice.setText(String.format("¥%.2f", mGoodsOrderInfo.discountPrice));
        mTvExpressPrice.setText(String.format("¥%.2f", mGoodsOrderInfo.expressPrice));
        mTvOrderPrice.setText(String.format("¥%.2f", mGoodsOrderInfo.orderPrice));
        mTvOrderNo.setText(mGoodsOrderInfo.orderNo);
        mTvCreateTime.setText(mGoodsOrderInfo.createTime);
        // Codes 10 and 20 hide the logistics row, while 30 and 40 show it; any other code leaves
        // the label and row as they were.
        switch (mGoodsOrderInfo.orderStatus) {
            case 10:
                mTvOrderStatus.setText("待付款");
                llOrderLogistics.setVisibility(View.GONE);
                break;
            case 20:
                mTvOrderStatus.setText("待发货");
                llOrderLogistics.setVisibility(View.GONE);
                break;
            case 30:
                mTvOrderStatus.setText("待收货");
                llOrderLogistics.setVisibility(View.VISIBLE);
                break;
            case 40:
                // commentClosed takes precedence: with commentClosed 1 and commentStatus 0 the
                // label is 评价关闭, not 待评价. Once commentStatus is non-zero, extraCommentStatus 0
                // gives 追加评价 and any other value gives 评价完成.
                if (mGoodsOrderInfo.commentClosed == 1){
                    mTvOrderStatus.setText("评价关闭");
                }else if (mGoodsOrderInfo.commentStatus == 0){
                    mTvOrderStatus.setText("待评价");
                } else{
                    if (mGoodsOrderInfo.extraCommentStatus == 0){
                        mTvOrderStatus.setText("追加评价");
                    }else{
                        mTvOrderStatus.setText("评价完成");
                    }
                }
                llOrderLogistics.setVisibility(View.VISIBLE);
                break;
            case 50:
                mTvOrderStatus.setText("交易关闭");
                // A closed order shows logistics only when isDelivered is 1.
                llOrderLogistics.setVisibility(mGoodsOrderInfo.isDelivered == 1 ? View.VISIBLE : View.GONE);

                break;
        }
        // The delivery type is set after the switch, so it shows for every status.
        mTvDeliverType.setText(mGoodsOrderInfo.deliverType);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_logistics:
                Intent intent = new Intent();
                intent.setClass(mContext, SeeLogisticsActivity.class);
                // The order id is sent as a String extra named orderId, the same key this screen
                // reads.
                intent.putExtra("orderId", mGoodsOrderInfo.orderId+"");
                mContext.startActivity(intent);
                break;
        }
    }
}
