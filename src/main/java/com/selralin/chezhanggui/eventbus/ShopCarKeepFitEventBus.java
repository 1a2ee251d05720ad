package com.selralin.chezhanggui.eventbus;

/**
 * 返回到fragment设置为编辑模式
 */
public class ShopCarKeepFitEventBus {
}
