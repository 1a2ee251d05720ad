/*
 * Carries the store type as a free-form string; nothing restricts it to particular values.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * 区分是修理厂还是洗车店
 */
public class StoreTypeEventBus {

    public String type;

    public StoreTypeEventBus(String type) {
        this.type = type;
    }
}
