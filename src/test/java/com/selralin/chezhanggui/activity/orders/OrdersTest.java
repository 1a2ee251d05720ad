package com.selralin.chezhanggui.activity.orders;

import android.app.Dialog;
import android.widget.EditText;

import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.shoporder.ShopOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Goods and service orders, appointments, order details and logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void goodsOrdersAreCancelledPaidAndReceived() throws Exception {
        ShopOrderActivity orders = OrdersFlow.openFromMine("商品订单", ShopOrderActivity.class);
        OrdersFlow.tap(orders, "待付款");
        OrdersFlow.tap(orders, "付款");
        android.content.Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1001", pay.getStringExtra("orderId"));

        OrdersFlow.tap(orders, "取消");
        OrdersFlow.tapInDialog("确定");
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, OrdersFlow.record("order", 1001).getInt("orderStatus"));
        assertEquals("1", OrdersFlow.record("order", 1001).getString("reason"));

        OrdersFlow.tap(orders, "待收货");
        OrdersFlow.tap(orders, "确认");
        OrdersFlow.tapInDialog("确定");
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edt_password)).setText("666888");
        Await.clickGap();
        password.findViewById(R.id.btn_true).performClick();
        Await.until(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, OrdersFlow.record("order", 1003).getInt("orderStatus"));
    }
}
