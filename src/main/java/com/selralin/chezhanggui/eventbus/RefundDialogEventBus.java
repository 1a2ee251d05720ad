/*
 * Wraps one RefundVo object; the constructor stores the reference, so changes made through either
 * reference are visible through the other.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.RefundVo;

/**
 * 商城订单详情取消订单反馈RefundDialog此Dialog
 */
public class RefundDialogEventBus {
    public RefundVo refundVo;

    public RefundDialogEventBus(RefundVo refundVo) {
        this.refundVo = refundVo;
    }
}
