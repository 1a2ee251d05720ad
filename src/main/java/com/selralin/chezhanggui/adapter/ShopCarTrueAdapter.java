/*
 * Binds one card per store group on a checkout screen: the store's goods in a nested list,
 * delivery method and fee, red packet, invoice type, buyer note and promo code. Most editable
 * state is kept in the static ShopCarTrueActivity.checkOutRequest, whose orderList is read with
 * the same index as mData, so the two lists must stay aligned. Taps open the express, red-packet
 * or invoice dialogs or a promo-code prompt. The red-packet choice returns through EventBus to
 * onEvent, while freight and promo results come from EasyHttp posts that update checkOutRequest
 * and post events so totals can be refreshed. The adapter subscribes in its constructor and
 * unsubscribes when detached from its RecyclerView.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopCarTrueActivity;
import com.selralin.chezhanggui.activity.ShopTicketDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsItem;
import com.selralin.chezhanggui.entity.OrderGroup;
import com.selralin.chezhanggui.entity.RedPaper;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySelectPopularizeEventBus;
import com.selralin.chezhanggui.eventbus.RedBagDialogEvent;
import com.selralin.chezhanggui.eventbus.RefreshChopCarTrueActivityDataEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.RedBagDialog;
import com.selralin.chezhanggui.view.dialog.SelectExpressDialog;
import com.selralin.chezhanggui.view.dialog.ShopTicketTypeShareDialog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ShopCarTrueAdapter extends CommonAdapter4RecyclerView<OrderGroup> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public ShopCarTrueAdapter(Context toyActivity, List<OrderGroup> data, int layoutId) {
        super(toyActivity, data, layoutId);
        // Each instance stays subscribed to EventBus until onDetachedFromRecyclerView runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, OrderGroup shopItem) {
        // Only the first item decides: if buyGoods[0].goodsType is 2, the whole group is treated
        // as virtual and its delivery and invoice rows are hidden. An empty buyGoods leaves it
        // non-virtual.
        int virtual = 0; // 1、虚拟商品，0非虚拟商品

        if (shopItem.buyGoods.size() > 0 && shopItem.buyGoods.get(0).goodsType == 2) {
            virtual = 1;
        }

        holder.setTextViewText(R.id.tv_shop_store_name, shopItem.storeName);

        holder.setOnClickListener(this, R.id.ll_shop_distribution_type, R.id.ll_shop_readbag, R.id.ll_shop_ticket_type, R.id.ll_shop_ticket_detail, R.id.ll_shop_extension_code);

        RecyclerView listItem = (RecyclerView) holder.getView(R.id.rv_shop_item_list);
        listItem.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter is built on every bind, so the inner list always matches the
        // group's current buyGoods.
        listItem.setAdapter(new ShopCarTrueItemAdapter(mContext, shopItem.buyGoods, R.layout.item_shop_car_true_item));

        // An id of -100 is the "no red packet" choice (see onEvent) and shows as blank text.
        // Otherwise the discount is shown with a leading minus sign.
        if (shopItem.selectRedPaper != null && shopItem.selectRedPaper.id != -100) {
            holder.setTextViewText(R.id.tv_shop_readbag, shopItem.selectRedPaper.name);
            holder.setTextViewText(R.id.tv_shop_readbag_price, "-" + shopItem.selectRedPaper.discount);
        } else {
            holder.setTextViewText(R.id.tv_shop_readbag, "");
            holder.setTextViewText(R.id.tv_shop_readbag_price, "");
        }

        EditText notes = (EditText) holder.getView(R.id.edt_user_write_store);

        if (notes.getTag() instanceof TextWatcher) {
            notes.removeTextChangedListener(((TextWatcher) notes.getTag()));
        }

        // The position is captured at bind time, so this watcher writes into the note of the
        // orderList entry this row was bound for.
        final int position = holder.position;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ShopCarTrueActivity.checkOutRequest.orderList.get(position).note = notes.getText().toString();
            }
        };
        // Setting the saved note happens after the old watcher is gone and before the new one is
        // added, so restoring it writes nothing back.
        notes.setText(ShopCarTrueActivity.checkOutRequest.orderList.get(position).note);
        notes.addTextChangedListener(textWatcher);
        notes.setTag(textWatcher);

        if (virtual != 0) {
            holder.setViewVisibility(R.id.ll_shop_distribution_type, View.GONE);
            holder.setViewVisibility(R.id.ll_shop_distribution_price, View.GONE);
        } else {
            holder.setViewVisibility(R.id.ll_shop_distribution_type, View.VISIBLE);
            holder.setViewVisibility(R.id.ll_shop_distribution_price, View.VISIBLE);
            // The fee is requested only once a delivery method is chosen and not yet calculated.
            // getSendMoney sets isCalculate on success, so later rebinds skip the request, while a
            // failure leaves it false and the next bind retries.
            if (!TextUtils.isEmpty(ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).transValue)) {
                holder.setTextViewText(R.id.tv_shop_distribution_type, ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).transValue);
                if (!ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).isCalculate) {
                    getSendMoney(holder.position);
                }
            }

            // A zero fee shows 包邮 when a delivery method is set, and blank when none is chosen
            // yet.
            if (ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).expressPrice != 0) {
                holder.setTextViewText(R.id.tv_shop_distribution_price, ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).expressPrice + "");
            } else {
                if (!TextUtils.isEmpty(ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).transValue)) {
                    holder.setTextViewText(R.id.tv_shop_distribution_price, "包邮");
                } else {
                    holder.setTextViewText(R.id.tv_shop_distribution_price, "");
                }
            }
        }

        if (virtual == 0) {
            // The invoice rows appear for any non-zero isInvoice. The switch sets the label only
            // for types "0", "1" and "2", and type "0" also hides the detail row.
            if (shopItem.isInvoice != 0) {
                holder.setViewVisibility(R.id.ll_shop_ticket_type, View.VISIBLE);
                holder.setViewVisibility(R.id.ll_shop_ticket_detail, View.VISIBLE);
                if (!TextUtils.isEmpty(ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).invoiceType)) {
                    switch (ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).invoiceType) {
                        case "0":
                            holder.setTextViewText(R.id.tv_shop_ticket_type, "不开发票");
                            holder.setViewVisibility(R.id.ll_shop_ticket_detail, View.GONE);
                            break;
                        case "1":
                            holder.setTextViewText(R.id.tv_shop_ticket_type, "普通发票");
                            holder.setViewVisibility(R.id.ll_shop_ticket_detail, View.VISIBLE);
                            break;
                        case "2":
                            holder.setTextViewText(R.id.tv_shop_ticket_type, "增值税发票");
                            holder.setViewVisibility(R.id.ll_shop_ticket_detail, View.VISIBLE);
                            break;
                    }
                }

            } else {
                holder.setViewVisibility(R.id.ll_shop_ticket_type, View.GONE);
                holder.setViewVisibility(R.id.ll_shop_ticket_detail, View.GONE);
            }
        } else {
            holder.setViewVisibility(R.id.ll_shop_ticket_type, View.GONE);
            holder.setViewVisibility(R.id.ll_shop_ticket_detail, View.GONE);
        }


        holder.setTextViewText(R.id.tv_shop_extension_code, ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).usedPromoCode);
    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView holder) {

        switch (view.getId()) {
            case R.id.ll_shop_distribution_type:
                if (mData.get(position).sendType.size() > 0) {
                    new SelectExpressDialog(mContext, mData.get(position).sendType, position, true).show();
                }
                // isCalculate is reset on every tap of the delivery row, even when no dialog
                // opens, so the next bind with a transValue fetches the fee again.
                ShopCarTrueActivity.checkOutRequest.orderList.get(holder.position).isCalculate = false;
                break;
            case R.id.ll_shop_readbag:
                // Any packet whose id is already in selectRed is marked unselectable before the
                // dialog opens. That includes a packet this group holds.
                for (RedPaper redPaper : mData.get(position).redPaper) {
                    if (ShopCarTrueActivity.checkOutRequest.selectRed.contains(redPaper.id)) {
                        redPaper.canSelect = false;
                    } else {
                        redPaper.canSelect = true;
                    }

                }

                // With no red packets at all, a toast is shown instead of an empty dialog.
                if (mData.get(position).redPaper.size() > 0) {
                    RedBagDialog redBagDialog = new RedBagDialog(mContext, mData.get(position).redPaper, position);
                    redBagDialog.show();
                } else {
                    ToastUtil.showToastDefault(mContext, "没有可用红包");
                }
                break;
            case R.id.ll_shop_ticket_type:

                // The invoice-type dialog opens only when isInvoice is exactly 1.
                if (mData.get(position).isInvoice == 1) {
                    new ShopTicketTypeShareDialog(mContext, mData.get(position).invoiceType, position, true).show();
                }
                break;
            case R.id.ll_shop_ticket_detail:
                // The shown label is the guard: an empty label means no invoice type has been
                // picked for this card.
                if (TextUtils.isEmpty(((TextView) holder.getView(R.id.tv_shop_ticket_type)).getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请选择发票类型");
                    return;
                }

                Intent intent = new Intent(mContext, ShopTicketDetailActivity.class);

                // Type "0" opens nothing. Types "1" and "2" pass the type, the position to write
                // back to, wherefrom true, and the group's invoiceInfo when it is non-empty.
                switch (ShopCarTrueActivity.checkOutRequest.orderList.get(position).invoiceType) {
                    case "0": // 不开发票
                        break;
                    case "1": // 普通发票
                        intent.putExtra("ticketType", "1");
                        intent.putExtra("position", position);
                        intent.putExtra("wherefrom", true);
                        if (mData.get(position).invoiceInfo.size() > 0) {
                            intent.putExtra("invoiceInfo", (Serializable) mData.get(position).invoiceInfo);
                        }
                        mContext.startActivity(intent);
                        break;
                    case "2": // 增值税发票
                        intent.putExtra("ticketType", "2");
                        intent.putExtra("position", position);
                        intent.putExtra("wherefrom", true);
                        if (mData.get(position).invoiceInfo.size() > 0) {
                            intent.putExtra("invoiceInfo", (Serializable) mData.get(position).invoiceInfo);
                        }
                        mContext.startActivity(intent);
                        break;
                }
                break;
            case R.id.ll_shop_extension_code:
                View layout = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_popularize, null, false);
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(layout).create();
                alertDialog.show();
                Button popularizeCancel = (Button) layout.findViewById(R.id.popularize_cancel);
                Button popularizeConfirm = (Button) layout.findViewById(R.id.popularize_confirm);
                final EditText popularizeEdit = (EditText) layout.findViewById(R.id.popularize_edit);
                // The prompt is prefilled with the code currently shown on the card.
                popularizeEdit.setText(holder.getTextViewText(R.id.tv_shop_extension_code));
                popularizeCancel.setOnClickListener(v -> alertDialog.dismiss());
                // The trimmed text is sent, and confirmPopularize closes the prompt whether the
                // check succeeds or fails.
                popularizeConfirm.setOnClickListener(v -> confirmPopularize(popularizeEdit.getText().toString().trim(),alertDialog,position,holder));
                break;
        }
    }

    /**
     * Posts the token, the code and the group's goods ids joined by commas, for example ids 11 and
     * 12 give "11,12". On success the returned BigDecimal discount is stored as a double in
     * popularize and the code in usedPromoCode. The card's labels are updated directly through the
     * holder, and an event is posted so the activity can recompute. On either outcome the loading
     * and prompt dialogs are dismissed.
     */
    private void confirmPopularize(String popularize, AlertDialog alertDialog, final int position, final CommonHolder4RecyclerView holder) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> data = new HashMap<>();
        data.put("token", AppConfig.userVo.token);
        data.put("promoCode", popularize);

        StringBuilder builder = new StringBuilder();
        for (GoodsItem item : mData.get(position).buyGoods) {
            // The comma is added before every id except the first, so there is no trailing
            // separator.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(item.goodsId);
        }
        data.put("goodsIds", builder.toString());

        EasyHttp.doPost(mContext, ServerURL.CHECK_PROMO_CODE, data, null, BigDecimal.class, false, new EasyHttp.OnEasyHttpDoneListener<BigDecimal>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<BigDecimal> data) {
                ShopCarTrueActivity.checkOutRequest.orderList.get(position).popularize = data.data.doubleValue();
                ShopCarTrueActivity.checkOutRequest.orderList.get(position).usedPromoCode = popularize;
                holder.setTextViewText(R.id.tv_shop_extension_code, popularize);
                holder.setTextViewText(R.id.tv_shop_extension_price, "-" + String.valueOf(data.data));
                EventBus.getDefault().post(new OrderTrueActivitySelectPopularizeEventBus());
                LoadingDialog.dismissLoadingDialog();
                alertDialog.dismiss();
            }

            @Override
            public void onEasyHttpFailure(int code, String failureInfo) {
                ToastUtil.showToastDefault(mContext, this.getClass().getSimpleName() + failureInfo);
                LoadingDialog.dismissLoadingDialog();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Requests the freight for one group. It posts the token, transType, countyId and two parallel
     * comma-joined lists in buyGoods order. For example, spec 7 bought twice and spec 9 bought
     * once give specIds "7,9" and goodsNums "2,1". On success it marks the group calculated,
     * stores expressPrice and posts RefreshChopCarTrueActivityDataEvent. It does not rebind the
     * card itself. On failure it only shows a toast.
     */
    public void getSendMoney(final int postion) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("tranType", "" + ShopCarTrueActivity.checkOutRequest.orderList.get(postion).transType);

        StringBuffer specIds = new StringBuffer();
        for (int i = 0; i < ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.size(); i++) {
            // The last element gets no trailing comma, unlike every earlier one.
            if (i == ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.size() - 1) {
                specIds.append(ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.get(i).specId);
            } else {
                specIds.append(ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.get(i).specId);
                specIds.append(",");
            }
        }

        StringBuffer buyNums = new StringBuffer();
        for (int i = 0; i < ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.size(); i++) {
            if (i == ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.size() - 1) {
                buyNums.append(ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.get(i).buyNum);
            } else {
                buyNums.append(ShopCarTrueActivity.checkOutRequest.orderList.get(postion).buyGoods.get(i).buyNum);
                buyNums.append(",");
            }
        }

        map.put("specIds", "" + specIds.toString());
        map.put("goodsNums", buyNums.toString());
        map.put("countyId", ShopCarTrueActivity.countyId);

        EasyHttp.doPost(mContext, ServerURL.GET_TRANCOST_BY_SEND_TYPE, map, null, Double.class, false, new EasyHttp.OnEasyHttpDoneListener<Double>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Double> obj) {
                ShopCarTrueActivity.checkOutRequest.orderList.get(postion).isCalculate = true;

                LoadingDialog.dismissLoadingDialog();

                ShopCarTrueActivity.checkOutRequest.orderList.get(postion).expressPrice = obj.data;

                EventBus.getDefault().post(new RefreshChopCarTrueActivityDataEvent());
            }

            @Override
            public void onEasyHttpFailure(int code, String info) {
                ToastUtil.showToastDefault(mContext, info);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * Called by EventBus when a RedBagDialogEvent is posted. The group's previous redPaperId is
     * passed to selectRed.remove before the new choice is recorded. A real packet stores its id
     * and discount and adds its id to selectRed. The -100 choice zeroes both fields instead.
     */
    public void onEvent(RedBagDialogEvent event) {
        ShopCarTrueActivity.checkOutRequest.selectRed.remove(ShopCarTrueActivity.checkOutRequest.orderList.get(event.position).redPaperId);

        if (event.redPaper.id != -100) {
            ShopCarTrueActivity.checkOutRequest.orderList.get(event.position).redPaperId = event.redPaper.id;
            ShopCarTrueActivity.checkOutRequest.orderList.get(event.position).redPaperPrice = event.redPaper.discount;
            ShopCarTrueActivity.checkOutRequest.selectRed.add(event.redPaper.id);
        } else {
            ShopCarTrueActivity.checkOutRequest.orderList.get(event.position).redPaperId = 0;
            ShopCarTrueActivity.checkOutRequest.orderList.get(event.position).redPaperPrice = 0;
            ShopCarTrueActivity.checkOutRequest.selectRed.remove(event.redPaper.id);
        }

        // Storing the choice on mData lets convert show its name and discount. Only this card is
        // rebound.
        mData.get(event.position).selectRedPaper = event.redPaper;
        notifyItemChanged(event.position);
    }
}
