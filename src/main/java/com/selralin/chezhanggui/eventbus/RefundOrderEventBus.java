package com.selralin.chezhanggui.eventbus;

/**
 * 退单成功后通知
 */
public class RefundOrderEventBus {
}
