/*
 * Event object carrying one public int type, set when it is constructed.
 */
package com.selralin.chezhanggui.eventbusentity;

/**
 * 刷新预约订单列表
 */
public class RefreshSubscribeOrderListEvent {
    public int type;

    public RefreshSubscribeOrderListEvent(int type) {
        this.type = type;
    }
}
