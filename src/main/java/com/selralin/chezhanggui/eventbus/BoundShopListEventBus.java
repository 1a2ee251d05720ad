/*
 * Wraps a single PlatGoodsType in an event object; the constructor stores whatever it is given,
 * null included, without checks.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.PlatGoodsType;

public class BoundShopListEventBus {
    public PlatGoodsType platGoodsType;

    public BoundShopListEventBus(PlatGoodsType platGoodsType) {
        this.platGoodsType = platGoodsType;
    }
}
