/*
 * Shows the checkout screen for a cart: it loads the cart's store groups and default address from
 * the server, lets the user change the delivery address, recomputes the grand total when events
 * report a change, and submits the order. The cart load builds the static checkOutRequest, one
 * OrderGroupRequest per store group, and the address change, the total and the submit all read or
 * edit that object, so they depend on the load having succeeded. The address screen is started
 * with request code 502, and its result comes back through onActivityResult. After a submit, a
 * non-zero total leads to the pay-select screen with the new order ids, while a zero total just
 * closes the screen.
 */
package com.selralin.chezhanggui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ShopCarTrueAdapter;
import com.selralin.chezhanggui.entity.Address;
import com.selralin.chezhanggui.entity.AddressList;
import com.selralin.chezhanggui.entity.CheckOutInfo;
import com.selralin.chezhanggui.entity.CheckOutRequest;
import com.selralin.chezhanggui.entity.GoodsItem;
import com.selralin.chezhanggui.entity.OrderGroup;
import com.selralin.chezhanggui.entity.OrderGroupRequest;
import com.selralin.chezhanggui.entity.OrderInvoiceInfo;
import com.selralin.chezhanggui.entity.OrderType;
import com.selralin.chezhanggui.eventbus.InvoicelnfoEventBus;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySelectPopularizeEventBus;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySelectRedEventBus;
import com.selralin.chezhanggui.eventbus.RefreshChopCarTrueActivityDataEvent;
import com.selralin.chezhanggui.eventbus.ShopCarKeepFitEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ShopCarTrueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Text the total shows when the sum is zero or below; a successful submit compares the shown
     * total against it to skip payment.
     */
    private static final String zeroString = "¥ 0";

    @BindView(R.id.tv_shop_submit)
    TextView tvShopSubmit;

    @BindView(R.id.ll_no_address_show)
    LinearLayout llNoAddressShow;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;

    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;

    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;

    @BindView(R.id.ll_have_address_show)
    LinearLayout llHaveAddressShow;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    /**
     * Shows the store groups; its mData is refilled with the OrderGroup list from each cart load.
     */
    ShopCarTrueAdapter adapter;

    /**
     * Last address picked on the address screen; null until a 502 result arrives.
     */
    AddressList addressList;
    /**
     * Cart id passed in by the starting Intent under "cartId" and sent with the cart load.
     */
    String cartId;

    /**
     * Order being built for submission; it is public static so it can be reached without this
     * instance, and onDestroy nulls it so it does not outlive the screen.
     */
    public static CheckOutRequest checkOutRequest;
    /**
     * County id of the current address as text, "" when the cart load had no address; replaced
     * when a new address is picked.
     */
    public static String countyId;
    /**
     * Grand total from the last calTotalPrice, copied into checkOutRequest.totalprice on submit.
     */
    public double priceReal;
    /**
     * Invoice details from the latest event with non-null info; on submit they are attached to
     * every group whose invoiceType is not "0".
     */
    OrderInvoiceInfo orderInvoiceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_shop_car_true, "订单确认");
        // Registered here and unregistered in onDestroy; the onEvent methods below receive the
        // posts.
        EventBus.getDefault().register(this);
    }

    /**
     * Redraws the rows before recomputing the total, so both show the changed group data.
     */
    public void onEvent(RefreshChopCarTrueActivityDataEvent event) {
        adapter.notifyDataSetChanged();
        calTotalPrice();
    }

    /**
     * Either selection event can change a group's total, so the grand total is recomputed; the
     * rows are not redrawn.
     */
    public void onEvent(OrderTrueActivitySelectRedEventBus event) {
        calTotalPrice();
    }

    public void onEvent(OrderTrueActivitySelectPopularizeEventBus event) {
        calTotalPrice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // getHttpSubmit returns early once this is null.
        checkOutRequest = null;
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, llNoAddressShow, llHaveAddressShow, tvShopSubmit);

        cartId = getIntent().getStringExtra("cartId");

        rvList.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with no data; the rows are filled when the cart load returns.
        adapter = new ShopCarTrueAdapter(mContext, null, R.layout.item_shop_car_true);
        rvList.setAdapter(adapter);

        // The cart load is what creates checkOutRequest.
        getHttpComeFormShopCar();
    }

    /**
     * Posts token and cartId. On success it rebuilds checkOutRequest from the response, fills the
     * list, decides whether an address is needed and shows the total; on failure it only shows the
     * server message.
     */
    private void getHttpComeFormShopCar() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("cartId", cartId);
        EasyHttp.doPost(mContext, ServerURL.GET_SUBMIT_INFO_FROM_CAET, params, null, CheckOutInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<CheckOutInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<CheckOutInfo> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // A new request is made on each load, so groups from an earlier load do not carry
                // over.
                checkOutRequest = new CheckOutRequest();
                countyId = resultBean.data.address == null ? "" : resultBean.data.address.countyId + "";
                checkOutRequest.orderList = new ArrayList<>();
                checkOutRequest.address = resultBean.data.address;
                // One OrderGroupRequest per returned group, in list order, copying the goods, the
                // store and the group total (as totalAmount).
                for (int i = 0; i < resultBean.data.groupList.size(); i++) {
                    OrderGroupRequest orderGroupRequest = new OrderGroupRequest();
                    orderGroupRequest.buyGoods = resultBean.data.groupList.get(i).buyGoods;
                    orderGroupRequest.storeId = resultBean.data.groupList.get(i).storeId;
                    orderGroupRequest.totalAmount = resultBean.data.groupList.get(i).groupTotal;
                    checkOutRequest.orderList.add(orderGroupRequest);
                }
                adapter.mData.clear();
                adapter.mData.addAll(resultBean.data.groupList);

                // Stays true only while every item of every group has goodsType 2, and groups with
                // null buyGoods are skipped. The break leaves only the inner loop, but once the
                // flag is false it never turns back; groups [2,2] and [2,1] give false.
                boolean isAllPeisong = true;
                for (OrderGroup grop : resultBean.data.groupList) {
                    if (grop.buyGoods != null) {
                        for (GoodsItem goodsItem : grop.buyGoods) {
                            if (goodsItem.goodsType != 2) {
                                isAllPeisong = false;
                                break;
                            }
                        }
                    }
                }
                // When every item has goodsType 2, both address panels are hidden and no address
                // can be picked.
                if (isAllPeisong) {
                    llHaveAddressShow.setVisibility(View.GONE);
                    llNoAddressShow.setVisibility(View.GONE);
                } else {
                    // Otherwise it shows the default address, or the empty panel that leads to the
                    // address screen when there is none.
                    setAddress(resultBean.data.address);
                }

                adapter.notifyDataSetChanged();

                calTotalPrice();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows the given address and stores it in checkOutRequest, or shows the empty-address panel
     * for null.
     */
    private void setAddress(Address address) {
        if (address != null) {
            llHaveAddressShow.setVisibility(View.VISIBLE);
            llNoAddressShow.setVisibility(View.GONE);
            tvAddressName.setText("收货人 :" + address.buyerName);
            tvAddressPhone.setText(address.mobile);
            tvAddressAddress.setText("收货地址 :" + address.addrInfo);

            checkOutRequest.address = address;
        } else {
            llHaveAddressShow.setVisibility(View.GONE);
            llNoAddressShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络请求
     */

    private void getHttpSubmit() {
        // Nothing to submit before the cart load succeeds or after onDestroy clears it.
        if (checkOutRequest == null) {
            return;
        }

        // Checks each group before any request is sent; the first group with no shipping choice
        // stops the submit with a toast, and invoice types already set to "0" stay set.
        for (int i = 0; i < checkOutRequest.orderList.size(); i++) {
            if (TextUtils.isEmpty(checkOutRequest.orderList.get(i).invoiceType)) {
                checkOutRequest.orderList.get(i).invoiceType = "0";
            }


            // Only the first item's goodsType is checked here, unlike the all-items check in the
            // cart load; a group with null or empty goods still needs a shipping choice.
            boolean isAllPeisong = checkOutRequest.orderList.get(i).buyGoods !=null &&checkOutRequest.orderList.get(i).buyGoods.size() > 0 && checkOutRequest.orderList.get(i).buyGoods.get(0).goodsType == 2;


            // transType 0 or an empty transValue means no shipping method was chosen for this
            // group.
            if (!isAllPeisong &&(checkOutRequest.orderList.get(i).transType == 0 || TextUtils.isEmpty(checkOutRequest.orderList.get(i).transValue))) {

                ToastUtil.showToastDefault(mContext, "请选择快递方式");

                return;
            }

        }

        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        // The total sent is the one calTotalPrice last computed.
        checkOutRequest.totalprice = priceReal;

        for (int i = 0; i < checkOutRequest.orderList.size(); i++) { // 如果不是0,那就给他加上
            // Every group with a non-"0" type gets the same invoice object, which is still null if
            // no invoice event has come.
            if (!(checkOutRequest.orderList.get(i).invoiceType.equals(String.valueOf(0)))) {
                checkOutRequest.orderList.get(i).invoiceInfo = orderInvoiceInfo;
            }
        }
        // The whole request goes as one JSON string under "submitInfo".
        params.put("submitInfo", JSON.toJSONString(checkOutRequest));
        EasyHttp.doPost(mContext, ServerURL.CREATE_ORCER_FROMCART, params, null, OrderType.class, true, new EasyHttp.OnEasyHttpDoneListener<List<OrderType>>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<List<OrderType>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // Posted on every successful submit, before the branches below.
                EventBus.getDefault().post(new ShopCarKeepFitEventBus());
                // A total of zero or below shows exactly zeroString, so no payment is needed and
                // the screen just closes.
                if (tvTotalprice.getText().toString().equals(zeroString)) {
                    ToastUtil.showToastOnce(mContext, "订单提交成功");
                    finish();
                } else {
                    List<OrderType> datas = resultBean.data;
                    if (datas == null || datas.isEmpty()) {
                        ToastUtil.showToastOnce(mContext, "订单提交失败");
                        finish();
                        return;
                    }
                    int size = datas.size();
                    String orderIds = null;
                    int orderType = -1;

                    // One order keeps its own orderType. Several orders are sent as comma-joined
                    // ids and mapped to 3 if any has orderType 1, else to 4; orders 11 (type 2)
                    // and 12 (type 1) give 4 and then 3, with ids "11,12".
                    if (size == 1) {
                        OrderType order = datas.get(0);
                        orderIds = String.valueOf(order.orderId);
                        orderType = order.orderType;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        int size1 = resultBean.data.size();
                        orderType = -1;
                        for (int i = 0; i < size1; i++) {
                            OrderType order = resultBean.data.get(i);
                            sb.append(order.orderId);
                            if (i < size1 - 1) {
                                sb.append(',');
                            }
                            if (order.orderType == 1) {
                                orderType = 3;
                            } else if (orderType != 3) {
                                orderType = 4;
                            }
                        }
                        orderIds = sb.toString();
                    }

                    Intent intent = new Intent(mContext, PaySelectActivity.class);
                    intent.putExtra("orderId", orderIds);
                    // The price passed is the shown text without the yen sign, for example
                    // "12.50".
                    intent.putExtra("price", tvTotalprice.getText().toString());

                    intent.putExtra("goodsType", orderType);

                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 502 with RESULT_OK and non-null data is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 502: {
                    if (data != null) {
                        addressList = (AddressList) data.getSerializableExtra("AddressList");
                        setAddressViews();
                    }
                }
            }
        }
    }

    /**
     * Writes the chosen address into checkOutRequest.address (made when the cart load gave none).
     * Address parts are joined with no separator.
     */
    private void setAddressViews() {
        // If the cart load gave an address, that same object is overwritten in place.
        if (addressList != null) {
            // Without a default address the cart load set none; the shipping cost follows the new county.
            if (checkOutRequest.address == null) {
                checkOutRequest.address = new Address();
            }
            countyId = addressList.countyId + "";
            checkOutRequest.address.id = addressList.addressId;
            checkOutRequest.address.addrInfo = addressList.province + addressList.city + addressList.county + addressList.address;
            checkOutRequest.address.buyerName = addressList.recipient;
            checkOutRequest.address.mobile = addressList.mobile;
            checkOutRequest.address.countyId = addressList.countyId;
            llHaveAddressShow.setVisibility(View.VISIBLE);
            llNoAddressShow.setVisibility(View.GONE);
            tvAddressName.setText("收货人 :" + addressList.recipient);
            tvAddressPhone.setText(addressList.mobile);
            tvAddressAddress.setText("收货地址 :" + addressList.province + addressList.city + addressList.county + addressList.address);
            adapter.notifyDataSetChanged();
            calTotalPrice();
        } else {
            // A null list leaves the empty-address panel showing.
            llHaveAddressShow.setVisibility(View.GONE);
            llNoAddressShow.setVisibility(View.VISIBLE);
        }
    }

    // Repeated fast clicks are filtered by SingleClickAspect, woven in at build time
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no_address_show:
            case R.id.ll_have_address_show:
                // Both panels open the address screen; the 502 here must match the case in
                // onActivityResult.
                Intent intent = new Intent(this, AddressMangerActivity.class);
                intent.putExtra("address", 500);
                startActivityForResult(intent, 502);
                break;
            case R.id.tv_shop_submit:
                getHttpSubmit();
                break;
        }
    }

    /**
     * 获取发票
     */
    public void onEvent(InvoicelnfoEventBus invoicelnfoEventBus) {
        // A null info is ignored, so an earlier choice is kept.
        if (invoicelnfoEventBus.orderInvoiceInfo != null) {
            orderInvoiceInfo = invoicelnfoEventBus.orderInvoiceInfo;
        }
    }


    /**
     * Asks each group to recompute its totalPrice, sums them into priceReal and shows the result;
     * it needs checkOutRequest to be set.
     */
    private void calTotalPrice() {

        priceReal = 0;
        for (OrderGroupRequest orderGroupRequest : checkOutRequest.orderList) {
            orderGroupRequest.calTotalPrice();
            priceReal += orderGroupRequest.totalPrice;
        }


        // For example, 12.5 formats as "¥12.50" and is shown as "12.50", while 0 is shown as
        // zeroString.
        tvTotalprice.setText(getPriceText(String.format(Locale.CHINA, "¥%.2f", priceReal)));

    }

    /**
     * Strips the yen sign and returns the bare number when it is positive, otherwise zeroString,
     * so a positive total is shown without the sign.
     */
    private String getPriceText(String priceText) {
        priceText = priceText.replace("¥", "");
        if (Double.parseDouble(priceText) > 0) {
            return priceText;
        } else {
            return zeroString;
        }
    }

}
