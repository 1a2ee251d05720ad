package com.selralin.chezhanggui.eventbus;

/**
 * 刷新红包列表
 */
public class RefreshRedBagEventBus {
}
