package com.selralin.chezhanggui.eventbus;

/**
 * ServerNoticeEventBus里没有包含任何东西
 * 只是接收到state改变信息就是要调用改方法，
 */
public class ServerNoticeEventBus {
}
