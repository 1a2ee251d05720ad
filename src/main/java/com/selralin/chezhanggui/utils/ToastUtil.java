/*
 * Short toast helpers; showToastOnce cancels the previous one so only one stays on screen, and the
 * stock messages use it.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtil {

    /**
     * The last toast shown by showToastOnce, kept so it can be cancelled when the next one comes.
     */
    private static Toast onceToast;

    /**
     * 显示一条短提示
     */
    public static void showToastDefault(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 以指定的位置（Gravity）显示一条短提示
     */
    public static void showToastDefault(Context context, String msg, int gravity) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero x and y offsets from the given gravity.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 同一时间只显示一条提示，新的提示替换正在显示的提示
     */
    public static void showToastOnce(Context context, String msg) {
        if (onceToast != null) {
            onceToast.cancel();
        }
        // Application context, because this toast is kept in a static field.
        onceToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        onceToast.show();
    }

    public static void toast(Context context, String msg) {
        showToastDefault(context, msg);
    }

    /**
     * 加入购物车的数量超出库存；goodsType 2 为服务
     */
    public static void showToastAddOverStock(Context context, int goodsType) {
        // goodsType 2 gives the service message; any other value gives the product message.
        showToastOnce(context, goodsType == 2 ? "该服务可购买数量不足" : "该商品库存不足");
    }

    /**
     * 修改的数量超出库存；goodsType 2 为服务
     */
    public static void showToastEditOverStock(Context context, int goodsType) {
        showToastOnce(context, goodsType == 2 ? "修改数量超出该服务可购买数量" : "修改数量超出该商品库存");
    }
}
