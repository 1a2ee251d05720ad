/*
 * Carries a single int, selectSendType; no range of valid values is checked here.
 */
package com.selralin.chezhanggui.eventbus;

public class OrderTrueActivitySendMoneyEventbus {
    public int selectSendType;

    public OrderTrueActivitySendMoneyEventbus(int selectSendType) {
        this.selectSendType = selectSendType;
    }
}
