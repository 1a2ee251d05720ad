/*
 * Carries one int set by the constructor; the public field stays mutable afterwards.
 */
package com.selralin.chezhanggui.eventbus;

public class DefaultEventBus {
    public int flage;//用户判断不同页面的参数

    public DefaultEventBus(int flage) {
        this.flage = flage;
    }
}
