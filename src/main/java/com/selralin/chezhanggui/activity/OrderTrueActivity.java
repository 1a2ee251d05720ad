/*
 * Runs the order confirmation screen for a single quick-buy item, built from the QuickBuyInfo
 * passed in the intent extra "quickBuyInfo", and fills a QuickBuyRequest that is posted to
 * ServerURL.QUICK_BUY. Choices of delivery method, red packet and invoice type arrive through the
 * three onEvent handlers, while address and invoice details come back through onActivityResult.
 * The shipping cost and the promo-code discount come from server calls. Each price input sits in a
 * shared double field, and every change ends in calTotalPrice, which rebuilds the total from all
 * of them. The handlers dereference quickBuyInfo and quickBuyRequest, so initView must have run
 * before any event or click is handled.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.Address;
import com.selralin.chezhanggui.entity.AddressList;
import com.selralin.chezhanggui.entity.OrderInvoiceInfo;
import com.selralin.chezhanggui.entity.QuickBuyInfo;
import com.selralin.chezhanggui.entity.QuickBuyRequest;
import com.selralin.chezhanggui.entity.RedPaper;
import com.selralin.chezhanggui.entity.TransType;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySelectRedEventBus;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySendMoneyEventbus;
import com.selralin.chezhanggui.eventbus.OrderTrueActivityTicket;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.RedBagDialog;
import com.selralin.chezhanggui.view.dialog.SelectExpressDialog;
import com.selralin.chezhanggui.view.dialog.ShopTicketTypeShareDialog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

public class OrderTrueActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;

    @BindView(R.id.ll_no_address_show)
    LinearLayout llNoAddressShow;
    @BindView(R.id.ll_have_address_show)
    LinearLayout llHaveAddressShow;

    @BindView(R.id.tv_shop_store_name)
    TextView tvShopStoreName;
    @BindView(R.id.ll_shop_detail)
    LinearLayout llShopDetail;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_spec)
    TextView tvShopSpec;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;

    @BindView(R.id.tv_shop_distribution_type)
    TextView tvShopDistributionType;
    @BindView(R.id.ll_shop_distribution_type)
    LinearLayout llShopDistributionType;
    @BindView(R.id.ll_shop_distribution_type_line)
    View distributionLine;
    @BindView(R.id.tv_shop_distribution_price)
    TextView tvShopDistributionPrice;
    @BindView(R.id.ll_shop_distribution_price)
    LinearLayout llShopDistributionPrice;
    @BindView(R.id.ll_shop_distribution_price_line)
    View distributionPriceLine;

    @BindView(R.id.tv_shop_readbag_price)
    TextView tvShopReadbagPrice;
    @BindView(R.id.ll_shop_readbag)
    LinearLayout llShopReadbag;
    @BindView(R.id.tv_shop_readbag)
    TextView tvShopReadbag;

    @BindView(R.id.tv_shop_ticket_type)
    TextView tvShopTicketType;
    @BindView(R.id.ll_shop_ticket_type)
    LinearLayout llShopTicketType;
    @BindView(R.id.ll_shop_ticket_type_line)
    View shopTicketTypeLine;
    @BindView(R.id.ll_shop_ticket_detail)
    LinearLayout llShopTicketDetail;
    @BindView(R.id.ll_shop_ticket_detail_line)
    View shopTicketDetailLine;
    @BindView(R.id.edt_user_write_store)
    EditText edtUserWriteStore;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_shop_submit)
    TextView tvShopSubmit;
    @BindView(R.id.ll_shop_extension_code)
    LinearLayout llShopExtensionCode;
    @BindView(R.id.tv_shop_extension_price)
    TextView tvShopExtensionCodePrice;
    @BindView(R.id.tv_shop_extension_code)
    TextView tvShopExtensionCode;
    QuickBuyInfo quickBuyInfo;
    AddressList addressList;//地址
    RedPaper redPaper;
    QuickBuyRequest quickBuyRequest;
    OrderInvoiceInfo orderInvoiceInfo;  //发票信息，用于提交订单
    TransType transType;
    /**
     * Last computed total; it may be negative, and submitBuy clamps it to zero only when sending.
     */
    private double totalprice = 0.00;
    /**
     * Shipping cost from the last successful getSendMoney call, or 0 until then.
     */
    private double money = 0.00;
    /**
     * Discount returned by the server for the last accepted promo code.
     */
    private double popularize = 0.00;
    /**
     * Discount of the chosen red packet, or 0 when none is chosen.
     */
    private double redPaperPrice = 0.00;
    /**
     * Base goods amount taken from quickBuyInfo.groupTotal; the other price fields adjust it.
     */
    private double groupTotal = 0.00;
    /**
     * Text shown when the total is not positive; submitBuy compares the displayed total to it to
     * decide whether payment is needed.
     */
    private final static String zeroString = "¥ 0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_order_true, "订单确认");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * selectSendType is used as an index into quickBuyInfo.sendType. The chosen method is stored
     * in transType, which getSendMoney needs before it will query shipping cost.
     */
    public void onEvent(OrderTrueActivitySendMoneyEventbus orderTrueActivitySendMoneyEventbus) {
        transType = quickBuyInfo.sendType.get(orderTrueActivitySendMoneyEventbus.selectSendType);
        tvShopDistributionType.setText(transType.name);
        quickBuyRequest.transType = transType.value;
        getSendMoney();
    }

    /**
     * Applies a red-packet choice to the request, the label and redPaperPrice, then recalculates
     * the total.
     */
    public void onEvent(OrderTrueActivitySelectRedEventBus orderTrueActivitySelectRedEventBus) {
        redPaper = orderTrueActivitySelectRedEventBus.redPaper;
        // An id of -100 means no red packet, so the request's id and price and the local discount
        // are reset to zero instead.
        if (redPaper.id != -100) {
            tvShopReadbag.setText(redPaper.name);
            quickBuyRequest.redPaperId = redPaper.id;
            quickBuyRequest.redPaperPrice = redPaper.discount;
            tvShopReadbagPrice.setText("-" + redPaper.discount);
            redPaperPrice = redPaper.discount;
        } else {
            tvShopReadbag.setText("");
            quickBuyRequest.redPaperId = 0;
            quickBuyRequest.redPaperPrice = 0.00;
            tvShopReadbagPrice.setText("");
            redPaperPrice = 0.00;
        }

        calTotalPrice();

    }

    /**
     * Last chosen invoice type code as a string; it stays null until a type is picked, and the
     * invoice-detail click checks for that.
     */
    String ticket;

    /**
     * pos indexes quickBuyInfo.invoiceType, whose entries are the codes "0", "1" and "2".
     */
    public void onEvent(OrderTrueActivityTicket orderTrueActivityTicket) {
        ticket = quickBuyInfo.invoiceType.get(orderTrueActivityTicket.pos);
        // A code outside "0" to "2" leaves the label and quickBuyRequest.invoiceType unchanged,
        // but it is still stored in ticket and shows the detail row.
        switch (ticket) {
            case "0":
                tvShopTicketType.setText("不开发票");
                quickBuyRequest.invoiceType = 0;
                break;
            case "1":
                tvShopTicketType.setText("普通发票");
                quickBuyRequest.invoiceType = 1;
                break;
            case "2":
                tvShopTicketType.setText("增值税发票");
                quickBuyRequest.invoiceType = 2;
                break;
        }
        if (ticket.equals("0")) {
            llShopTicketDetail.setVisibility(View.GONE);
        } else {
            llShopTicketDetail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads the intent data into the request, hides the delivery and invoice rows for any
     * goodsType other than 1, and shows the address, item and initial total.
     */
    @Override
    protected void initView() {
        quickBuyRequest = new QuickBuyRequest();
        quickBuyInfo = (QuickBuyInfo) getIntent().getSerializableExtra("quickBuyInfo");
        if (quickBuyInfo.goodsType != 1) {
            llShopDistributionType.setVisibility(View.GONE);
            distributionLine.setVisibility(View.GONE);
            llShopDistributionPrice.setVisibility(View.GONE);
            distributionPriceLine.setVisibility(View.GONE);
            llShopTicketType.setVisibility(View.GONE);
            shopTicketTypeLine.setVisibility(View.GONE);
            llShopTicketDetail.setVisibility(View.GONE);
            shopTicketDetailLine.setVisibility(View.GONE);
        }

        quickBuyRequest.storeId = quickBuyInfo.storeId;
        quickBuyRequest.buyGoods = quickBuyInfo.buyGoods;
        // At this point money, popularize and redPaperPrice are still 0, so the first total shown
        // is groupTotal alone.
        groupTotal = quickBuyInfo.groupTotal;
        calTotalPrice();
        if (quickBuyInfo.goodsType == 1) {  //实物才有

            // If the server already supplied an address, it goes straight into the request;
            // otherwise the "no address" row prompts the user to pick one.
            if (quickBuyInfo.address != null) {
                llHaveAddressShow.setVisibility(View.VISIBLE);
                llNoAddressShow.setVisibility(View.GONE);
                tvAddressName.setText("收货人 :" + quickBuyInfo.address.buyerName);
                tvAddressPhone.setText(quickBuyInfo.address.mobile);
                tvAddressAddress.setText("收货地址 :" + quickBuyInfo.address.addrInfo);
                quickBuyRequest.address = quickBuyInfo.address;
            } else {
                llHaveAddressShow.setVisibility(View.GONE);
                llNoAddressShow.setVisibility(View.VISIBLE);
            }
        } else {
            llHaveAddressShow.setVisibility(View.GONE);
            llNoAddressShow.setVisibility(View.GONE);
        }

        if (quickBuyInfo.buyGoods != null) {
            tvShopStoreName.setText(quickBuyInfo.storeName);
            // The image URL is ServerURL.SHOW_PHOTO_TWO followed by the goods' showpicture path.
            BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO + quickBuyInfo.buyGoods.showpicture, ivShopLogo);
            tvShopName.setText(quickBuyInfo.buyGoods.goodsName);
            // goodsType 2 has no spec line.
            if (quickBuyInfo.goodsType == 2) {
                tvShopSpec.setVisibility(View.GONE);
            } else {
                tvShopSpec.setVisibility(View.VISIBLE);
                tvShopSpec.setText("规格: " + quickBuyInfo.buyGoods.specList);
            }
            tvShopPrice.setText(String.format("¥%.2f", quickBuyInfo.buyGoods.priceDeal));
            tvShopNumber.setText("x" + quickBuyInfo.buyGoods.buyNum);
        }
        if (quickBuyInfo.goodsType == 1) {  //实物订单

            // isInvoice == 1 shows the invoice-detail row for physical goods.
            if (quickBuyInfo.isInvoice == 1) {
                llShopTicketDetail.setVisibility(View.VISIBLE);
            } else {
                llShopTicketDetail.setVisibility(View.GONE);
            }
        }
        setOnClickListeners(this, llNoAddressShow, llHaveAddressShow, llShopDetail, llShopDistributionType,
                llShopDistributionPrice, llShopReadbag, llShopTicketType, llShopTicketDetail, tvShopSubmit, llShopExtensionCode);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id. Address and invoice-detail picks return through
        // onActivityResult with request codes 502 and 201.
        switch (view.getId()) {
            case R.id.ll_no_address_show:
            case R.id.ll_have_address_show://选择地址
                Intent intent = new Intent(this, AddressMangerActivity.class);
                intent.putExtra("address", 500);
                startActivityForResult(intent, 502);
                break;
            case R.id.ll_shop_distribution_type://获取配送方式

                // The dialog only opens when at least one delivery method exists.
                // onEvent(OrderTrueActivitySendMoneyEventbus) is the handler here that applies a
                // delivery choice.
                if (quickBuyInfo.sendType.size() > 0) {
                    new SelectExpressDialog(this, quickBuyInfo.sendType, -1, false).show();
                }
                break;
            case R.id.ll_shop_readbag:
                // onEvent(OrderTrueActivitySelectRedEventBus) is the handler here that applies a
                // red-packet choice.
                if (quickBuyInfo.redPaper.size() > 0) {
                    new RedBagDialog(this, quickBuyInfo.redPaper, -1).show();
                } else {
                    ToastUtil.showToastDefault(mContext, "没有可用红包");
                }
                break;
            case R.id.ll_shop_ticket_type:
                if (quickBuyInfo.isInvoice == 1) {
                    new ShopTicketTypeShareDialog(this, quickBuyInfo.invoiceType, -1, false).show();
                } else {
                    ToastUtil.showToastDefault(mContext, "此商品不开发票");
                }
                break;
            case R.id.ll_shop_extension_code:
                // Opens a promo-code dialog prefilled with the code currently shown. Confirm sends
                // the trimmed text to confirmPopularize, which dismisses the dialog itself.
                View buyOrCard = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_popularize, null, false);
                final AlertDialog dialog1 = new AlertDialog.Builder(this).setView(buyOrCard).create();
                dialog1.show();

                Button cancel = (Button) buyOrCard.findViewById(R.id.popularize_cancel);
                Button confirm = (Button) buyOrCard.findViewById(R.id.popularize_confirm);
                EditText et = (EditText) buyOrCard.findViewById(R.id.popularize_edit);
                et.setText(tvShopExtensionCode.getText());
                cancel.setOnClickListener(v -> dialog1.dismiss());
                confirm.setOnClickListener(v -> confirmPopularize(et.getText().toString().trim(), dialog1));
                break;
            case R.id.ll_shop_ticket_detail:

                // An invoice type must be chosen first, because the detail screen is given that
                // type code.
                if (TextUtils.isEmpty(ticket)) {
                    ToastUtil.showToastDefault(mContext, "请选择发票类型");
                    return;
                }
                Intent intent1 = new Intent(this, ShopTicketDetailActivity.class);
                intent1.putExtra("ticketType", ticket);
                // Any invoice details already known are passed on only when the list is non-empty.
                if (quickBuyInfo.invoiceInfo.size() > 0) {
                    intent1.putExtra("invoiceInfo", (Serializable) quickBuyInfo.invoiceInfo);
                }
                startActivityForResult(intent1, 201);
                break;
            case R.id.tv_shop_submit://确认订单
                // goodsType 2 submits at once. Any other type needs the shipping-price label
                // filled, which happens only after getSendMoney succeeds.
                if (quickBuyInfo.goodsType == 2) {
                    submitBuy();
                } else {
                    if (TextUtils.isEmpty(tvShopDistributionPrice.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请选择配送方式");
                    } else {
                        submitBuy();
                    }
                }
                break;
        }
    }

    /**
     * Posts the code and the goods id to the server, which returns the discount as a BigDecimal.
     * On success the code, the "-discount" label and popularize are updated and the total is
     * recalculated. On failure the previous code and discount stay in place. Both paths close the
     * loading indicator and the dialog.
     */
    private void confirmPopularize(String extensionCode, AlertDialog dialog) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("promoCode", extensionCode);
        params.put("goodsIds", quickBuyInfo.buyGoods.goodsId + "");
        EasyHttp.doPost(mContext, ServerURL.CHECK_PROMO_CODE, params, null, BigDecimal.class, false, new EasyHttp.OnEasyHttpDoneListener<BigDecimal>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<BigDecimal> resultBean) {
                tvShopExtensionCode.setText(extensionCode);
                tvShopExtensionCodePrice.setText("-" + String.valueOf(resultBean.data));
                popularize = resultBean.data.doubleValue();
                calTotalPrice();
                LoadingDialog.dismissLoadingDialog();
                dialog.dismiss();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, getClass().getSimpleName() + msg);
                LoadingDialog.dismissLoadingDialog();
                dialog.dismiss();
            }
        });

    }

    /**
     * Stamps the total and the buyer's note onto quickBuyRequest and posts it as JSON in "data",
     * with the promo code taken from its label (empty if none was accepted).
     */
    private void submitBuy() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        // A negative total, for example discounts larger than the goods, is sent as 0.0.
        quickBuyRequest.totalAmount = Math.max(0.0, totalprice);
        quickBuyRequest.note = edtUserWriteStore.getText().toString().trim() + "";
        params.put("token", AppConfig.userVo.token);
        String data1 = JSON.toJSONString(quickBuyRequest);
        params.put("data", data1);
        params.put("usedPromoCode", tvShopExtensionCode.getText().toString().trim());
        Log.d("data--->", data1);
        EasyHttp.doPost(mContext, ServerURL.QUICK_BUY, params, null, Integer.class, false, new EasyHttp.OnEasyHttpDoneListener<Integer>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Integer> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                String priceText = tvTotalprice.getText().toString().trim();
                // A displayed total of "¥ 0" means nothing is left to pay, so the screen just
                // closes. Otherwise the payment screen receives the displayed price text, the
                // order id and the goods type.
                if (priceText.equals(zeroString)) {
                    ToastUtil.showToastOnce(mContext, "订单提交成功");
                    finish();
                } else {
                    Intent intent = new Intent(mContext, PaySelectActivity.class);
                    intent.putExtra("price", priceText);
                    intent.putExtra("orderId", "" + String.valueOf(resultBean.data));
                    intent.putExtra("goodsType", quickBuyInfo.goodsType);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, getClass().getSimpleName() + msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }


    /**
     * Results other than RESULT_OK are ignored. Code 201 stores the invoice details on the
     * request, and 502 applies the chosen address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 201 && data.getSerializableExtra("invoiceInfo") != null) {
                orderInvoiceInfo = (OrderInvoiceInfo) data.getSerializableExtra("invoiceInfo");
                quickBuyRequest.invoiceInfo = orderInvoiceInfo;

            }
            if (requestCode == 502 && data != null) {//502
                addressList = (AddressList) data.getSerializableExtra("AddressList");
                setAddressViews();
            }
        }
    }

    /**
     * Copies the picked AddressList into quickBuyInfo.address, building addrInfo by joining
     * province, city, county and street with no separator. The request then points at that same
     * Address object.
     */
    private void setAddressViews() {
        if (addressList != null) {
            // Without a default address the order page has none yet to copy into.
            if (quickBuyInfo.address == null) {
                quickBuyInfo.address = new Address();
            }
            quickBuyInfo.address.id = addressList.addressId;
            quickBuyInfo.address.addrInfo = addressList.province + addressList.city + addressList.county + addressList.address;
            quickBuyInfo.address.buyerName = addressList.recipient;
            quickBuyInfo.address.mobile = addressList.mobile;
            quickBuyInfo.address.countyId = addressList.countyId;

            llHaveAddressShow.setVisibility(View.VISIBLE);
            llNoAddressShow.setVisibility(View.GONE);
            tvAddressName.setText("收货人 :" + addressList.recipient);
            tvAddressPhone.setText(addressList.mobile);
            tvAddressAddress.setText("收货地址 :" + addressList.province + addressList.city + addressList.county + addressList.address);
            quickBuyRequest.address = quickBuyInfo.address;
        } else {
            llHaveAddressShow.setVisibility(View.GONE);
            llNoAddressShow.setVisibility(View.VISIBLE);
        }

        // Shipping cost depends on the address's countyId, so it is fetched again after every
        // address result, including a null one.
        getSendMoney();
    }

    /**
     * Queries the shipping cost only once a delivery method has been chosen. Without one, it just
     * closes the loading indicator it opened.
     */
    public void getSendMoney() {//此方法，选择配送方式和地址之后再调用
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        if (transType != null && !TextUtils.isEmpty(transType.value + "")) {
            params.put("tranType", transType.value + "");
            params.put("specIds", quickBuyInfo.buyGoods.specId + "");
            params.put("goodsNums", quickBuyInfo.buyGoods.buyNum + "");
            // Without an address, countyId is sent as an empty string.
            params.put("countyId", quickBuyInfo.address == null ? "" : quickBuyInfo.address.countyId + "");
            EasyHttp.doPost(mContext, ServerURL.GET_TRANCOST_BY_SEND_TYPE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                @Override
                public void onEasyHttpSuccess(ResultBean<Object> resultBean) {

                    LoadingDialog.dismissLoadingDialog();
                    Object data = resultBean.data;
                    // The result is read by turning data into a string and parsing it as a double.
                    // A zero cost shows "包邮" and sets expressPrice to 0; any other value is shown
                    // as data followed by "元".
                    money = Double.parseDouble(String.valueOf(data));
                    if (money == 0.0) {
                        tvShopDistributionPrice.setText("包邮");
                        quickBuyRequest.expressPrice = 0.0;
                    } else {
                        tvShopDistributionPrice.setText(resultBean.data + "元");
                        quickBuyRequest.expressPrice = money;
                    }
                    calTotalPrice();

                }

                @Override
                public void onEasyHttpFailure(int code, String msg) {
                    ToastUtil.showToastDefault(mContext, msg);
                    LoadingDialog.dismissLoadingDialog();
                }
            });


        } else {
            LoadingDialog.dismissLoadingDialog();
        }


    }

    /**
     * The total is shipping, minus the promo discount, minus the red packet, plus groupTotal. For
     * example, 10 - 5 - 3 + 100 = 102, which is formatted as "¥102.00" and shown as "102.00".
     * Locale.CHINA keeps a dot as the decimal separator, so getPriceText can parse the text back.
     */
    private void calTotalPrice() {
        totalprice = money - popularize - redPaperPrice + groupTotal;
        tvTotalprice.setText(getPriceText(String.format(Locale.CHINA, "¥%.2f", totalprice)));
    }

    /**
     * Strips "¥" and parses the rest: a positive amount is returned without the symbol, and zero
     * or negative returns zeroString. For example, "¥-5.00" gives -5.0, so the result is "¥ 0".
     */
    private String getPriceText(String totalprice) {
        String ret;
        double d1;
        ret = totalprice.replace("¥", "");
        d1 = Double.parseDouble(ret);
        return d1 > 0 ? ret : zeroString;
    }
}
