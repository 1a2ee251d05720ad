/*
 * Wraps one StoreStation object; the constructor keeps the given reference, and the field stays
 * public and reassignable.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.StoreStation;

/**
 * 选择工位后，在给fragment由返回前
 */
public class SelectWorkLocationEvent {
    public StoreStation storeStation;

    public SelectWorkLocationEvent(StoreStation storeStation) {
        this.storeStation = storeStation;
    }
}
