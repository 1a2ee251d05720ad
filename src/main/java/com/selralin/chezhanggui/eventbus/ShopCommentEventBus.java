/*
 * Carries one int position set by the constructor; no bounds are checked.
 */
package com.selralin.chezhanggui.eventbus;

/*** ShopComentAdapter 对商品评价的处理*/

public class ShopCommentEventBus {
    public int position;

    public ShopCommentEventBus(int position) {
        this.position = position;
    }
}
