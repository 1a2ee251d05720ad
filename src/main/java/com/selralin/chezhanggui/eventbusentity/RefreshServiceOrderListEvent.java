/*
 * Event object carrying one public int type, set when it is constructed.
 */
package com.selralin.chezhanggui.eventbusentity;

/**
 * 刷新服务订单列表
 */
public class RefreshServiceOrderListEvent {
    public int type;

    public RefreshServiceOrderListEvent(int type) {
        this.type = type;
    }
}
