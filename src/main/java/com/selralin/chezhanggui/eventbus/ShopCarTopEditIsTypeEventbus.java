package com.selralin.chezhanggui.eventbus;

/*** ShopCarFragment 中的top编辑或完成后统一更改类型 */

public class ShopCarTopEditIsTypeEventbus {
}
