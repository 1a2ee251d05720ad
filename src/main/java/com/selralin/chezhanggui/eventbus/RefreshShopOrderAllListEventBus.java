package com.selralin.chezhanggui.eventbus;

/**
 * 刷新商城全部订单界面
 */
public class RefreshShopOrderAllListEventBus {
}
