/*
 * Carries one int type code; this class defines no constants for it and checks no range.
 */
package com.selralin.chezhanggui.eventbus;

/**ShopFragment,ServiceFragment,MyFragment跳转到CarTypeActivity里面
 * 必须传递一个常量，告诉CarTypeActivity是跳转到商品还是服务里面
 */
public class ShopOrServiceEventBus {
    public int type;

    public ShopOrServiceEventBus(int type) {
        this.type = type;
    }
}
