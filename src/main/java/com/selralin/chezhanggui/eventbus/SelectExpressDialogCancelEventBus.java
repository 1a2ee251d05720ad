package com.selralin.chezhanggui.eventbus;

/**
 * 收货地址的dialog 收货重点考虑类型
 */
public class SelectExpressDialogCancelEventBus {
}
