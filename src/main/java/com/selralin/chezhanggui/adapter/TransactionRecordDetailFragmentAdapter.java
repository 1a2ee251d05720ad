/*
 * Binds transaction log entries to rows showing date, business type, amount, fee and the terminal
 * value as total; it handles no clicks.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.ExchangeLog;
import com.selralin.chezhanggui.utils.DateUtils;

import java.util.List;

/**
 * 交易记录详情 适配器
 */
public class TransactionRecordDetailFragmentAdapter extends CommonAdapter4RecyclerView<ExchangeLog> {
    public TransactionRecordDetailFragmentAdapter(Context context, List<ExchangeLog> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * The amount, fee and total become text by appending "", so they show in Java's default number
     * text with no currency sign or fixed decimals.
     */
    @Override
    public void convert(CommonHolder4RecyclerView holder4RecyclerView, ExchangeLog exchangeLog) {
        //交易时间，只需要年月日
        holder4RecyclerView.setTextViewText(R.id.tv_transaction_data, DateUtils.fromYMDHMStoYMD(exchangeLog.operationTime));
        //类型
        holder4RecyclerView.setTextViewText(R.id.tv_type, exchangeLog.businessType);
        //金额
        holder4RecyclerView.setTextViewText(R.id.tv_money, exchangeLog.eAmount + "");
        //手续费
        holder4RecyclerView.setTextViewText(R.id.tv_fee, exchangeLog.fee + "");
        //金额合计
        holder4RecyclerView.setTextViewText(R.id.tv_total_money, exchangeLog.terminal + "");
    }
}
